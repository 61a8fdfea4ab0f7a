/*
 * checkTime runs timeoutAction when more than timeout milliseconds have passed since startTime,
 * else noTimeoutAction; getString reads a string resource through the SDK application.
 */
package com.tuya.smart.deviceconfig.utils

import com.tuya.smart.deviceconfig.base.extension.res2String
import com.tuya.smart.sdk.TuyaSdk

inline fun checkTime(
        startTime: Long,
        timeout: Long, //ms
        noTimeoutAction: () -> Unit,
        timeoutAction: () -> Unit
) {
    // Strict comparison: an elapsed time exactly equal to timeout counts as not timed out.
    if ((System.currentTimeMillis() - startTime) > timeout) {
        timeoutAction()
    } else {
        noTimeoutAction()
    }
}

inline fun getString(
        strId: Int,
) = (strId.res2String(TuyaSdk.getApplication()))
