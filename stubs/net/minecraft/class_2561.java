package net.minecraft;

import java.util.BitSet;

/** Stand-in for Minecraft's Text: characters, each plain or bold. */
public class class_2561 implements class_5481 {
    String text = "";
    final BitSet bold = new BitSet();

    public static class_5250 method_43470(String text) {
        class_5250 literal = new class_5250();
        literal.text = text;
        return literal;
    }

    class_2561 line(int from, int to) {
        class_5250 line = method_43470(text.substring(from, to));
        line.bold.or(bold.get(from, to));
        return line;
    }

    /** The text as the host prints it, with bold runs between <b> and </b>. */
    @Override
    public String toString() {
        // Unlike Minecraft's Text, toString marks bold with tags.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i <= text.length(); i++) {
            if (bold.get(i) != (i > 0 && bold.get(i - 1))) {
                out.append(bold.get(i) ? "<b>" : "</b>");
            }
            out.append(i < text.length() ? text.substring(i, i + 1) : "");
        }
        return out.toString();
    }
}
