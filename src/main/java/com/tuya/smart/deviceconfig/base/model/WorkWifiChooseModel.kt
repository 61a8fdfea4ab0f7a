/*
 * Fetches an activator token for the current home, and the help link from the user's common
 * service config, both through the Tuya SDK, with results going to optional callbacks.
 */
package com.tuya.smart.deviceconfig.base.model

import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken

class WorkWifiChooseModel {

    /**
     * Read once, on the first token request, so a later change of current home is not seen by this
     * instance.
     */
    private val mHomeId: Long by lazy {
        TuyaDeviceActivatorImpl.getInstance().currentHomeId
    }

    fun getDevConfigToken(token: ((String) -> Unit)?=null, outside: ((String?) -> Unit)?=null
    ) {
        TuyaHomeSdk.getActivatorInstance()
            .getActivatorToken(mHomeId, object : ITuyaActivatorGetToken {
                override fun onFailure(s: String?, s1: String?) {
                    // Only the error message reaches the caller, and the error code is dropped.
                    outside?.invoke(s1)
                }

                override fun onSuccess(s: String?) {
                    // A null or empty token calls neither callback.
                    if (s.isNullOrEmpty()) {
                        return
                    }
                    token?.invoke(s)
                }

            })
    }

    fun getExplainUrl(request: ((String) -> Unit)?=null) {
        TuyaHomeSdk.getUserInstance().getCommonServices(object : ICommonConfigCallback {
            override fun onSuccess(bean: CommonConfigBean?) {
                if (bean == null) {
                    return
                }
                request?.invoke(bean.router_help)
            }

            override fun onError(code: String, error: String) {
            }
        })
    }

}
