/*
 * Each constant carries its label on the add-device screen; AddActivity.onDeviceTypeClicked maps
 * each one to its flow.
 */
package com.quavador.xtsmart.bean;

/**
 * The kinds of device the add-device screen offers, each with the pairing flow that serves it.
 */
public enum DeviceType {
    SPEAKER_BLE("蓝牙配网"),
    SPEAKER_QR("扫码添加"),
    WIFI_DEVICE("WiFi设备"),
    ZIGBEE_SUB_DEVICE("Zigbee子设备"),
    WIRED_GATEWAY("有线网关");

    /**
     * getName returns this label, not the constant's name().
     */
    private final String name;

    DeviceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
