/*
 * Activates a gateway device. start requires the builder's hgwBean, and if no token is set it
 * first fetches one for the home, then calls active, which builds and starts a gateway activator.
 * mStartCount is a generation counter shared by start and stop: each fetch records its value, and
 * a token that arrives after a later start or any stop is saved on the builder but does not start
 * activation. The activator listener sends code "1007" payloads to onActiveLimited, other errors
 * to onActiveError, accepted successes to onActiveSuccess and step events to onBind or onFind.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 网关配网
 */
internal class WnDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaActivator? = null

    /**
     * Raised by each start that fetches a token and by every stop. The token callback compares
     * against it to spot stale requests.
     */
    private var mStartCount = 0

    override fun start(builder: TyDeviceActiveBuilder) {
        // A missing hgwBean is reported as INVALID_PARAMETER before any token request is made.
        if (builder.hgwBean == null) {
            builder.listener?.onActiveError(
                checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.WN)
            )
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            // Example: start takes id 1, then stop raises the count to 2, then the token arrives.
            // Since 1 != 2, active is skipped.
            val startId = ++mStartCount
            TyDeviceCommonManager.getInstance().getDeviceActiveTokenViaHomeId(builder.homeId, object :IDataCallBack<String>{
                override fun onError(errorCode: String, errorMessage: String) {
                    // Token failures are reported as GET_TOKEN_FAILURE with the service's message;
                    // the service's own error code is not passed on.
                    builder.listener?.onActiveError(
                        checkErrorBean(TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode, errorMessage, TyDeviceActiveModeEnum.WN)
                    )
                }

                override fun onSuccess(result: String) {
                    // The token is saved on the builder before the staleness check, so a later
                    // start with the same builder skips the fetch and calls active directly.
                    builder.token = result
                    if (startId != mStartCount) {
                        return
                    }
                    active(builder)
                }

            })
        } else{
            active(builder)
        }
    }


    /**
     * Internal, and called directly from start when the builder already has a token. Each call
     * assigns a new activator to mTyActivator.
     */
    internal fun active(builder: TyDeviceActiveBuilder){
        val activatorBuilder = TuyaGwActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setHgwBean(builder.hgwBean)
            .setTimeOut(builder.timeOut.toLong())
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    // Works the same way as the sub-device case: the message is parsed as a JSON
                    // array, each bean that passes checkLimitBean is tagged WN and reported on its
                    // own, and a null or empty array reports nothing.
                    if ("1007" == errorCode) {
                        val parseArray =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (parseArray != null && parseArray.isNotEmpty() == true) {
                            for (bean in parseArray) {
                                if (checkLimitBean(bean)) {
                                    bean?.mode = TyDeviceActiveModeEnum.WN
                                    builder.listener?.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        builder.listener?.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.WN
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener?.onActiveSuccess(deviceBean)
                    }
                }


                // Unknown step names are ignored. The casts expect a DeviceBean for binding and a
                // String for discovery.
                override fun onStep(step: String, data: Any) {
                    when (step) {
                        "device_bind_success" -> builder.listener.onBind((data as DeviceBean).devId)
                        "device_find" -> builder.listener.onFind(data as String)
                    }
                }
            })
        mTyActivator = TuyaHomeSdk.getActivatorInstance().newGwActivator(activatorBuilder)
        mTyActivator?.start()

    }

    override fun stop() {
        // Raising the counter first makes any pending token callback stale, so no activator starts
        // after stop.
        mStartCount++
        mTyActivator?.stop()
        clearCache()
    }

 }
