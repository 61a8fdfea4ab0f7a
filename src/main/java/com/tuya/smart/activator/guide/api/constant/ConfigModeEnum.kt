/*
 * Lists the device network-configuration modes, each with the integer code held in its type field.
 * getFromType maps a code back to its constant.
 */
package com.tuya.smart.activator.guide.api.constant

enum class ConfigModeEnum(var type: Int) {
    /**
     * EZ模式配网
     */
    EZ(1),

    /**
     * AP模式配网
     */
    AP(2),

    /**
     * i7 zigbee子设备配网
     */
    ZIGSUB(3),

    /**
     * 扫码绑定设备(WiFi)
     */
    QC(4),

    /**
     * NB IoT设备配网
     */
    NB(5),

    /**
     * GPRS设备激活
     */
    GPRS(6),

    /**
     * BT非Nb设备配网
     */
    BT(7),

    /**
     * 泳池
     */
    WN(8),

    /**
     * 433子设备
     */
    SUB433(9),

    /**
     * 二维码配网
     */
    QRCODE(10),

    /**
     * 扫码绑定设备(一般用于WIFI设备，非WIFI设备使用GPRS/NB)
     */
    QC_NO_WIFI(11),

    /**
     * 低功耗配网，与蓝牙配网流程一致
     */
    BLE(100),

    /**
     * 蓝牙+WIFI配网
     */
    BLE_WIFI(101),

    /**
     * 蓝牙mesh配网
     */
    MESH_GW(102);

    companion object {
        @JvmStatic
        fun getFromType(i: Int): ConfigModeEnum? {
            // Scans values() in order and returns the first constant whose type matches. For
            // example, 101 gives BLE_WIFI. A code with no constant, such as 12, gives null.
            for (cme in values()) {
                if (cme.type == i) {
                    return cme
                }
            }
            return null
        }
    }
}
