// Stand-in for the IoT cloud SDK's shortcut status of one data point (not served): the text a device
// card shows for it.
package com.tuya.smart.android.shortcutparser.api;

public interface IDpStatus {
    String getDisplayStatus();
}
