/*
 * Connects a device to Wi-Fi in EZ mode through the SDK's EZ Wi-Fi config activator, with no
 * activator model set. start requires an ssid and a token and copies the context, password,
 * timeout and token into an ActivatorBuilder. A "1007" error is parsed as a JSON list of limit
 * beans, each tagged EZ_NO_BIND and reported if checkLimitBean passes. Other errors go to
 * onActiveError, and a success is forwarded only when checkSuccessBean agrees. stop stops the
 * stored activator and clears the cache.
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

/**
 * 只连接设备入网 EZ 配网激活实现
 */
class EzNoBindDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Null until a start passes validation; stop uses it if present.
     */
    private var mTyActivator: ITuyaActivator? = null

    public override fun start(builder: TyDeviceActiveBuilder) {
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            // Both checks fail fast with INVALID_PARAMETER before any SDK object is created.
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.EZ_NO_BIND))
            return
        }
        val activatorBuilder = ActivatorBuilder()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    if ("1007" == errorCode) {
                        // 上限
                        val listBean: MutableList<TyDeviceActiveLimitBean>? = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (listBean != null && !listBean.isEmpty()) {
                            for (bean in listBean) {
                                // Beans rejected by checkLimitBean are skipped silently; the
                                // others each get their own onActiveLimited call.
                                if (checkLimitBean(bean)) {
                                    bean.mode = TyDeviceActiveModeEnum.EZ_NO_BIND
                                    builder.listener.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.EZ_NO_BIND))
                    }
                }

                override fun onActiveSuccess(devResp: DeviceBean) {
                    if (checkSuccessBean(devResp)){
                        builder.listener.onActiveSuccess(devResp)
                    }
                }

                // Step events are dropped, so the listener's onFind and onBind never fire in this
                // mode.
                override fun onStep(step: String, tuyaSmartEZStep: Any) {
                }
            })
        val activator = TuyaHomeSdk.getActivatorInstance().newEZWifiConfigDevActivator(activatorBuilder)
        activator.start()
        // The activator is stored only after start returns, for stop to use.
        mTyActivator = activator
    }


    public override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
