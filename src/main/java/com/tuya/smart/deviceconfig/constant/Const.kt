/*
 * Shared constants for the device configuration flow: entry source names, pairing mode names,
 * result states, Wi-Fi band labels, keys for stored or passed values, and the signal-strength icon
 * table.
 */
package com.tuya.smart.deviceconfig.constant

import com.tuya.smart.deviceconfig.R

const val SOURCE_DEV_LIST = "devList"
const val SOURCE_SEARCH_LIST = "searchList"

const val AP = "ap"
const val EZ = "ez"
const val APP = "app"
const val SYSTEM = "system"

const val CONFIG_SUCCESS = "success"
const val CONFIG_FAILURE = "failure"
const val CONFIG_CANCEL = "cancel"
const val CONFIG_RESULT = "config_result"

/**
 * WIFI_UNKNOW holds the word "unknown" rather than a blank, and EMPTY_STRING is the separate blank
 * value.
 */
const val WIFI_UNKNOW = "unknown"
const val EMPTY_STRING = ""
const val RESET_LINK_MODE = "resetLinkMode"


const val WIFI_24G = "2.4G"
const val WIFI_5G = "5G"
const val WIFI_245G = "2.4G/5G"
const val WIFI_SSID = "wifi_ssid"
const val HOTSPOT_SSID = "hotspot_ssid"
const val HOTSPOT_IS_SUITABLE = "hotspot_is_suitable"
const val IS_HOTPOT_CONNECT_SUCCESS = "is_hotpot_connect_success"
const val WIFI_TYPE = "wifi_type"
const val WIFI_CHOOSE_TYPE = "wifi_choose_type"
const val CLICK_SCANNED_HOTSPOT_SSID = "click_scanned_hotspot_ssid"
const val HAS_CLICK_FULL_VIDEO = "has_click_full_video"
const val SCANNED_BLE_WIFI_SOURCE = "scanned_ble_wifi_source"
const val HAS_SCANNED_BLE_WIFI = "has_scanned_ble_wifi"

const val IS_SUCCESS = "is_success"

/**
 * Holds four signal-strength icons, ordered freq1 to freq4, so any index computed into this array
 * must stay within 0 to 3.
 */
val RSSI_IMAGE = arrayOf(
    R.drawable.config_wifi_wifi_freq1,
    R.drawable.config_wifi_wifi_freq2,
    R.drawable.config_wifi_wifi_freq3,
    R.drawable.config_wifi_wifi_freq4
)
