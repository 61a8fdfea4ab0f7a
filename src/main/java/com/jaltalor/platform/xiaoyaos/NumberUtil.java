/*
 * Parses a decimal long with a fallback.
 */
package com.jaltalor.platform.xiaoyaos;

public class NumberUtil {

    /**
     * The number, or the fallback when the text is not one.
     */
    public static long parseLong(String text, long fallback) {
        // "42" gives 42; null, "4.2" or a value beyond the long range gives the fallback.
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
