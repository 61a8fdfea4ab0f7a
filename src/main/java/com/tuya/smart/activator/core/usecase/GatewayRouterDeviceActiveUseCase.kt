/*
 * Activates devices through a gateway router. start() first checks that a device list and a token
 * are present. It then builds an auto-config activator builder, whose listener forwards every
 * outcome to the caller's listener tagged with the GW_ROUTER mode. Finally it starts the router
 * activator and keeps it so stop() can halt it. Before start() has stored an activator, stop()
 * only calls clearCache().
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

class GatewayRouterDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Set only once start() has launched an activator and null until then, so stop() skips the
     * activator call in that case.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty device list, or an empty token, ends the call with INVALID_PARAMETER and
        // an empty message, and no activator is created.
        if (builder.devList.isNullOrEmpty() || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.GW_ROUTER
                )
            )
            return
        }

        val tuyaAutoConfigActivatorBuilder = TuyaAutoConfigActivatorBuilder()
            .setContext(builder.context)
            .setDevIds(builder.devList)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {}

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // Devices rejected by checkSuccessBean are dropped without any error callback.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    // "1007": the error message carries a JSON list of limit beans
                    if ("1007" == errorCode) {
                        val tyDeviceActiveLimitBeans =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        // A 1007 error never reaches onActiveError. Each parsed bean that passes
                        // checkLimitBean is tagged GW_ROUTER and sent to onActiveLimited, so three
                        // beans with one rejected give two calls. A null or empty list reports
                        // nothing.
                        if (!tyDeviceActiveLimitBeans.isNullOrEmpty()) {
                            for (limitBean in tyDeviceActiveLimitBeans) {
                                if (checkLimitBean(limitBean)) {
                                    limitBean.mode = TyDeviceActiveModeEnum.GW_ROUTER
                                    builder.listener.onActiveLimited(limitBean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.GW_ROUTER
                            )
                        )
                    }
                }
            })

        val tyActivator =
            TuyaHomeSdk.getActivatorInstance().newGatewayRouterDevActivator(tuyaAutoConfigActivatorBuilder)
        tyActivator.start()
        // Stored after start() returns, so stop() always targets the most recently started
        // activator.
        mTyActivator = tyActivator
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
