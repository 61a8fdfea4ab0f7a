/*
 * Security categories that WifiScanResult.getEncrypt derives from a capabilities string.
 */
package com.tuya.smart.deviceconfig.utils.wifiutil

enum class WifiEncryptType {
    WEP, PSK, EAP, OPEN
}
