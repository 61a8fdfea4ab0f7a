// Stand-in for the IoT SDK UI kit's CommonUtil (not served): text helpers of the bundles.
package com.tuya.smart.utils;

public class CommonUtil {

    /**
     * Fills the template's %s places with the values.
     */
    public static String formatString(String template, Object... values) {
        return String.format(template, values);
    }
}
