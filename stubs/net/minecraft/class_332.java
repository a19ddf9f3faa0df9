package net.minecraft;

/** Stand-in for Minecraft's DrawContext: prints each text it draws as "x,y #AARRGGBB text"; fills draw nothing. */
public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        System.out.printf("%d,%d #%08X %s%n", x, y, color, text);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_35720(renderer, text, x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }
}
