// Stand-in for the speaker-cloud SDK's DeviceBean (not served): a speaker bound to the user.
// deviceName is the device's id in the cloud; the alias is the name the user gave it; room and
// home ids are the app's ids as text.
package com.quavador.dca.device.bean;

public class DeviceBean {
    private String deviceName;
    private String deviceAlias;
    private String roomId;
    private String homeId;
    private String apiKey;
    private String productId;
    private String deviceType;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /** The device's standard type; the stand-in keeps it as the device type text. */
    public String getStandardDeviceTypeBean() {
        return deviceType;
    }
}
