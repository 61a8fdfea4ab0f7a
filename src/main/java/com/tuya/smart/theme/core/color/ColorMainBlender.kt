/*
 * Entry point for the M main colors. Each M method returns a new ColorTextBlender on that color,
 * and the m properties give the raw colors read from ThemeConfig on every access. How each method
 * builds its blender decides whether text on it starts as forced white.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class ColorMainBlender : IColorMainBlender {

    /**
     * M1 to M4_2 pass the ThemeType, so the blender records it. A first N call on these
     * backgrounds returns opaque white.
     */
    override fun M1() = ColorTextBlender(ThemeType.M1)
    override fun M1_1() = ColorTextBlender(ThemeType.M1_1)
    override fun M1_2() = ColorTextBlender(ThemeType.M1_2)
    override fun M2() = ColorTextBlender(ThemeType.M2)
    override fun M2_1() = ColorTextBlender(ThemeType.M2_1)
    override fun M2_2() = ColorTextBlender(ThemeType.M2_2)
    override fun M3() = ColorTextBlender(ThemeType.M3)
    override fun M3_1() = ColorTextBlender(ThemeType.M3_1)
    override fun M3_2() = ColorTextBlender(ThemeType.M3_2)
    override fun M4() = ColorTextBlender(ThemeType.M4)
    override fun M4_1() = ColorTextBlender(ThemeType.M4_1)
    override fun M4_2() = ColorTextBlender(ThemeType.M4_2)
    /**
     * M5 to M5_2 pass a resolved Int, leaving the type null. Their N colors therefore always come
     * from getThemeForegroundColor, even on the first call.
     */
    override fun M5() = ColorTextBlender(m5)
    override fun M5_1() = ColorTextBlender(m5_1)
    override fun M5_2() = ColorTextBlender(m5_2)

    /**
     * Unlike the M methods, these return the raw Int with no blender.
     */
    override val m1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M1)
    override val m1_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M1_1)
    override val m1_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M1_2)
    override val m2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M2)
    override val m2_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M2_1)
    override val m2_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M2_2)
    override val m3: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M3)
    override val m3_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M3_1)
    override val m3_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M3_2)
    override val m4: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M4)
    override val m4_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M4_1)
    override val m4_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M4_2)
    override val m5: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M5)
    override val m5_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M5_1)
    override val m5_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M5_2)
}
