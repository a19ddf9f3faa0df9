package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's TextRenderer: every character is 6 px wide. */
public class class_327 {
    public int method_27525(class_2561 text) {
        return text.text.length() * 6;
    }

    /** Breaks at the last space that fits, else mid-word. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        // Uses a fixed character count, where Minecraft wraps by glyph widths.
        int perLine = Math.max(1, width / 6);
        int start = 0;
        while (text.text.length() - start > perLine) {
            int space = text.text.lastIndexOf(' ', start + perLine);
            int end = space > start ? space : start + perLine;
            lines.add(text.line(start, end));
            start = space > start ? end + 1 : end;
        }
        lines.add(text.line(start, text.text.length()));
        return lines;
    }
}
