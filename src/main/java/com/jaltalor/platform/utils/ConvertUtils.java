package com.jaltalor.platform.utils;

import java.util.Locale;

public class ConvertUtils {

    /**
     * Counts from ten thousand on are shown in 万 and from a hundred million on in 亿, with one
     * decimal: 12345 gives "1.2万".
     */
    public static String formatCount(long count) {
        if (count >= 100000000L) {
            return String.format(Locale.CHINA, "%.1f亿", count / 100000000.0);
        }
        if (count >= 10000L) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
        }
        return String.valueOf(count);
    }

    public static String format(long count) {
        return formatCount(count);
    }
}
