// Stand-in for the speaker-cloud SDK's DeviceBean (not served): a speaker bound to the user.
package com.quavador.dca.device.bean;

public class DeviceBean {
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
