package net.minecraft;

/** Stand-in for Minecraft's OrderedText; here each wrapped line is a text. */
public interface class_5481 {
}
