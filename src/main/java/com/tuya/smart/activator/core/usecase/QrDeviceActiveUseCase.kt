/*
 * Activates a device identified by a QR-code uuid into the builder's home through the SDK's
 * QR-code activator and forwards its progress, errors and results to the builder's listener,
 * tagging errors and limits with the QR mode. start checks the uuid, then builds and starts the
 * activator and keeps it so stop() can halt it before calling clearCache. Step events become
 * onFind and onBind calls ahead of the final success or error.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

class QrDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // An empty or null uuid fails at once with INVALID_PARAMETER and no activator is created.
        if(TextUtils.isEmpty(builder.uuid)){
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",TyDeviceActiveModeEnum.QR))
            return;
        }
        val deviceActivatorBuilder = TuyaQRCodeActivatorBuilder()
            .setUuid(builder.uuid)
            .setHomeId(builder.homeId)
            .setContext(builder.context)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {
                    // Only these two step names are handled, and any other step is ignored. The
                    // data must be a String or null for device_find and a DeviceBean for
                    // device_bind_success, because the casts throw otherwise; onBind receives only
                    // the bean's devId.
                    when (step) {
                        "device_find" -> {
                            builder.listener.onFind(data as String?)
                        }
                        "device_bind_success" -> {
                            builder.listener.onBind((data as DeviceBean).devId)
                        }
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    if ("1007" == errorCode) {//1007设备数量超出限制
                        val beans =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if(beans == null || beans.isEmpty()){
                            return;
                        }
                        for (bean in beans) {
                            if (checkLimitBean(bean)) {
                                bean.mode = TyDeviceActiveModeEnum.QR
                                builder.listener.onActiveLimited(bean)
                            }
                        }
                        // Returning here keeps a limit error from also reaching onActiveError.
                        return;
                    }
                    builder.listener.onActiveError(checkErrorBean(errorCode,errorMsg,TyDeviceActiveModeEnum.QR))
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    if(checkSuccessBean(deviceBean)){
                        builder.listener.onActiveSuccess(deviceBean);
                    }
                }

            })

        // Assigned before start() so a later stop() reaches this activator.
        mTyActivator = TuyaHomeSdk.getActivatorInstance().newQRCodeDevActivator(deviceActivatorBuilder)
        mTyActivator?.start()
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
