/*
 * Lists the device pairing modes, each carrying a fixed integer type code that getFromType maps
 * back to its constant.
 */
package com.tuya.smart.deviceconfig.constant;

public enum ConfigModeEnum {
    /**
     * easy 模式
     */
    EZ(1),
    /**
     * ap 模式
     */
    AP(2),
    /**
     * 子设备
     */
    ZIGSUB(3),
    /**
     * 二维码
     */
    QC(4),
    /**
     * Narrow Band NB-IoT，窄带
     */
    NB(5),
    /**
     * gprs网关
     */
    GPRS(6),
    /**
     * 蓝牙配网
     */
    BT(7),
    /**
     * 360  wifi +433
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
     * 二维码配网没有输入wifi
     */
    QC_NO_WIFI(11),
    /**
     * 单点蓝牙
     */
    BLE(100),
    /**
     * 单点蓝牙 wifi初始化
     */
    BLE_WIFI(101),
    /**
     * 蓝牙mesh配网
     */
    MESH_GW(102),
    ;

    ConfigModeEnum(int type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order and returns the first match, or null for an unknown
     * code: 11 gives QC_NO_WIFI and 12 gives null.
     */
    public static ConfigModeEnum getFromType(int type) {
        for (ConfigModeEnum o : ConfigModeEnum.values()) {
            if (o.getType() == type) {
                return o;
            }
        }
        return null;
    }

    public int type;

    public int getType() {
        return type;
    }
}
