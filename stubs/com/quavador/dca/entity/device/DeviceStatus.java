// Stand-in for the speaker-cloud SDK's DeviceStatus (not served): whether a device is connected to
// the cloud, "online" or "offline".
package com.quavador.dca.entity.device;

public class DeviceStatus {
    private final String status;

    public DeviceStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
