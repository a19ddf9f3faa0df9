package net.minecraft;

/** Stand-in for Minecraft's MutableText. */
public class class_5250 extends class_2561 {
    public class_5250 method_10852(class_2561 other) {
        other.bold.stream().forEach(i -> bold.set(text.length() + i));
        text += other.text;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Bolds whatever formatting is given.
        bold.set(0, text.length());
        return this;
    }
}
