/*
 * Writes info-level messages under one tag only after setEnable(true); logging is off by default.
 */
package com.tuya.smart.theme.dynamic.resource.util

import android.util.Log

object Logger {
    private var enable = false
    private var TAG = "Theme-Log"

    fun log(msg: String) {
        if (!enable) return
        Log.i(TAG, msg)
    }

    fun setEnable(enable: Boolean) {
        Logger.enable = enable
    }
}
