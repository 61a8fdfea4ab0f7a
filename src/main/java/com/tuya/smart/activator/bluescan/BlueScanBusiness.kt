/*
 * Requests product information for a Bluetooth device found by a scan. The device's identifiers
 * become POST parameters of a session-bound API call, and the reply is parsed as TyNewProductInfo
 * and passed to the listener asynchronously.
 */
package com.tuya.smart.activator.bluescan

import android.text.TextUtils
import com.tuya.smart.activator.bluescan.bean.TyNewProductInfo
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams

class BlueScanBusiness : Business() {
    private val API_GET_PRODUCT_INFO = "tuya.m.product.info.get"
    private val API_VERSION_PRODUCT_INFO = "1.0"
    fun getProductInfo(
        scanDeviceBean: ScanDeviceBean,
        listener: ResultListener<TyNewProductInfo>
    ) {
        val tuyaApiParams: TuyaApiParams = ApiParams(API_GET_PRODUCT_INFO, API_VERSION_PRODUCT_INFO).apply {
            setSessionRequire(true)
            // An empty productId is left out of the request entirely.
            if (!TextUtils.isEmpty(scanDeviceBean.productId)) {
                putPostData("productId", scanDeviceBean.productId)
            }
            // The device is identified either by its MAC or by its UUID
            if (!TextUtils.isEmpty(scanDeviceBean.mac)) {
                // A non-empty MAC takes precedence, and uuid is then sent empty, so a bean with
                // both set is looked up by MAC only.
                putPostData("uuid", "")
                putPostData("mac", scanDeviceBean.mac)
            } else {
                putPostData("uuid", scanDeviceBean.uuid)
                putPostData("mac", "")
            }
        }
        asyncRequest(tuyaApiParams, TyNewProductInfo::class.java, listener)
    }

}
