package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget. */
public abstract class class_339 {
    protected int x, y, width, height;
    protected final class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    void bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Ignores the button and the active and visible flags, which Minecraft's widget checks.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
