/*
 * Asks the SDK's camera activator to build a Wi-Fi pairing QR code from the network name, password
 * and activation token, and returns the resulting URL through callBack. Errors are forwarded as
 * well, but the activation-success event is ignored, so the callback covers only QR creation.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

object TyIpcQRCodeManager {
    fun createIpcQRCodeUrl(
        ssid: String,
        pass: String,
        token: String,
        callBack: IDataCallBack<String>
    ) {
        // The listener is attached in the builder before createQRCode is called, so it is already
        // in place when the QR result or an error arrives.
        TuyaHomeSdk.getActivatorInstance()
            .newCameraDevActivator(
                TuyaCameraActivatorBuilder()
                    .setSsid(ssid)
                    .setPassword(pass)
                    .setToken(token)
                    .setListener(object : ITuyaSmartCameraActivatorListener {
                        override fun onError(errorCode: String, errorMsg: String) {
                            callBack.onError(errorCode, errorMsg)
                        }

                        override fun onQRCodeSuccess(qrcodeUrl: String) {
                            callBack.onSuccess(qrcodeUrl)
                        }

                        override fun onActiveSuccess(devResp: DeviceBean) {
                        }

                    })
            )
            .createQRCode()
    }
}
