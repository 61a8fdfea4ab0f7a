/*
 * Runs access-point activation by building an SDK activator from the caller's builder and
 * forwarding its callbacks to the builder's listener. start rejects a missing ssid or token before
 * touching the SDK; otherwise it stores and starts the activator. Limit and success reports pass
 * through the duplicate filters of BaseActiveUseCase, so each device is reported at most once per
 * run. stop halts the activator and clears those filters, so a later start reports devices again.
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

class ApDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaActivator? = null
    override fun start(builder: TyDeviceActiveBuilder) {
        // Only ssid and token are checked, so an empty password still proceeds. The rejection
        // carries an empty message and AP mode.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "" ,TyDeviceActiveModeEnum.AP))
            return
        }
        val activatorBuilder = ActivatorBuilder()
                .setSsid(builder.ssid)
                .setContext(builder.context)
                .setPassword(builder.password)
                .setActivatorModel(ActivatorModelEnum.TY_AP)
                .setTimeOut(builder.timeOut)
                .setToken(builder.token)
                .setListener(object : ITuyaSmartActivatorListener {

                    // Only the two step names below are forwarded, and any other step is dropped.
                    // data is cast according to the step: a String for device_find and a
                    // DeviceBean for device_bind_success.
                    override fun onStep(step: String, data: Any) {
                        when (step) {
                            "device_find"->{
                                builder.listener.onFind(data as String)
                            }
                            "device_bind_success"->{
                                builder.listener.onBind((data as DeviceBean).devId)
                            }
                        }
                    }

                    override fun onError(errorCode: String, errorMsg: String) {
                        // For this code the message is parsed as a JSON array of limit beans. Each
                        // bean that passes checkLimitBean is tagged AP and reported. A null or
                        // empty result reports nothing, and no error callback is made.
                        if (errorCode == "1007") {
                            //超过上限了
                            val devList = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                            if (devList != null && devList.isNotEmpty()) {
                                devList.forEach {
                                    if(checkLimitBean(it)){
                                        it.mode=TyDeviceActiveModeEnum.AP
                                        builder.listener.onActiveLimited(it)
                                    }
                                }
                            }
                        }else{
                            builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg,TyDeviceActiveModeEnum.AP))
                        }
                    }

                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        // A devId already reported in this run is ignored.
                        if(checkSuccessBean(deviceBean)){
                            builder.listener.onActiveSuccess(deviceBean)
                        }
                    }

                })
        mTyActivator = TuyaHomeSdk.getActivatorInstance().newActivator(activatorBuilder)
        mTyActivator?.apply { start() }
    }

    override fun stop() {
        mTyActivator?.apply { stop() }
        clearCache()
    }
}
