/*
 * Builds display text from a string, making each span between paired ** markers bold.
 */
package com.test;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class TextUtils {
    /** Text between a pair of ** markers becomes bold and the markers are dropped. */
    public static class_5250 parseBold(String text) {
        class_5250 result = class_2561.method_43470("");
        // The -1 limit keeps empty parts, so odd indexes always lie between markers. For example,
        // "a **b** c" gives ["a ", "b", " c"], and "x **" gives ["x ", ""], whose last part is
        // unpaired.
        String[] parts = text.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i % 2 == 0) {
                result.method_10852(class_2561.method_43470(parts[i]));
            } else if (i == parts.length - 1) {
                // A last marker with no partner stays as typed.
                result.method_10852(class_2561.method_43470("**" + parts[i]));
            } else {
                result.method_10852(class_2561.method_43470(parts[i]).method_27692(class_124.field_1067));
            }
        }
        return result;
    }
}
