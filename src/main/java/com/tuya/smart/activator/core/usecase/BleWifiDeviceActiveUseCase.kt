/*
 * Activates a device over Bluetooth and hands it the Wi-Fi ssid, password and token. start checks
 * the uuid and ssid and turns a null password into an empty one. When no token is given, it
 * fetches one by home id before calling active. active passes the three values to the BLE manager.
 * Its callbacks report success, a limited result for the two bind-conflict codes, or an error to
 * the builder's listener. start and stop share mStartCount as a generation counter, so a token
 * that arrives after stop, or after a newer start, is dropped.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 蓝牙配网激活

 */
class BleWifiDeviceActiveUseCase : BaseActiveUseCase() {

    companion object {
        private const val SSID = "ssid"
        private const val PASSWORD = "password"
        private const val TOKEN = "token"
    }

    /**
     * Each start sets this before validating, so even a rejected start replaces the uuid that stop
     * will cancel; error beans are also tagged with it.
     */
    private var currentBleUuid: String? = null

    /**
     * Generation counter: each token fetch increments it and so does stop, and a token callback
     * only activates if its captured id still matches.
     */
    private var mStartCount = 0

    /**
     * Called only from start once a token is known; the map keys are the ssid, password and token
     * constants of the companion.
     */
    fun active(builder: TyDeviceActiveBuilder) {
        val configDataMap = HashMap<String?, Any?>()
        configDataMap[SSID] = builder.ssid
        configDataMap[PASSWORD] = builder.password
        configDataMap[TOKEN] = builder.token
        TuyaHomeSdk.getBleManager().startBleConfig(builder.homeId, builder.uuid, configDataMap, object : ITuyaBleConfigListener {
            override fun onSuccess(devBean: DeviceBean) {
               builder.listener.onActiveSuccess(devBean)
            }
            override fun onFail(errorCode: String, msg: String, handle: Any?) {
                // The as? cast gives null when handle is not a ConfigErrorBean, which sends the
                // failure to the generic error branch below.
                val errorBean: ConfigErrorBean? = handle as? ConfigErrorBean
                if (errorBean != null
                    && (TextUtils.equals(errorBean.errorCode, "DEVICE_ALREADY_BIND")
                            || TextUtils.equals(errorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
                ) {
                    // The limit bean copies the SDK's fields but takes the uuid from the builder.
                    val limitBean = TyDeviceActiveLimitBean()
                    limitBean.errorCode = errorBean.errorCode
                    limitBean.errorMsg = errorBean.errorMsg
                    limitBean.iconUrl = errorBean.iconUrl
                    limitBean.id = errorBean.devId
                    limitBean.name = errorBean.name
                    limitBean.uuid = builder.uuid
                    limitBean.mode = TyDeviceActiveModeEnum.BLE_WIFI
                    builder.listener.onActiveLimited(limitBean)
                } else {
                    // The password-error flag comes from comparing the SDK code with
                    // WIFI_PASSWORD_ERROR and is passed on to checkErrorBean.
                    val isPasswordError = TextUtils.equals(errorCode, TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode)
                    builder.listener.onActiveError(
                        checkErrorBean(errorCode, msg, TyDeviceActiveModeEnum.BLE_WIFI, currentBleUuid, isPasswordError))
                }
            }
        })
    }

    public override fun start(builder: TyDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        if (TextUtils.isEmpty(currentBleUuid) || TextUtils.isEmpty(builder.ssid)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.BLE_WIFI))
            return
        }
        // This keeps a null password out of the config map.
        if (builder.password == null) {
            builder.password = ""
        }
        if (TextUtils.isEmpty(builder.token)) {
            // Example: the first start captures startId 1; if stop runs before the token arrives,
            // mStartCount becomes 2 and onSuccess returns without activating.
            val startId = ++mStartCount
            TyDeviceCommonManager.getInstance().getDeviceActiveTokenViaHomeId(builder.homeId, object : IDataCallBack<String> {
                override fun onError(errorCode: String, errorMessage: String) {
                     // Unlike onSuccess, this path does not compare startId, so the error reaches
                     // the listener whatever has happened since.
                     builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode, errorMessage, TyDeviceActiveModeEnum.BLE_WIFI, currentBleUuid))
                }

                override fun onSuccess(token: String) {
                    // The token is written to the builder before the generation check, so the
                    // builder keeps it even when activation is dropped.
                    builder.token = token
                    if (startId != mStartCount) {
                        return
                    }
                    active(builder)
                }
            })
        } else {
            active(builder)
        }
    }


    public override fun stop() {
        // Bumping the counter first invalidates any pending token fetch, then the BLE config for
        // the last uuid is cancelled.
        mStartCount++
        if (!TextUtils.isEmpty(currentBleUuid)) {
            TuyaHomeSdk.getBleManager().stopBleConfig(currentBleUuid)
        }
    }
}
