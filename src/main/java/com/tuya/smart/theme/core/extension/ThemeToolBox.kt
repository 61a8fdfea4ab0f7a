/*
 * Implements IThemeToolBox by forwarding each color call to the Int extensions, and answers
 * corner-shape checks from the theme bean that ThemeConfig returns at call time.
 */
package com.tuya.smart.theme.core.extension

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.CornerType

import java.util.Locale

class ThemeToolBox : IThemeToolBox {

    /**
     * Resolves to ColorUtil.blendARGB(other, color), so color is the second argument.
     */
    override fun blendColor(color: Int, other: Int): Int {
        return color.blendColor(other)
    }

    override fun disableColor(color: Int): Int {
        return color.disableColor()
    }

    override fun pressedColor(color: Int): Int {
        return color.pressedColor()
    }

    override fun greyColor(color: Int): Int {
        return color.greyColor()
    }

    override fun isDarkColor(color: Int): Boolean {
       return color.isDarkColor()
    }

    override fun isLightColor(color: Int): Boolean {
        return color.isLightColor()
    }

    override fun colorWithAlpha(color: Int, alpha: Float): Int {
      return color.asColorWithAlpha(alpha)
    }

    /**
     * Case-sensitive match against the lowercased enum name; Locale.ROOT keeps the lowercasing
     * independent of the device locale, and any other stored spelling yields false.
     */
    override fun isRectangularButton(): Boolean =
        ThemeConfig.getThemeBean().corner.buttonCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)

    override fun isRectangularCard(): Boolean =
        ThemeConfig.getThemeBean().corner.cardCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)

    override fun isRectangularAlert(): Boolean =
        ThemeConfig.getThemeBean().corner.alertCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)
}
