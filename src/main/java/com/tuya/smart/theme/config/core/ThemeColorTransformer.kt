/*
 * Resolves a theme slot to an ARGB integer from the colour strings in a ThemeBean. getColor is the
 * public entry. It parses b1 as the base background, then sends B slots through getBackgroundColor
 * and M slots through getMainColor, passing each slot's own configured string. Both helpers share
 * getPressColor for the pressed _2 variants. Every light/dark decision for backgrounds is made on
 * the b1 base. Any other slot throws UnsupportedConfigException.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil

object ThemeColorTransformer {

    /**
     * Plain slots return the base or configured colour, and _2 slots pass that same colour through
     * getPressColor. backgroundColor is always the parsed b1 base, while backgroundColorStr is
     * read only for B2 to B5.
     */
    private fun getBackgroundColor(backgroundThemeType: ThemeType, backgroundColorStr: String?, backgroundColor: Int): Int {
        when (backgroundThemeType) {
            ThemeType.B1 -> {
                return backgroundColor
            }
            ThemeType.B1_2 -> {
                // 按下效果在 B1 颜色基础上根据亮暗处理
                return getPressColor(backgroundColor)
            }
            ThemeType.B2, ThemeType.B3, ThemeType.B4, ThemeType.B5 -> {
                // 配置了 B2 ~ B5 时使用其颜色，否则根据 B1 颜色亮暗选取白色或者白色 10% 叠加
                return getCommonBgColor(backgroundColorStr, backgroundColor)
            }
            ThemeType.B2_2, ThemeType.B3_2, ThemeType.B4_2, ThemeType.B5_2 -> {
                // 按下效果在 B2 ~ B5 颜色基础上根据亮暗处理
                return getPressColor(getCommonBgColor(backgroundColorStr, backgroundColor))
            }
            ThemeType.B6 -> {
                // 根据 B1 颜色亮暗选取白色或者白色 10% 叠加
                return getListBgColor(backgroundColor)
            }
            ThemeType.B6_2 -> {
                // 按下效果在 B6 颜色基础上根据亮暗处理
                return getPressColor(getListBgColor(backgroundColor))
            }
            else -> throw UnsupportedConfigException("Unsupported config type: ${backgroundThemeType.name}")
        }
    }

    /**
     * A null or empty colorStr counts as unset and falls back by the brightness of the b1 base:
     * white for a light base, a 10% white overlay on the base for a dark one. Both fallbacks are
     * computed even when the configured string wins.
     */
    private fun getCommonBgColor(colorStr: String?, color: Int): Int = with(ColorUtil) {
        // b1 黑白背景色
        val isLightColor = isLightColor(color)
        val lightColor = parseColor("#FFFFFF")
        val darkColor = blendARGB(argb(0.1f, 1f, 1f, 1f), color) // white 10% 叠加到背景上
        colorStr?.takeIf { it.isNotEmpty() }?.let { parseColor(it) } ?: if (isLightColor) lightColor else darkColor
    }

    private fun getListBgColor(color: Int): Int = with(ColorUtil) {
        // b1 黑白背景色
        val isLightColor = isLightColor(color)
        // This is fully opaque white, and unlike getCommonBgColor no configured value can replace
        // it.
        val lightColor = argb(1f, 1f, 1f, 1f)
        val darkColor = blendARGB(argb(0.1f, 1f, 1f, 1f), color) // white 10% 叠加到背景上
        if (isLightColor) lightColor else darkColor
    }

    /**
     * The brand string is the slot's configured value if non-empty, otherwise a fixed default per
     * family; M5 first tries m1. The suffix then picks the form: plain is parsed as is, _1 gets a
     * 20% alpha channel, and _2 goes through getPressColor.
     */
    private fun getMainColor(mainThemeType: ThemeType, brandColorStr: String?, themeBean: ThemeBean): Int = with(ColorUtil) {
        // 20% 透明度字符串
        val alphaStr = floatToString(0.2f)
        val brandColorValueStr = brandColorStr?.takeIf { it.isNotEmpty() }?.let { it } ?: run {
            when (mainThemeType) {
                ThemeType.M2, ThemeType.M2_1, ThemeType.M2_2 -> "#FF4444"
                ThemeType.M3, ThemeType.M3_1, ThemeType.M3_2 -> "#00CC99"
                ThemeType.M4, ThemeType.M4_1, ThemeType.M4_2 -> "#1989FA"
                ThemeType.M5, ThemeType.M5_1, ThemeType.M5_2 -> themeBean.colors.m1.takeIf { !it.isNullOrEmpty() }
                    ?: "#FF5A28" // 使用 M1 主色兜底
                else -> "#FF5A28"
            }
        }
        val color = when (mainThemeType) {
            ThemeType.M1, ThemeType.M2, ThemeType.M3, ThemeType.M4, ThemeType.M5 -> parseColor(brandColorValueStr)
            ThemeType.M1_1, ThemeType.M2_1, ThemeType.M3_1, ThemeType.M4_1, ThemeType.M5_1 -> parseColor(appendAlphaChannel(brandColorValueStr, alphaStr))
            ThemeType.M1_2, ThemeType.M2_2, ThemeType.M3_2, ThemeType.M4_2, ThemeType.M5_2 -> getPressColor(parseColor(brandColorValueStr))
            else -> parseColor(brandColorValueStr)
        }
        color
    }

    /**
     * Light colours get a 10% black overlay and dark ones a 10% white overlay, blended onto the
     * colour. For example, a b1 judged light makes B1_2 the b1 colour under 10% black.
     */
    private fun getPressColor(color: Int): Int = with(ColorUtil) {
        val pressAlphaColor = if (isLightColor(color)) {
            argb(0.1f, 0f, 0f, 0f)
        } else {
            argb(0.1f, 1f, 1f, 1f)
        }
        // 按下效果在原颜色基础上根据亮暗处理
        blendARGB(pressAlphaColor, color)
    }

    /**
     * A null b1 falls back to #F8F8F8, and this parsed value is the base for every B slot.
     */
    fun getColor(type: ThemeType, themeBean: ThemeBean): Int = with(ColorUtil) {
        val defaultColorStr = "#F8F8F8"
        val bgColor = parseColor(themeBean.colors.b1 ?: defaultColorStr)
        val color = when (type) {
            // B1 ~ B5, B6
            ThemeType.B1, ThemeType.B1_2 -> {
                getBackgroundColor(type, themeBean.colors.b1, bgColor)
            }
            ThemeType.B2, ThemeType.B2_2 -> {
                getBackgroundColor(type, themeBean.colors.b2, bgColor)
            }
            ThemeType.B3, ThemeType.B3_2 -> {
                getBackgroundColor(type, themeBean.colors.b3, bgColor)
            }
            ThemeType.B4, ThemeType.B4_2 -> {
                getBackgroundColor(type, themeBean.colors.b4, bgColor)
            }
            ThemeType.B5, ThemeType.B5_2 -> {
                getBackgroundColor(type, themeBean.colors.b5, bgColor)
            }
            ThemeType.B6, ThemeType.B6_2 -> {
                // B6 takes no configured colour, so an empty string is passed, and
                // getBackgroundColor never reads it for B6.
                getBackgroundColor(type, "", bgColor)
            }
            // M1 ~ M5
            ThemeType.M1, ThemeType.M1_1, ThemeType.M1_2 -> {
                val brandColorStr = themeBean.colors.m1
                getMainColor(type, brandColorStr, themeBean)
            }
            ThemeType.M2, ThemeType.M2_1, ThemeType.M2_2 -> {
                val brandColorStr = themeBean.colors.m2
                getMainColor(type, brandColorStr, themeBean)
            }
            ThemeType.M3, ThemeType.M3_1, ThemeType.M3_2 -> {
                val brandColorStr = themeBean.colors.m3
                getMainColor(type, brandColorStr, themeBean)
            }
            ThemeType.M4, ThemeType.M4_1, ThemeType.M4_2 -> {
                val brandColorStr = themeBean.colors.m4
                getMainColor(type, brandColorStr, themeBean)
            }
            ThemeType.M5, ThemeType.M5_1, ThemeType.M5_2 -> {
                val brandColorStr = themeBean.colors.m5
                getMainColor(type, brandColorStr, themeBean)
            }
            else -> throw UnsupportedConfigException("Unsupported config type: ${type.name}")
        }
        color
    }

}
