/*
 * Lets the user edit the API key and model held by ConfigManager, with a two-step save: Confirm
 * only raises showWarning, and the values are written when "Yes, Save" on the drawn overlay is
 * clicked. While showWarning is set, method_25394 draws only the overlay and method_25402 returns
 * before calling super, so the regular fields and buttons get no clicks. The overlay's button
 * rectangles are plain fields set while drawing and read when a click is tested. Back and "Yes,
 * Save" both return to the parent screen.
 */
package com.test;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * UI for editing API key and model. Warns before saving.
 */
@Environment(EnvType.CLIENT)
public class AISettingsScreen extends class_437 {
    private final class_437 parent;
    private class_342 apiKeyField;
    private class_342 modelField;
    private boolean showWarning = false;
    /**
     * yesX, yesY, noX and noY are reassigned on each overlay draw; buttonW and buttonH are fixed
     * at 60x20 and shared by drawing and hit-testing.
     */
    private int yesX, yesY, noX, noY, buttonW = 60, buttonH = 20;

    public AISettingsScreen(class_437 parent) {
        super(class_2561.method_43470("AI Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        apiKeyField = new class_342(this.field_22793, centerX - 150, centerY - 40, 300, 20, class_2561.method_43470("API Key"));
        apiKeyField.method_1880(512);
        String currentKey = ConfigManager.getApiKey();
        // The field is prefilled only when the stored key differs from getEmbeddedKey's string, so
        // for that value it starts empty and "Yes, Save" passes on the empty text as it is.
        if (!currentKey.equals(getEmbeddedKey())) {
            apiKeyField.method_1852(currentKey);
        }

        modelField = new class_342(this.field_22793, centerX - 150, centerY - 5, 300, 20, class_2561.method_43470("Model"));
        modelField.method_1880(100);
        modelField.method_1852(ConfigManager.getModel());

        method_37063(apiKeyField);
        method_37063(modelField);

        // Only opens the warning; nothing is written here.
        method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), b -> {
            showWarning = true;
        }).method_46434(centerX - 75, centerY + 30, 70, 20).method_46431());

        // Unlike Confirm, this writes to ConfigManager at once with no warning, then clears the
        // key field and reloads the model from the reset config.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset to Default"), b -> {
            ConfigManager.resetToDefault();
            apiKeyField.method_1852("");
            modelField.method_1852(ConfigManager.getModel());
        }).method_46434(centerX + 10, centerY + 30, 130, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> field_22787.method_1507(parent))
                .method_46434(10, this.field_22790 - 30, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // With the warning up, super is skipped, so the fields and buttons are not drawn beneath
        // the overlay.
        if (!showWarning) {
            super.method_25394(context, mouseX, mouseY, delta);
            context.method_27534(field_22793, class_2561.method_43470("AI Settings"), this.field_22789 / 2, this.field_22790 / 2 - 80, 0xFFFFFFFF);
            context.method_27535(field_22793, class_2561.method_43470("API Key:"), this.field_22789 / 2 - 150, this.field_22790 / 2 - 52, 0xAAAAAAAA);
            context.method_27535(field_22793, class_2561.method_43470("Model:"), this.field_22789 / 2 - 150, this.field_22790 / 2 - 17, 0xAAAAAAAA);
            apiKeyField.method_25394(context, mouseX, mouseY, delta);
            modelField.method_25394(context, mouseX, mouseY, delta);
        } else {
            drawWarningOverlay(context);
        }
    }

    private void drawWarningOverlay(class_332 context) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000); // dark overlay

        int boxWidth = 320, boxHeight = 110;
        // Centres the 320x110 box; a width of 400 gives x=40.
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;
        context.method_25294(x, y, x + boxWidth, y + boxHeight, 0xFF202020); // popup background

        context.method_27534(field_22793, class_2561.method_43470("⚠ Warning"), this.field_22789 / 2, y + 10, 0xFFFFFF55);
        context.method_27534(field_22793, class_2561.method_43470("This option is for advanced users only!"), this.field_22789 / 2, y + 30, 0xFFFFFFFF);
        context.method_27534(field_22793, class_2561.method_43470("Custom API keys may cause errors."), this.field_22789 / 2, y + 45, 0xFFFFFFFF);
        context.method_27534(field_22793, class_2561.method_43470("Are you sure you want to proceed?"), this.field_22789 / 2, y + 60, 0xFFFFFFFF);

        // Yes starts 70 left of centre and Cancel 10 right of it, so the two 60-wide buttons leave
        // a 20-pixel gap.
        yesX = this.field_22789 / 2 - 70;
        yesY = y + 75;
        noX = this.field_22789 / 2 + 10;
        noY = y + 75;

        drawButton(context, yesX, yesY, buttonW, buttonH, "Yes, Save");
        drawButton(context, noX, noY, buttonW, buttonH, "Cancel");
    }

    private void drawButton(class_332 context, int x, int y, int w, int h, String text) {
        context.method_25294(x, y, x + w, y + h, 0xFF404040);
        // Centres the label in the rectangle; with h=20 the text starts at y+6, and a label 40
        // wide in a 60-wide button starts at x+10.
        context.method_27535(field_22793, class_2561.method_43470(text), x + (w - field_22793.method_27525(class_2561.method_43470(text))) / 2, y + (h - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (showWarning) {
            if (isInBounds(mouseX, mouseY, yesX, yesY, buttonW, buttonH)) {
                // Reads both fields at click time, so edits made before Confirm are what get
                // saved.
                ConfigManager.setApiKey(apiKeyField.method_1882());
                ConfigManager.setModel(modelField.method_1882());
                showWarning = false;
                field_22787.method_1507(parent);
                return true;
            }
            if (isInBounds(mouseX, mouseY, noX, noY, buttonW, buttonH)) {
                showWarning = false;
                return true;
            }
            // Clicks outside both overlay buttons are consumed so they cannot reach widgets
            // underneath.
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean isInBounds(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Edges are inclusive, so a 60x20 button accepts a 61x21 pixel area.
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    private String getEmbeddedKey() {
        return "YOUR_API_KEY";
    }
}
