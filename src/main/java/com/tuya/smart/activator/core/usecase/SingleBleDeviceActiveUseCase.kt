/*
 * Runs single-mode Bluetooth activation for the one device named by the builder's uuid. start
 * checks the uuid, registers a listener with the SDK's BLE manager and maps its results onto the
 * builder's listener: bind-limit failures go to onActiveLimited, other failures to onActiveError,
 * and success is passed on unchanged. The uuid is kept in a field so that stop can cancel the same
 * configuration.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 单模配网
 */
internal class SingleBleDeviceActiveUseCase : BaseActiveUseCase() {
   /**
    * start sets this even when the uuid is empty, and stop calls the BLE manager only when it
    * holds a non-empty uuid.
    */
   private  var currentBleUuid: String?=null
    override fun start(builder: TyDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        // A null or empty uuid is reported as INVALID_PARAMETER and no BLE configuration is
        // started.
        if (TextUtils.isEmpty(currentBleUuid)) {
            builder.listener?.onActiveError(
                checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.SINGLE_BLE)
            )
            return
        }
        val tuyaBleConfigCallback = object : ITuyaBleConfigListener {
            override fun onFail(code: String, msg: String, any: Any?) {
                // Only a ConfigErrorBean with one of these two bind-related codes becomes a limit.
                // Any other payload, including null, goes to onActiveError with the current uuid
                // attached.
                if (any!=null&&any is ConfigErrorBean&& (TextUtils.equals(any.errorCode, "DEVICE_ALREADY_BIND") || TextUtils.equals(any.errorCode ,"GUEST_NOT_SUPPORT_STRONG_BIND"))) {
                    val tyDeviceActiveLimitBean = TyDeviceActiveLimitBean().apply {
                        errorCode = any.errorCode
                        errorMsg = any.errorMsg
                        iconUrl = any.iconUrl
                        id = any.devId
                        name = any.name
                        uuid = builder.uuid
                        mode = TyDeviceActiveModeEnum.SINGLE_BLE
                    }
                    builder.listener.onActiveLimited(tyDeviceActiveLimitBean)
                }else {
                    builder.listener?.onActiveError(checkErrorBean(code, msg, TyDeviceActiveModeEnum.SINGLE_BLE,currentBleUuid))

                }
            }
            override fun onSuccess(deviceBean: DeviceBean) {
                builder.listener?.onActiveSuccess(deviceBean)
            }
        }
        TuyaHomeSdk.getBleManager().startBleConfig(builder.homeId,builder.uuid,null, tuyaBleConfigCallback)
    }


    override fun stop() {
        if (!TextUtils.isEmpty(currentBleUuid)) {
            TuyaHomeSdk.getBleManager().stopBleConfig(currentBleUuid)
        }
    }


}
