/*
 * Asks the Tuya activator API for an activator token for the home id held in ConfigConstant, and
 * hands the outcome to optional callbacks.
 */
package com.tuya.smart.deviceconfig.base.model

import android.content.Context
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken

internal class CommonModel(ctx: Context) : BaseModel(ctx) {
    fun getDevConfigToken(
        action: ((String) -> Unit)?=null,
        failAction: ((String?, String?) -> Unit)?=null) {
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(ConfigConstant.getHomeId(), object : ITuyaActivatorGetToken{
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                failAction?.invoke(errorCode, errorMsg)
            }

            override fun onSuccess(token: String?) {
                // A null or empty token calls neither callback, so the caller gets no answer at
                // all in that case.
                if (token.isNullOrEmpty()) {
                    return
                }
                action?.invoke(token)
            }

        })
    }

    override fun onDestroy() {
    }
}
