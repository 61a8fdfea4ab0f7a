/*
 * Merges the scan entries that share one SSID. Each setFrequency call adds a band and each
 * setLevel call keeps the strongest RSSI. Band, encryption and signal level are then read from
 * that merged state.
 */
package com.tuya.smart.deviceconfig.utils.wifiutil

import android.net.wifi.WifiManager
import com.tuya.smart.deviceconfig.base.extension.is24GHz
import com.tuya.smart.deviceconfig.base.extension.is5GHz

data class WifiScanResult(val ssid: String, val capabilities: String) {

    companion object {
        const val WEP = "WEP"
        const val PSK = "PSK"
        const val EAP = "EAP"

        const val LEVEL_NUM = 4 //wifi level num
    }

    /**
     * These are declared outside the constructor, so equals, hashCode, copy and toString ignore
     * them.
     */
    private var has24G = false
    private var has5G = false
    /**
     * If setLevel is never called, this stays at Int.MIN_VALUE and getRssiLevel returns 0.
     */
    private var maxLevel = Int.MIN_VALUE //The maximum value of multiple hotspots with the same name

    fun is245G() = has24G && has5G

    fun is24G() = has24G && !has5G

    /**
     * If no band was recorded, all three band checks are false and getFrequency returns "".
     */
    fun is5G() = !has24G && has5G

    fun isOpenWifi() = getEncrypt() == WifiEncryptType.OPEN

    /**
     * The checks run in order, so "[WPA2-EAP+PSK]" yields PSK.
     */
    fun getEncrypt(): WifiEncryptType = when {
        capabilities.contains(WEP) -> WifiEncryptType.WEP
        capabilities.contains(PSK) -> WifiEncryptType.PSK
        capabilities.contains(EAP) -> WifiEncryptType.EAP
        else -> WifiEncryptType.OPEN
    }

    fun getFrequency(): String = when {
        is245G() -> "2.4G/5G"
        is24G() -> "2.4G"
        is5G() -> "5G"
        else -> ""
    }

    fun setFrequency(frequency: Int) {
        if (frequency.is24GHz()) has24G = true
        if (frequency.is5GHz()) has5G = true
    }

    fun setLevel(level: Int) {
        // For example, levels -70 then -55 give -55.
        this.maxLevel = maxLevel.coerceAtLeast(level)
    }

    /**
     * Maps the strongest RSSI to a level from 0 to 3.
     */
    fun getRssiLevel() = WifiManager.calculateSignalLevel(maxLevel, LEVEL_NUM)

}
