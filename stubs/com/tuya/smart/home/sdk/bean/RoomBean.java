// Stand-in for the IoT cloud SDK's RoomBean (not served): a room of a home.
package com.tuya.smart.home.sdk.bean;

public class RoomBean {
    private java.util.List<com.tuya.smart.sdk.bean.DeviceBean> deviceList = new java.util.ArrayList<>();
    private long roomId;
    private String name;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<com.tuya.smart.sdk.bean.DeviceBean> getDeviceList() {
        return deviceList;
    }

    @Override
    public String toString() {
        return "RoomBean{roomId=" + roomId + ", name='" + name + "'}";
    }
}
