/*
 * Builds predicates over WifiScanResult, where true marks a network that matches the condition and
 * noneFilter matches nothing. combineFilter ORs several predicates, and reverseFilter negates one.
 * The filters read band, encryption and signal strength from the result itself.
 * passwordNotRightFilter also checks the device's saved networks through a WifiManager obtained
 * once from the TuyaSdk application context.
 */
package com.tuya.smart.deviceconfig.utils.wifiutil

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.tuya.smart.deviceconfig.utils.BindDeviceUtils
import com.tuya.smart.sdk.TuyaSdk

object WifiFilter {

    /**
     * Resolved when the object is first accessed, so TuyaSdk must already hold an application by
     * then.
     */
    private val mWifiManager =
            TuyaSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * 组合多个过滤器(条件任意一个返回true，最终返回true)
     */
    fun combineFilter(vararg filters: (WifiScanResult) -> Boolean)
            = { wifi: WifiScanResult ->
        filters.any { filter -> filter(wifi) }
    }

    fun reverseFilter(filters: (WifiScanResult) -> Boolean) = { wifi: WifiScanResult -> !filters(wifi) }

    /*------------------- Filter -------------------*/

    //不过滤
    val noneFilter = { _: WifiScanResult -> false }

    //5G
    val fiveGFilter = { wifi: WifiScanResult -> wifi.is5G() && !wifi.is245G() }

    //5G or EAP
    val fiveGAndEapFilter = { wifi: WifiScanResult -> wifi.is5G() || wifi.getEncrypt() == WifiEncryptType.EAP }

    //Password wifi
    val passwordFilter = { wifi: WifiScanResult -> !wifi.isOpenWifi() }

    //SSID not suitable for pairing
    val notSuitableSSIDFilter = { wifi: WifiScanResult ->
        !BindDeviceUtils.isSuitableAP(TuyaSdk.getApplication(), wifi.ssid)
    }

    //level < 2
    val rssiLevelLowFilter = { wifi: WifiScanResult -> wifi.getRssiLevel() < 2 }

    //configured networks passwordNotRight
    val passwordNotRightFilter = { wifi: WifiScanResult ->
        var wrong = false
        mWifiManager.configuredNetworks?.forEach {
            // Saved SSIDs are stored in quotes, so the quotes are stripped before comparing; a
            // match also requires the saved entry to be DISABLED.
            if (it.SSID != null && wifi.ssid == it.SSID.replace("\"", "")
                    && it.status == WifiConfiguration.Status.DISABLED) {
                wrong = true
                // The label only ends this element's lambda, so the loop goes on, but wrong stays
                // true once set.
                return@forEach
            }
        }
        wrong
    }

}
