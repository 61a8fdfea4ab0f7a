/*
 * Starts a token-based device activation through the home SDK's camera activator and relays its
 * callbacks to the builder's listener, tagging each reported error and limit with the QC_NO_WIFI
 * mode. start checks the token, configures the activator with the builder's context, token and
 * timeout, and keeps it so stop() can halt it before calling clearCache. Limits, errors and
 * successes pass through the base class checks before they reach the listener.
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

class QcNoWifiDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Null until start() passes its token check; stop() on a null activator skips the SDK call but
     * still runs clearCache.
     */
    private var mTyActivator: ITuyaCameraDevActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // An empty or null token fails at once with INVALID_PARAMETER and an empty message, and no
        // activator is created.
        if (TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.QC_NO_WIFI
                )
            )
            return
        }
        val deviceActivatorBuilder = TuyaCameraActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartCameraActivatorListener {
                override fun onQRCodeSuccess(qrcodeUrl: String) {}

                override fun onError(errorCode: String, errorMsg: String) {
                    if ("1007" == errorCode) {//1007设备数量超出限制
                        // errorMsg is parsed as a JSON array of limit beans, and each bean that
                        // passes checkLimitBean gets its mode set and is delivered separately, so
                        // one error can produce several onActiveLimited calls, while a null or
                        // empty array reports nothing.
                        val beans =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if(beans == null || beans.isEmpty()){
                            return;
                        }
                        for (bean in beans) {
                            if (checkLimitBean(bean)) {
                                bean.mode = TyDeviceActiveModeEnum.QC_NO_WIFI
                                builder.listener.onActiveLimited(bean)
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.QC_NO_WIFI
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // A success that fails checkSuccessBean is dropped without any callback.
                    if(checkSuccessBean(deviceBean)){
                        builder.listener.onActiveSuccess(deviceBean);
                    }
                }
            })
        mTyActivator =
            TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(deviceActivatorBuilder)
        mTyActivator?.start();
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
