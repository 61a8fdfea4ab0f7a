/*
 * Logs a debug message tagged with the activity's simple class name.
 */
@file:JvmName("ExtKt")

package com.tuya.smart.tuyasmart_videocutter.helper

import android.app.Activity
import android.util.Log

fun Activity.log(message: String) {
    Log.d(this::class.java.simpleName, message)
}
