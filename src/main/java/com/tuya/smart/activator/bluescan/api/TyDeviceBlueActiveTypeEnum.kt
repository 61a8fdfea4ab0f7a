package com.tuya.smart.activator.bluescan.api

/**
 * Each constant carries a fixed Int code, 9 through 13.
 */
enum class TyDeviceBlueActiveTypeEnum(val type: Int) {
    /**
     * 单蓝牙类设备
     */
    SINGLE_BLE(9),

    /**
     * 蓝牙 + Wi-Fi 双模设备
     */
    BLE_WIFI(10),

    /**
     * Mesh 网关配网
     */
    MESH_GW(11),

    /**
     * Mesh 子设备配网
     */
    MESH_SUB(12),

    /**
     * Sig Mesh 子设备配网
     */
    SIGMESH_SUB(13);
}
