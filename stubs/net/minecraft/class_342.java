package net.minecraft;

/** Stand-in for Minecraft's TextFieldWidget: one line of text; an empty field shows its message in grey. */
public class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(message);
        this.renderer = renderer;
        bounds(x, y, width, height);
    }

    /**
     * Keeps no limit, unlike Minecraft's field, which truncates to it.
     */
    public void method_1880(int maxLength) {
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends at the end, with no cursor or character filter.
        text += chr;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 259 is Backspace.
        boolean erase = keyCode == 259 && !text.isEmpty();
        text = erase ? text.substring(0, text.length() - 1) : text;
        return erase;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        boolean empty = text.isEmpty();
        context.method_27535(renderer, empty ? message : class_2561.method_43470(text),
                x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0);
    }
}
