/*
 * Formats the device's current default time-zone offset as a signed "±HH:MM" string, and falls
 * back to "+08:00" when the offset has no sign.
 */
package com.tuya.smart.activator.core.usecase.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CommonUtil {
    fun getTimeZone(): String {
        // Used when no sign appears in the zone's offset.
        var tz = "+08:00"
        val timeZone = TimeZone.getDefault()
        if (timeZone != null) {
            // The zone's offset now, such as "+0800" or "-0500".
            val zoneId = SimpleDateFormat("Z", Locale.US).format(Date())
            if (!TextUtils.isEmpty(zoneId)) {
                var index = zoneId.indexOf("+")
                if (index == -1) {
                    index = zoneId.indexOf("-")
                }
                if (index != -1) {
                    tz = zoneId.substring(index)
                }
                if (!tz.contains(":")) {
                    // Puts a colon after the sign and two hour digits, so "-0500" becomes
                    // "-05:00". The fallback already holds a colon and is left as it is.
                    tz = tz.substring(0, 3) + ":" + tz.substring(3)
                }
            }
        }
        return tz
    }
}
