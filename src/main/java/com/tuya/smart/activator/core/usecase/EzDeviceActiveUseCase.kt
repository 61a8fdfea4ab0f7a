/*
 * Runs EZ-mode Wi-Fi activation through the SDK's multi-activator. start requires an ssid and a
 * token, builds a TY_EZ ActivatorBuilder from the builder's context, password and timeout, and
 * starts it. Listener callbacks are forwarded to the builder's listener. Error "1007" is parsed as
 * a JSON list of limit beans, each reported through onActiveLimited, and other errors go through
 * onActiveError. Successes pass only when checkSuccessBean agrees, and the find and bind steps
 * become onFind and onBind. stop stops the activator and clears the cache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum

/**
 * EZ 配网激活

 */
class EzDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Set by each start that passes validation; if none has, stop only clears the cache.
     */
    private var mTyActivator: ITuyaActivator? = null

    public override fun start(builder: TyDeviceActiveBuilder) {
        // The password is not checked and is passed as given.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.EZ))
            return
        }
        val activatorBuilder = ActivatorBuilder()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setActivatorModel(ActivatorModelEnum.TY_EZ)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    if ("1007" == errorCode) {
                        // 上限
                        val listBean: MutableList<TyDeviceActiveLimitBean>? = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (listBean != null && !listBean.isEmpty()) {
                            for (bean in listBean) {
                                // Each bean is filtered by checkLimitBean and tagged EZ, so three
                                // passing beans give three onActiveLimited calls; an empty or null
                                // list reports nothing at all.
                                if (checkLimitBean(bean)) {
                                    bean.mode = TyDeviceActiveModeEnum.EZ
                                    builder.listener.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.EZ))
                    }
                }

                override fun onActiveSuccess(devResp: DeviceBean) {
                    if (checkSuccessBean(devResp)){
                        builder.listener.onActiveSuccess(devResp)
                    }
                }

                override fun onStep(step: String, tuyaSmartEZStep: Any) {
                    // The step payload's type depends on the step: a String for device_find, a
                    // DeviceBean for device_bind_success (only its devId is forwarded); other
                    // steps are ignored.
                    when (step) {
                        "device_find" -> builder.listener.onFind(tuyaSmartEZStep as String)// 发现设备
                        "device_bind_success" -> builder.listener.onBind((tuyaSmartEZStep as DeviceBean).devId)
                    }
                }
            })

        mTyActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(activatorBuilder)
        mTyActivator?.start()
    }


    public override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
