/*
 * Adapts SDK result callbacks to CertPinRefresher.IResultCallback, forwarding only the error
 * message, not the code; a null callback drops both outcomes.
 */
package com.tuya.smart.personal.data

import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.sdk.api.IResultCallback

class SetTempUnitCallbackWrapper(callback: CertPinRefresher.IResultCallback?): IResultCallback {

    private val callback: CertPinRefresher.IResultCallback? = callback

    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onError(code: String, error: String) {
        callback?.onError(error)
    }
}
