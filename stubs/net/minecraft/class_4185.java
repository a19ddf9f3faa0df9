package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget. */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean inside = super.method_25402(mouseX, mouseY, button);
        if (inside) {
            // Fires for any mouse button, unlike Minecraft's button.
            onPress.method_25306(this);
        }
        return inside;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only the centred label, with no button background.
        context.method_27534(new class_327(), message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    public record class_7840(class_4185 button) {
        public class_7840 method_46434(int x, int y, int width, int height) {
            button.bounds(x, y, width, height);
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
