/*
 * Activates devices that need no Wi-Fi credentials, by device id, through the SDK's auto-config
 * activator. start requires a non-empty device id list and a token, then passes them with the
 * context and timeout to a TuyaAutoConfigActivatorBuilder. A "1007" error is parsed as a JSON list
 * of limit beans, each tagged FREE_PASS and reported if checkLimitBean passes. Other errors go to
 * onActiveError, and each success is forwarded only when checkSuccessBean agrees. stop stops the
 * activator and clears the cache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 免配激活实现
 */
class FreePassDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Null until a start passes validation; stop uses it if present.
     */
    private var mTyActivator: ITuyaActivator? = null

    public override fun start(builder: TyDeviceActiveBuilder) {
        // No ssid or password is needed here; a null or empty device list, or an empty token,
        // fails with INVALID_PARAMETER.
        if (builder.devList == null || builder.devList.isEmpty() || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.FREE_PASS))
            return
        }
        val activatorBuilder = TuyaAutoConfigActivatorBuilder()
            .setContext(builder.context)
            .setDevIds(builder.devList)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    // errorMsg is expected to hold a JSON array of limit beans in this branch.
                    if ("1007" == errorCode) {
                        // 上限
                        val listBean: MutableList<TyDeviceActiveLimitBean>? = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (listBean != null && !listBean.isEmpty()) {
                            for (bean in listBean) {
                                // Each bean that passes checkLimitBean is tagged FREE_PASS and
                                // reported on its own; an empty list reports nothing.
                                if (checkLimitBean(bean)) {
                                    bean.mode = TyDeviceActiveModeEnum.FREE_PASS
                                    builder.listener.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.FREE_PASS))
                    }
                }
                override fun onActiveSuccess(devResp: DeviceBean) {
                    // A success that fails checkSuccessBean is neither forwarded nor reported as
                    // an error.
                    if (checkSuccessBean(devResp)){
                        builder.listener.onActiveSuccess(devResp)
                    }
                }

                // Step events are ignored in this mode.
                override fun onStep(step: String, tuyaSmartFreePassStep: Any) {
                }
            })
        val activator = TuyaHomeSdk.getActivatorInstance().newAutoConfigDevActivator(activatorBuilder)
        activator.start()
        // The activator is stored only after start returns, for stop to use.
        mTyActivator = activator
    }


    public override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
