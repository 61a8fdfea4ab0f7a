/*
 * Derives foreground text colours N1 to N8 from the background they sit on. The overload taking
 * two ThemeTypes returns white for main-colour backgrounds. Otherwise it resolves the background
 * through ThemeColorTransformer.getColor and hands the integer to the other overload, which maps
 * each N slot to a base colour and an alpha. The alpha comes from themeBean.colorAlpha when set,
 * and otherwise from per-slot defaults chosen by the background's brightness.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil

object ThemeForegroundColorTransformer {

    /**
     * N8 is black on both light and dark backgrounds. Only the default alpha differs, 0.4 on light
     * and 0.7 on dark, and a configured n8 replaces either.
     */
    private fun getN8Color(colorAlphaN8Value: Float?, backgroundColor: Int): Int = with(ColorUtil) {
        val isLightColor = isLightColor(backgroundColor)
        val lightColor = "#000000"
        val darkColor = "#000000"
        val alphaStr = colorAlphaN8Value?.let { floatToString(it) } ?: if (isLightColor) floatToString(0.4f) else floatToString(0.7f)
        parseColor(appendAlphaChannel(if (isLightColor) lightColor else darkColor, alphaStr))
    }

    /**
     * Light backgrounds get black and dark ones white. A configured alpha replaces the default but
     * never changes the base colour. Example: N1 with no n1 set gives black at 0.9 on a light
     * background and white at 1 on a dark one.
     */
    private fun getTextColor(colorAlphaValue: Float?, backgroundColor: Int, lightDefaultValue: Float, darkDefaultValue: Float): Int = with(ColorUtil) {
        val isLightColor = isLightColor(backgroundColor)
        val lightColor = "#000000"
        val darkColor = "#FFFFFF"
        val alpha: Float
        if (colorAlphaValue != null) {
            alpha = colorAlphaValue
        } else if (isLightColor) {
            alpha = lightDefaultValue
        } else {
            alpha = darkDefaultValue
        }
        val alphaStr = floatToString(alpha)
        parseColor(appendAlphaChannel(if (isLightColor) lightColor else darkColor, alphaStr))
    }

    /**
     * Any variant of M1 to M4 as background gives opaque white whatever the foreground slot. M5
     * and all other backgrounds go through the resolved background colour.
     */
    fun getColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType, themeBean: ThemeBean): Int {
        // 当前背景处于主色的块，最终生成的颜色就是白色
        if (backgroundThemeType == ThemeType.M1 || backgroundThemeType == ThemeType.M1_1 || backgroundThemeType == ThemeType.M1_2
            || backgroundThemeType == ThemeType.M2 || backgroundThemeType == ThemeType.M2_1 || backgroundThemeType == ThemeType.M2_2
            || backgroundThemeType == ThemeType.M3 || backgroundThemeType == ThemeType.M3_1 || backgroundThemeType == ThemeType.M3_2
            || backgroundThemeType == ThemeType.M4 || backgroundThemeType == ThemeType.M4_1 || backgroundThemeType == ThemeType.M4_2
        ) {
            return ColorUtil.argb(1f, 1f, 1f, 1f)
        }
        return getColor(foregroundThemeType, ThemeColorTransformer.getColor(backgroundThemeType, themeBean), themeBean)
    }

    /**
     * Only N1 to N8 are accepted, and any other type throws UnsupportedConfigException.
     */
    fun getColor(foregroundThemeType: ThemeType, backgroundColor: Int, themeBean: ThemeBean): Int {
        return when (foregroundThemeType) {
            ThemeType.N1 -> {
                getTextColor(themeBean.colorAlpha.n1, backgroundColor, 0.9f, 1f)
            }
            ThemeType.N2 -> {
                getTextColor(themeBean.colorAlpha.n2, backgroundColor, 0.7f, 0.7f)
            }
            ThemeType.N3 -> {
                getTextColor(themeBean.colorAlpha.n3, backgroundColor, 0.5f, 0.5f)
            }
            ThemeType.N4 -> {
                getTextColor(themeBean.colorAlpha.n4, backgroundColor, 0.3f, 0.3f)
            }
            ThemeType.N5 -> {
                getTextColor(themeBean.colorAlpha.n5, backgroundColor, 0.7f, 1f)
            }
            ThemeType.N6 -> {
                getTextColor(themeBean.colorAlpha.n6, backgroundColor, 0.2f, 0.2f)
            }
            ThemeType.N7 -> {
                getTextColor(themeBean.colorAlpha.n7, backgroundColor, 0.1f, 0.1f)
            }
            ThemeType.N8 -> {
                getN8Color(themeBean.colorAlpha.n8, backgroundColor)
            }
            else -> throw UnsupportedConfigException("Unsupported type: ${foregroundThemeType.name}")
        }
    }

}
