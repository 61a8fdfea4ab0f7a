// Stand-in for the IoT cloud SDK's shortcut parser of one device (not served): reads the device's
// switch and the other data points worth showing on a device card from its schema and dps.
package com.tuya.smart.android.shortcutparser.api;

import java.util.List;
import java.util.Map;

public interface IClientParser {
    enum SHORTCUT_SWITCH_STATUS {
        SWITCH_ON,
        SWITCH_OFF,
        SWITCH_NONE
    }

    /**
     * The device's switch, or null when it has none.
     */
    IDpParser getSwitchDpParse();

    /**
     * SWITCH_NONE for a device without a switch, else whether the switch is on.
     */
    SHORTCUT_SWITCH_STATUS getSwitchStatus();

    /**
     * The other data points that have a value, in schema order.
     */
    List<IDpStatus> getDpShortcutStatusList();

    /**
     * Takes the device's current values (by dp id) and custom dp names.
     */
    void update(Map<String, Object> dps, Map<String, String> dpName);
}
