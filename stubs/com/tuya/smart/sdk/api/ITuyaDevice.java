// Stand-in for the IoT cloud SDK's ITuyaDevice (not served), as returned by
// TuyaHomeSdk.newDeviceInstance(devId): commands to one device of the logged-in user. The in-memory
// implementation is in CloudDevices.
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    /**
     * Sets data points of the device, given as JSON by dp id ({"1":true}); fails for a device that
     * is offline or that the logged-in user does not have.
     */
    void publishDps(String dps, IResultCallback callback);

    /**
     * The listener hears of the device's changes until unRegisterDevListener or onDestroy.
     */
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void renameDevice(String name, IResultCallback callback);

    /**
     * Takes the device out of its home.
     */
    void removeDevice(IResultCallback callback);

    void onDestroy();
}
