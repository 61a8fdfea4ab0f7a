// Stand-in for the IoT cloud SDK's parser of one data point (not served), as the shortcut parser
// gives it for a device's switch.
package com.tuya.smart.android.shortcutparser.api;

public interface IDpParser {
    String getDpId();

    /**
     * The data point's current value, or null before the device reported one.
     */
    Object getCurDpValue();

    /**
     * The dps JSON that sets this data point to the value ({"1":true}).
     */
    String getDps(Object value);
}
