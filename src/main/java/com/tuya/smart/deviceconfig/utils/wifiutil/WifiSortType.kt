package com.tuya.smart.deviceconfig.utils.wifiutil

enum class WifiSortType {
    /**
     * Leaves the scan map in the order it was given.
     */
    NONE,
    RSSI,              // WiFi 信号强度,由强到弱。
    RSSI_SSID,         // 首先置顶 WiFi 名和户型名相关的 WiFi，之下一一和 RSSI 相对应。
    FREQUENCY_RSSI,    // 频率和 RSSI 的组合。
    FREQUENCY          // 频率排序
}
