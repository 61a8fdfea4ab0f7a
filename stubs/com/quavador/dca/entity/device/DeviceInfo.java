// Stand-in for the speaker-cloud SDK's DeviceInfo (not served): the device state carried by an
// MQTT "app_state" message (Gson-read). state is "free", "play" or "suspend".
package com.quavador.dca.entity.device;

public class DeviceInfo {
    private String state;
    private String wifiSsid;

    public String getState() {
        return state;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    @Override
    public String toString() {
        return "DeviceInfo{state=" + state + ", wifiSsid=" + wifiSsid + "}";
    }
}
