// Stand-in for the speaker-cloud SDK's DeviceNetState (not served): what the cloud knows of a
// device that was given Wi-Fi settings under a configuration uid.
package com.quavador.dca.entity.device;

public class DeviceNetState {
    private final String deviceId;
    private final String productId;
    private final String clientId;
    private final boolean networkConnected;

    public DeviceNetState(String deviceId, String productId, String clientId, boolean networkConnected) {
        this.deviceId = deviceId;
        this.productId = productId;
        this.clientId = clientId;
        this.networkConnected = networkConnected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    @Override
    public String toString() {
        return "DeviceNetState{deviceId=" + deviceId + ", productId=" + productId + ", connected="
                + networkConnected + "}";
    }
}
