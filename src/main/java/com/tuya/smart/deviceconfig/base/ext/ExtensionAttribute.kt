/*
 * Formats seconds as zero-padded mm:ss text and gives fragments a shortcut to their Application.
 */
package com.tuya.smart.deviceconfig.base.ext

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment

fun formatToMinute(second: Long): String {
    val minutes = second / 60
    val seconds = second % 60
    // Each part below ten gets a leading zero, so 125 seconds gives minutes 2 and seconds 5, which
    // prints as "02:05".
    return if (minutes > 9) {
        if (seconds > 9) {
            String.format("%s:%s", minutes, seconds)
        } else {
            String.format("%s:0%s", minutes, seconds)
        }
    } else if (seconds > 9) {
        String.format("0%s:%s", minutes, seconds)
    } else {
        String.format("0%s:0%s", minutes, seconds)
    }
}


/**
 * Throws if the fragment has no context, so read it only while the fragment is attached.
 */
val Fragment.application: Application
   get() = context!!.applicationContext as Application
