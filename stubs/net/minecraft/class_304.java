package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyBinding. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int presses;

    /**
     * Ignores the name and category, which Minecraft's KeyBinding keeps.
     */
    public class_304(String translationKey, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    /** The game calls this for a key pressed while no screen is open. */
    public static void method_1420(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.presses++;
            }
        }
    }

    public boolean method_1436() {
        boolean pressed = presses > 0;
        presses -= pressed ? 1 : 0;
        return pressed;
    }
}
