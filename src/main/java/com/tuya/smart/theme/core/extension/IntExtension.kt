/*
 * Int extensions that treat the receiver as a packed ARGB color and hand blending and alpha work
 * to ColorUtil; the disabled, pressed and grey variants derive from the color's alpha or
 * lightness.
 */
package com.tuya.smart.theme.core.extension

import androidx.annotation.FloatRange

import com.tuya.smart.theme.config.util.ColorUtil

fun Int.asColorWithAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
    return ColorUtil.colorWithAlpha(this, alpha)
}

fun Int.blendColor(other: Int): Int {
    // The receiver goes second and other goes first.
    return ColorUtil.blendARGB(other, this)
}

fun Int.disableColor(): Int {
    // Scales the current alpha to a fraction and keeps a fifth of it: alpha 255 gives 0.2, and
    // alpha 128 gives about 0.1.
    return asColorWithAlpha(ColorUtil.alpha(this) / 255.0f * 0.2f)
}

fun Int.pressedColor(): Int {
    val scrimColor = if (this.isLightColor()) {
        ColorUtil.argb(0.1f, 0.0f, 0.0f, 0.0f)
    } else {
        ColorUtil.argb(0.1f, 1.0f, 1.0f, 1.0f)
    }
    return ColorUtil.blendARGB(scrimColor, this)
}

// Translucent black over light colors, translucent white over dark ones
fun Int.greyColor(): Int {
    val scrimColor = if (this.isLightColor()) {
        ColorUtil.argb(0.05f, 0.0f, 0.0f, 0.0f)
    } else {
        ColorUtil.argb(0.1f, 1.0f, 1.0f, 1.0f)
    }
    // Returns the scrim alone; the receiver only chooses which scrim.
    return scrimColor
}


fun Int.isDarkColor(): Boolean = ColorUtil.isDarkColor(this)

fun Int.isLightColor(): Boolean = ColorUtil.isLightColor(this)
