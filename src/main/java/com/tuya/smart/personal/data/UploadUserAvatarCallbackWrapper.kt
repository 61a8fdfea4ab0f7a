/*
 * Passes avatar upload results straight to the given callback; when the callback is null, success
 * and errors are ignored.
 */
package com.tuya.smart.personal.data

import com.tuya.smart.android.user.api.IBooleanCallback

class UploadUserAvatarCallbackWrapper(callback: IBooleanCallback?): IBooleanCallback {

    private val callback: IBooleanCallback? = callback

    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onError(s: String?, s1: String?) {
        callback?.onError(s, s1)
    }
}
