/*
 * Converts an Int dp value to pixels using the system density, adding 0.5.
 */
package com.tuya.smart.activator.bluescan.ui.view

import android.content.res.Resources

fun Int.dp(): Float {
    return Resources.getSystem().displayMetrics.density * this + 0.5f
}
