/*
 * Activates sub-devices through an existing gateway. start checks the gateway id, then builds a
 * sub-device activator with the builder's timeout and a listener and starts it; stop stops that
 * activator and clears the base-class cache. The listener turns SDK callbacks into calls on the
 * builder's listener: code "1007" carries a JSON array of limit beans, and each bean that passes
 * checkLimitBean goes to onActiveLimited. Other errors go to onActiveError, and step events become
 * onBind or onFind.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 子设备配网
 */
internal class SubDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Kept so that stop can reach the activator made by the latest start. It stays null until a
     * start gets past the gateway-id check.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        if (TextUtils.isEmpty(builder.gwId)) {
            builder.listener.onActiveError(
                checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.SUB)
            )
            return
        }
        val activatorBuilder = TuyaGwSubDevActivatorBuilder()
            .setDevId(builder.gwId)
            .setTimeOut(builder.timeOut.toLong())
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    // Under "1007" the message text is parsed as a list, so a two-element array
                    // gives up to two onActiveLimited calls. A null or empty result produces no
                    // callback at all.
                    if ("1007" == errorCode) {
                        val parseArray =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (parseArray != null && parseArray.isNotEmpty() == true) {
                            for (bean in parseArray) {
                                if (checkLimitBean(bean)) {
                                    bean?.mode = TyDeviceActiveModeEnum.SUB
                                    builder.listener?.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        builder.listener?.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.SUB
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // Success is passed on only when the base-class check accepts the bean.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener?.onActiveSuccess(deviceBean)
                    }
                }


                // Step names other than these two are ignored. The casts expect a DeviceBean for
                // binding and a String for discovery.
                override fun onStep(step: String, data: Any) {
                    when (step) {
                        "device_bind_success" -> builder.listener.onBind((data as DeviceBean).devId)
                        "device_find" -> builder.listener.onFind(data as String)
                    }
                }
            })

        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newTuyaGwActivator()
            .newSubDevActivator(activatorBuilder)
        mTyActivator?.start()
    }

    override fun stop() {
        // If start never created an activator, only clearCache has an effect here.
        mTyActivator?.stop()
        clearCache()
    }

}
