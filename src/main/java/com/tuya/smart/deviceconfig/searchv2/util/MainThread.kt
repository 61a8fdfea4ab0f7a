/*
 * Runs an action on the main thread: inline when the caller is already on it, otherwise posted to
 * one shared main-looper Handler.
 */
package com.tuya.smart.deviceconfig.searchv2.util

import android.os.Handler
import android.os.Looper

/**
 * Main thread util methods
 */
fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        mHandler.post { action() }
    }
}
private val mHandler by lazy { Handler(Looper.getMainLooper()) }
