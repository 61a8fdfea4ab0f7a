// Stand-in for the IoT cloud SDK's AbsPanelCallerService (not served): the panel bundle's service
// that opens a device's control panel. The bundle's own implementation is PanelCallerService.
package com.tuya.smart.panelcaller.api;

import android.app.Activity;

public abstract class AbsPanelCallerService {

    /**
     * Opens the device's panel, or tells the user why it cannot (no such device, or offline).
     */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);
}
