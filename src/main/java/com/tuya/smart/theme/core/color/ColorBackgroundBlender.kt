/*
 * Entry point for the B background colors. Each B method reads the current theme color and wraps
 * it in a new ColorTextBlender through the Int constructor, so text colors chained from it never
 * take the forced-white path. The b properties give the raw colors.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class ColorBackgroundBlender : IColorBackgroundBlender {

    /**
     * Each call returns a fresh blender, so chains started from separate calls do not share state.
     */
    override fun B1() = ColorTextBlender(b1)
    override fun B1_2() = ColorTextBlender(b1_2)
    override fun B2() = ColorTextBlender(b2)
    override fun B2_2() = ColorTextBlender(b2_2)
    override fun B3() = ColorTextBlender(b3)
    override fun B3_2() = ColorTextBlender(b3_2)
    override fun B4() = ColorTextBlender(b4)
    override fun B4_2() = ColorTextBlender(b4_2)
    override fun B5() = ColorTextBlender(b5)
    override fun B5_2() = ColorTextBlender(b5_2)
    override fun B6() = ColorTextBlender(b6)
    override fun B6_2() = ColorTextBlender(b6_2)
    /**
     * Same as the B methods, but any ARGB Int can serve as the background.
     */
    override fun CustomColor(color: Int) = ColorTextBlender(color)

    /**
     * Getters read ThemeConfig on every access rather than caching, so they follow theme changes.
     */
    override val b1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B1)
    override val b1_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B1_2)
    override val b2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B2)
    override val b2_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B2_2)
    override val b3: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B3)
    override val b3_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B3_2)
    override val b4: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B4)
    override val b4_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B4_2)
    override val b5: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B5)
    override val b5_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B5_2)
    override val b6: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B6)
    override val b6_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B6_2)

}
