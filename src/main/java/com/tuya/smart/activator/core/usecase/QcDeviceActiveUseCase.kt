/*
 * Runs camera QR-code network configuration. After checking that an SSID and token are present, it
 * builds a camera activator from the builder's Wi-Fi credentials, token and timeout, keeps it in
 * mTyActivator and starts it. The activator's callbacks go to builder.listener. A device that
 * passes checkSuccessBean becomes a success, and code "1007" is split into per-device limit
 * notices. Other errors become error beans with mode QC. stop() stops that activator and clears
 * cached state.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

class QcDeviceActiveUseCase : BaseActiveUseCase() {
    private var mTyActivator: ITuyaCameraDevActivator? = null
    override fun start(builder: TyDeviceActiveBuilder) {
        // The password is not checked, so an empty one is allowed; a missing SSID or token fails
        // with INVALID_PARAMETER before any activator is made.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",
                    TyDeviceActiveModeEnum.QC)
            )
            return
        }
        // 新建 activator
        val cameraActivatorBuilder = TuyaCameraActivatorBuilder().setContext(builder.context)
            .setSsid(builder.ssid).setPassword(builder.password)
            .setToken(builder.token).setTimeOut(builder.timeOut.toLong())
            .setListener(object : ITuyaSmartCameraActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // A bean rejected by checkSuccessBean produces no listener call at all.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    // For "1007" the message is parsed as a JSON array of limit beans; each bean
                    // that passes checkLimitBean is tagged QC and sent to onActiveLimited, and a
                    // null or empty parsed list notifies nothing.
                    if ("1007" == errorCode) {
                        val limitBeanList =
                            JSON.parseArray(errorMsg,
                                TyDeviceActiveLimitBean::class.java)
                        if (limitBeanList != null && limitBeanList.isNotEmpty()) {
                            for (limitBean in limitBeanList) {
                                if (checkLimitBean(limitBean)) {
                                    limitBean.mode = TyDeviceActiveModeEnum.QC
                                    builder.listener.onActiveLimited(limitBean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.QC)
                        )
                    }
                }

                // The QR code URL is not used by this use case.
                override fun onQRCodeSuccess(qrcodeUrl: String) {

                }
            })
        // Held so stop() can reach it; each start() overwrites the reference.
        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newCameraDevActivator(cameraActivatorBuilder)

        mTyActivator?.start()
    }

    override fun stop() {
        // If start() returned early, there is no activator to stop, but the cache is cleared
        // either way.
        mTyActivator?.stop()
        clearCache()
    }
}
