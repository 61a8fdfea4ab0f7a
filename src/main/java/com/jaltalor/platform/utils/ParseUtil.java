/*
 * Parses a text to a long by handing it to DensityUtil.toLong.
 */
package com.jaltalor.platform.utils;

public class ParseUtil {

    public static long parseLong(String value) {
        return DensityUtil.toLong(value);
    }
}
