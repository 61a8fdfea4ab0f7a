// Stand-in for the IoT cloud SDK's IDevListener (not served): what the cloud reports about one device
// to the app (registered with ITuyaDevice.registerDevListener). Called on the main looper.
package com.tuya.smart.sdk.api;

public interface IDevListener {
    /**
     * The data points that changed, as JSON by dp id ({"1":true}).
     */
    void onDpUpdate(String devId, String dpStr);

    void onRemoved(String devId);

    void onStatusChanged(String devId, boolean online);

    void onNetworkStatusChanged(String devId, boolean status);

    /**
     * The device's name or other information changed.
     */
    void onDevInfoUpdate(String devId);
}
