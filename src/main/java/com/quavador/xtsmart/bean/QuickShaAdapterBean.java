/*
 * Pairs a Tuya device with its room name for the operation list; both are set once at
 * construction.
 */
package com.quavador.xtsmart.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * A device of the home as the smart-home operation screen lists it, with the name of its room
 * (null when it has none).
 */
public class QuickShaAdapterBean {
    public DeviceBean tuyaDevice;
    public String room;

    public QuickShaAdapterBean(DeviceBean tuyaDevice, String room) {
        this.tuyaDevice = tuyaDevice;
        this.room = room;
    }

    public DeviceBean getTuyaDevice() {
        return tuyaDevice;
    }

    public String getRoom() {
        return room;
    }
}
