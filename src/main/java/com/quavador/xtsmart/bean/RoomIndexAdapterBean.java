/*
 * Holds a room's id, name and device count; only the count has a setter, so it can be updated
 * after the room is listed.
 */
package com.quavador.xtsmart.bean;

/**
 * A room of the room list with the number of devices in it.
 */
public class RoomIndexAdapterBean {
    public long roomId;
    public String name;
    public int deviceCount;

    public RoomIndexAdapterBean(long roomId, String name, int deviceCount) {
        this.roomId = roomId;
        this.name = name;
        this.deviceCount = deviceCount;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }
}
