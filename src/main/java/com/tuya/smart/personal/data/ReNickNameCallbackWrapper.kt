/*
 * Forwards nickname-change results to the given callback unchanged; with a null callback both
 * outcomes are silently dropped.
 */
package com.tuya.smart.personal.data

import com.tuya.smart.android.user.api.IReNickNameCallback

class ReNickNameCallbackWrapper(callback: IReNickNameCallback?): IReNickNameCallback {

    private val callback: IReNickNameCallback? = callback

    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onError(code: String, error: String) {
        callback?.onError(code, error)
    }

}
