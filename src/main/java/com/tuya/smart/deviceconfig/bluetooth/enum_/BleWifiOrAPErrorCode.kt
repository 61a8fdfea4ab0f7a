/*
 * Maps each Bluetooth Wi-Fi or AP configuration error code to a title and an optional subtitle
 * string. Each string is looked up through getString when the enum class is first initialized, so
 * every entry keeps that text from then on.
 */
package com.tuya.smart.deviceconfig.bluetooth.enum_

import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.utils.getString

/**
 * subDesc is an empty string when an entry has no second line, and several entries share the same
 * generic subtitle.
 */
enum class BleWifiOrAPErrorCode(val errorCode: Int, val desc: String, val subDesc: String) {

    FORM_ERROR(1, getString(R.string.config_ble_wifi_form_error), ""),

    NOT_FOUND_ROUTER(2, getString(R.string.config_ble_wifi_not_found_router),
            getString(R.string.config_ble_wifi_not_found_router_sub_title)),

    WIFI_PASSWORD_ERROR(3, getString(R.string.config_ble_wifi_wifi_password_error), ""),

    CANNOT_NOT_CONNECT_ROUTER(4, getString(R.string.config_ble_wifi_connot_connect_router),
            getString(R.string.config_ble_wifi_other_sub_title)),

    DHCP_DISPATCH_FAIL(5, getString(R.string.config_ble_wifi_dhcp_dispatch_fail),
            getString(R.string.config_ble_wifi_other_sub_title)),

    CONNOT_NOT_CONNECT_CLOUDY(6, getString(R.string.config_ble_wifi_connot_connect_cloudy),
            getString(R.string.config_ble_wifi_other_sub_title)),

    SUB_DEV_OVER_LIMIT(7, getString(R.string.current_sub_devices_over_the_limit), ""),

    /**
     * TIMEOUT and OTHER sit at the top of the Int range, so they cannot clash with the small codes
     * 1 to 7; OTHER is one below TIMEOUT.
     */
    TIMEOUT(Int.MAX_VALUE, getString(R.string.config_connect_fail_title),
            getString(R.string.config_ble_wifi_other_sub_title)),

    OTHER(Int.MAX_VALUE - 1, getString(R.string.config_connect_fail_title),
            getString(R.string.config_ble_wifi_other_sub_title));

}
