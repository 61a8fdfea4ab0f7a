/*
 * Runs lightning activation over a list of search beans. start() validates the list and, when the
 * builder has no token, fetches one for the home before calling active(). active() builds the
 * activator and forwards its results to the caller's listener tagged LIGHTNING. mStartCount ties
 * each asynchronous token fetch to the start that made it, so a later stop() or start() makes an
 * older fetch result skip activation.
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
import com.tuya.smart.home.sdk.api.ITuyaLightningActivator
import com.tuya.smart.home.sdk.builder.TuyaLightningDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaDevActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

class LightningDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Null until active() has run, so a stop() before then touches no activator.
     */
    private var mTyLightningActivator: ITuyaLightningActivator? = null

    /**
     * Raised by every stop() and by each start() that must fetch a token. A fetch result is acted
     * on only while the counter still equals the value it captured.
     */
    private var mStartCount = 0

    /**
     * 闪添激活·
     */
    fun active(builder: TyDeviceActiveBuilder) {
        // Skips the checks in start(), so callers invoking it directly must supply the search
        // beans and the token themselves.
        val tuyaLightningDevActivatorBuilder = TuyaLightningDevActivatorBuilder()
            .setLightningSearchBeanList(builder.lightningSearchBeans)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setListener(object : ITuyaDevActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // Devices rejected by checkSuccessBean produce no callback at all.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    // "1007": the error message carries a JSON list of limit beans
                    if ("1007" == errorCode) {
                        val tyDeviceActiveLimitBeans =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        // For 1007, only onActiveLimited is used: each bean passing checkLimitBean
                        // is retagged LIGHTNING. A null or empty list ends without any callback.
                        if (!tyDeviceActiveLimitBeans.isNullOrEmpty()) {
                            for (limitBean in tyDeviceActiveLimitBeans) {
                                if (checkLimitBean(limitBean)) {
                                    limitBean.mode = TyDeviceActiveModeEnum.LIGHTNING
                                    builder.listener.onActiveLimited(limitBean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.LIGHTNING
                            )
                        )
                    }
                }

            })

        val newLightningActivator =
            TuyaHomeSdk.getActivatorInstance().newLightningActivator()
        newLightningActivator.startActive(tuyaLightningDevActivatorBuilder)
        // Assigned after startActive(), so stop() reaches only the most recently started
        // activator.
        mTyLightningActivator = newLightningActivator
    }

    override fun start(builder: TyDeviceActiveBuilder) {
        if (builder.lightningSearchBeans.isNullOrEmpty()) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.LIGHTNING
                )
            )
            return
        }
        // The token arrives asynchronously. A stop() during this fetch finds no activator, so it
        // marks the pending result as stale and the callback then skips active().
        if (TextUtils.isEmpty(builder.token)) {
            // Example: the counter goes from 0 to 1 and startId is 1. A stop() before the token
            // arrives raises the counter to 2, so onSuccess sees 1 != 2 and returns. Without a
            // stop the values match and active() runs.
            val startId = ++mStartCount
            TyDeviceCommonManager.getInstance()
                .getDeviceActiveTokenViaHomeId(
                    builder.homeId,
                    object : IDataCallBack<String> {
                        override fun onSuccess(result: String) {
                            // The token is written to the builder even when the result is stale,
                            // so a later start() with this builder skips the fetch.
                            builder.token = result
                            if (startId != mStartCount) {
                                return
                            }
                            active(builder)
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            // A failed fetch is reported as GET_TOKEN_FAILURE with the returned
                            // message, and no activation is attempted.
                            builder.listener.onActiveError(
                                checkErrorBean(
                                    TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                    errorMessage,
                                    TyDeviceActiveModeEnum.LIGHTNING
                                )
                            )
                        }
                    }
                )
        } else {
            active(builder)
        }
    }

    override fun stop() {
        // Incremented before anything else, so a pending token fetch is treated as stale even
        // though no activator exists yet.
        mStartCount++
        mTyLightningActivator?.stopActive()
        clearCache()
    }
}
