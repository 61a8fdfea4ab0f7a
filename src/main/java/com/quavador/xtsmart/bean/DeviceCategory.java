/*
 * Each constant carries the label shown for it in the lists.
 */
package com.quavador.xtsmart.bean;

/**
 * The two kinds of device that the device lists mix: the speaker cloud's central controls and the
 * IoT cloud's devices.
 */
public enum DeviceCategory {
    CENTRAL_CONTROL("中控设备"),
    TUYA_DEVICE("智能设备");

    /**
     * getName returns this label, not the constant's name().
     */
    private final String name;

    DeviceCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
