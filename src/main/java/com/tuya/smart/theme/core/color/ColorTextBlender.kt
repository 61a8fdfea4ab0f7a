/*
 * Resolves N1 to N8 text colors against a background and lets them be layered. Each N method
 * stores its color, composites it onto bgColor, and returns the same object. In a chain such as
 * M1().N1().N2(), N2 is resolved against N1 already laid over M1. Only before the first N call, a
 * background created from an M1 to M4_2 type yields opaque white. Otherwise colors come from
 * ThemeConfig.getThemeForegroundColor with the current bgColor.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil

class ColorTextBlender : IColorTextBlender{

    /**
     * Holds the last N color chosen; 0 until an N method runs, which is what isNeedWhiteColor
     * checks.
     */
    private var color = 0
    /**
     * Starts as the background and is replaced by each N call's blend, so later lookups see the
     * layered result.
     */
    private var bgColor = 0
    /**
     * Set only by the ThemeType constructor; stays null for Int backgrounds, which never force
     * white.
     */
    private var backgroundThemeType:ThemeType? = null

    constructor(backgroundThemeType:ThemeType) {
        this.backgroundThemeType = backgroundThemeType
        bgColor = ThemeConfig.getThemeColor(backgroundThemeType)
    }

    constructor(bgColor:Int) {
        this.bgColor = bgColor
    }

    /**
     * True only while no N method has run and the type is one of the twelve M1 to M4_2 keys.
     */
    private fun isNeedWhiteColor():Boolean{
        if(color == 0){
            return backgroundThemeType == ThemeType.M1 ||
                    backgroundThemeType == ThemeType.M1_1 ||
                    backgroundThemeType == ThemeType.M1_2 ||
                    backgroundThemeType == ThemeType.M2 ||
                    backgroundThemeType == ThemeType.M2_1 ||
                    backgroundThemeType == ThemeType.M2_2 ||
                    backgroundThemeType == ThemeType.M3 ||
                    backgroundThemeType == ThemeType.M3_1 ||
                    backgroundThemeType == ThemeType.M3_2 ||
                    backgroundThemeType == ThemeType.M4 ||
                    backgroundThemeType == ThemeType.M4_1 ||
                    backgroundThemeType == ThemeType.M4_2

        }else{
            return false
        }
    }

    /**
     * The value read comes from the n1 getter, so it may be the forced white. After this call
     * color is nonzero, so later getters stop forcing white. The same holds for N2 to N8.
     */
    override fun N1(): ColorTextBlender {
        color = n1
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N2(): ColorTextBlender {
        color = n2
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N3(): ColorTextBlender {
        color = n3
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N4(): ColorTextBlender {
        color = n4
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N5(): ColorTextBlender {
        color = n5
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N6(): ColorTextBlender {
        color = n6
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N7(): ColorTextBlender {
        color = n7
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    override fun N8(): ColorTextBlender {
        color = n8
        bgColor = ColorUtil.blendARGB(color,bgColor)
        return this
    }

    /**
     * Resolved per access and changes no state; argb(1,1,1,1) is 0xFFFFFFFF, opaque white.
     */
    override val n1: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N1,bgColor)
            }

    override val n2: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N2,bgColor)
            }

    override val n3: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N3,bgColor)
            }

    override val n4: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N4,bgColor)
            }
    override val n5: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N5,bgColor)
            }

    override val n6: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N6,bgColor)
            }

    override val n7: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N7,bgColor)
            }

    override val n8: Int
        get() =
            if(isNeedWhiteColor()){
                ColorUtil.argb(1f,1f,1f,1f)
            }else{
                ThemeConfig.getThemeForegroundColor(ThemeType.N8,bgColor)
            }

}
