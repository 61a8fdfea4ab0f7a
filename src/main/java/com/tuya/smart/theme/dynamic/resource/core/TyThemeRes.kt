/*
 * Resolves a theme attribute into a color, color state list, dimension or drawable. Each public
 * getter first resolves the attribute with OptToolBox.optTypedValue. If the attribute points at a
 * resource, colors and dimensions whose entry names carry the ty_theme_color_ or ty_theme_dimen_
 * prefix are mapped by DynamicConfig to live values from TyTheme or ThemeConfig. Color state lists
 * and drawables are instead read as XML, parsed by XmlParser and built by ColorAssembler or
 * DrawableAssembler. A Resources.NotFoundException is logged and the getter returns its default of
 * 0, 0f or null.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.core.extension.asColorWithAlpha
import com.tuya.smart.theme.dynamic.resource.util.Logger

object TyThemeRes {

    private const val colorPrefix = "ty_theme_color_"
    private const val dimenPrefix = "ty_theme_dimen_"

    /**
     * Returned whenever no color can be resolved; as an ARGB int it is the same value as fully
     * transparent black.
     */
    private const val noResColor = 0

    private const val noResDimension = 0f

    /**
     * Only entry names starting with colorPrefix are resolved, so a plain color resource yields
     * noResColor rather than its own value; e.g. ty_theme_color_m1_n2_alpha_30 is handed on as the
     * rule m1_n2_alpha_30.
     */
    fun getColor(@AttrRes attr: Int, theme: Resources.Theme?): Int {
        val application = MicroContext.getApplication()
        try {
            val typedValue = OptToolBox.optTypedValue(attr, application, theme)
            // A resourceId of 0 means the attribute carries no resource reference, so the default
            // is returned.
            if (typedValue.resourceId != 0) {
                // xml resource
                val resourceName = application.resources.getResourceEntryName(typedValue.resourceId)
                if (resourceName.startsWith(colorPrefix)) {
                    // dynamic resource
                    return DynamicConfig.getColor(resourceName.replace(colorPrefix, ""))
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return noResColor
    }

    /**
     * Unlike getColor there is no prefix check: whatever resource the attribute references is read
     * as XML and assembled.
     */
    fun getColorStateList(@AttrRes attr: Int, theme: Resources.Theme?): ColorStateList? {
        val application = MicroContext.getApplication()
        try {
            val typedValue = OptToolBox.optTypedValue(attr, application, theme)
            if (typedValue.resourceId != 0) {
                // xml resource
                val xmlResourceParser = application.resources.getXml(typedValue.resourceId)
                return ColorAssembler.assemble(application, XmlParser.parse(xmlResourceParser), theme)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    fun getDimension(@AttrRes attr: Int): Float {
        val application = MicroContext.getApplication()
        try {
            // No theme is passed here, unlike the other three getters.
            val typedValue = OptToolBox.optTypedValue(attr, application, null)
            if (typedValue.resourceId != 0) {
                // xml resource
                val resourceName = application.resources.getResourceEntryName(typedValue.resourceId)
                if (resourceName.startsWith(dimenPrefix)) {
                    // dynamic resource
                    return DynamicConfig.getDimension(resourceName.replace(dimenPrefix, ""))
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return noResDimension
    }

    /**
     * The referenced resource is always read as XML, parsed and built into a Drawable with the
     * caller's theme.
     */
    fun getDrawable(@AttrRes attr: Int, theme: Resources.Theme?): Drawable? {
        val application = MicroContext.getApplication()
        try {
            val typedValue = OptToolBox.optTypedValue(attr, application, theme)
            if (typedValue.resourceId != 0) {
                // xml resource
                val xmlResourceParser = application.resources.getXml(typedValue.resourceId)
                return DrawableAssembler.assemble(application, XmlParser.parse(xmlResourceParser), theme)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * Turns the rule part of a resource name into a concrete value: for colors, a base color name,
     * optional n-steps and an optional alpha suffix; for dimensions, a fixed key.
     */
    internal object DynamicConfig {
        fun getColor(resRule: String): Int {
            // Worked example: for m1_alpha_30 the substring from the match is _alpha_30, which
            // becomes 30, and 30 / 100F gives 0.3. The text after _alpha_ must be all digits for
            // toInt, and values over 100 are clamped to 1.
            val alphaIndex = resRule.indexOf("_alpha_")
            var alpha = 1F
            if (alphaIndex != -1) {
                val str = resRule.substring(alphaIndex)
                alpha = str.replace("_alpha_", "").toInt() / 100F
                if (alpha > 1F) alpha = 1F
            }
            // remove alpha part
            val finalRule = resRule.replace(Regex("_alpha_[0-9]*"), "")
            val list = splitRule(finalRule)
            // A single token is a base color. Alpha is applied only to b1–b6 and m1–m5; the _1 and
            // _2 variants are returned as they are.
            if (list.size == 1) {
                return when (list[0]) {
                    "b1" -> TyTheme.b1.asColorWithAlpha(alpha)
                    "b2" -> TyTheme.b2.asColorWithAlpha(alpha)
                    "b3" -> TyTheme.b3.asColorWithAlpha(alpha)
                    "b4" -> TyTheme.b4.asColorWithAlpha(alpha)
                    "b5" -> TyTheme.b5.asColorWithAlpha(alpha)
                    "b6" -> TyTheme.b6.asColorWithAlpha(alpha)
                    "m1" -> TyTheme.m1.asColorWithAlpha(alpha)
                    "m2" -> TyTheme.m2.asColorWithAlpha(alpha)
                    "m3" -> TyTheme.m3.asColorWithAlpha(alpha)
                    "m4" -> TyTheme.m4.asColorWithAlpha(alpha)
                    "m5" -> TyTheme.m5.asColorWithAlpha(alpha)
                    "b1_2" -> TyTheme.b1_2
                    "b2_2" -> TyTheme.b2_2
                    "b3_2" -> TyTheme.b3_2
                    "b4_2" -> TyTheme.b4_2
                    "b5_2" -> TyTheme.b5_2
                    "b6_2" -> TyTheme.b6_2
                    "m1_1" -> TyTheme.m1_1
                    "m1_2" -> TyTheme.m1_2
                    "m2_1" -> TyTheme.m2_1
                    "m2_2" -> TyTheme.m2_2
                    "m3_1" -> TyTheme.m3_1
                    "m3_2" -> TyTheme.m3_2
                    "m4_1" -> TyTheme.m4_1
                    "m4_2" -> TyTheme.m4_2
                    "m5_1" -> TyTheme.m5_1
                    "m5_2" -> TyTheme.m5_2
                    else -> noResColor
                }
            }
            // With two or more tokens the first picks a blender object, e.g. b1_n2_n3 starts from
            // B1(). The alpha parsed above is not used on this path.
            var current: ColorTextBlender? = when (list[0]) {
                "b1" -> TyTheme.B1()
                "b2" -> TyTheme.B2()
                "b3" -> TyTheme.B3()
                "b4" -> TyTheme.B4()
                "b5" -> TyTheme.B5()
                "b6" -> TyTheme.B6()
                "m1" -> TyTheme.M1()
                "m2" -> TyTheme.M2()
                "m3" -> TyTheme.M3()
                "m4" -> TyTheme.M4()
                "m5" -> TyTheme.M5()
                "b1_2" -> TyTheme.B1_2()
                "b2_2" -> TyTheme.B2_2()
                "b3_2" -> TyTheme.B3_2()
                "b4_2" -> TyTheme.B4_2()
                "b5_2" -> TyTheme.B5_2()
                "b6_2" -> TyTheme.B6_2()
                "m1_1" -> TyTheme.M1_1()
                "m1_2" -> TyTheme.M1_2()
                "m2_1" -> TyTheme.M2_1()
                "m2_2" -> TyTheme.M2_2()
                "m3_1" -> TyTheme.M3_1()
                "m3_2" -> TyTheme.M3_2()
                "m4_1" -> TyTheme.M4_1()
                "m4_2" -> TyTheme.M4_2()
                "m5_1" -> TyTheme.M5_1()
                "m5_2" -> TyTheme.M5_2()
                else -> return noResColor
            }
            // Middle tokens step through the blender chain and the last token reads its color: for
            // b1_n2_n3, index 1 gives B1().N2() and index 2 returns that object's n3.
            list.forEachIndexed { index, rule ->
                if (index == list.size - 1) {
                    return when (rule) {
                        "n1" -> current?.n1 ?: noResColor
                        "n2" -> current?.n2 ?: noResColor
                        "n3" -> current?.n3 ?: noResColor
                        "n4" -> current?.n4 ?: noResColor
                        "n5" -> current?.n5 ?: noResColor
                        "n6" -> current?.n6 ?: noResColor
                        "n7" -> current?.n7 ?: noResColor
                        "n8" -> current?.n8 ?: noResColor
                        else -> noResColor
                    }
                }
                if (index > 0) {
                    // An unknown step name sets current to null, which makes the final lookup fall
                    // back to noResColor through the elvis operator.
                    current = when (rule) {
                        "n1" -> current?.N1()
                        "n2" -> current?.N2()
                        "n3" -> current?.N3()
                        "n4" -> current?.N4()
                        "n5" -> current?.N5()
                        "n6" -> current?.N6()
                        "n7" -> current?.N7()
                        "n8" -> current?.N8()
                        else -> null
                    }
                }
            }
            return noResColor
        }

        /**
         * The rule must match a key exactly. The ThemeConfig value is converted with
         * OptToolBox.dp2px against the application context and returned as a Float; unknown keys
         * give 0f.
         */
        fun getDimension(resRule: String): Float {
            val application = MicroContext.getApplication()
            return when (resRule) {
                "c1" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C1)).toFloat()
                "c2" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C2)).toFloat()
                "c1_1" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C1_1)).toFloat()
                "c1_2" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C1_2)).toFloat()
                "c1_3" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C1_3)).toFloat()
                "c3_1" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C3_1)).toFloat()
                "c3_2" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C3_2)).toFloat()
                "c3_3" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C3_3)).toFloat()
                "c3_4" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C3_4)).toFloat()
                else -> noResDimension
            }
        }

        /**
         * Regex.matches needs the whole segment to match, so only a single digit counts; a segment
         * such as 12 is kept as a token of its own.
         */
        private val regexDigit = "[0-9]".toRegex()

        /**
         * Splits on underscores and glues single-digit segments back onto the token before them.
         * For example m1_2_n4 splits into m1, 2 and n4; the 2 is appended as _2, and n4 then
         * flushes m1_2, giving [m1_2, n4].
         */
        private fun splitRule(finalRule: String): List<String> {
            val list = finalRule.split("_")
            val result = mutableListOf<String>()
            val builder = StringBuilder()
            list.forEach {
                if (regexDigit.matches(it)) {
                    // 判断是否数字
                    builder.append("_")
                    builder.append(it)
                } else {
                    // A non-digit segment closes the token being built, so it is added before the
                    // new token starts.
                    if (builder.isNotEmpty()) {
                        result.add(builder.toString())
                        builder.clear()
                    }
                    builder.append(it)
                }
            }
            // Flushes the last token, which the loop only adds when another non-digit segment
            // follows.
            if (builder.isNotEmpty()) {
                result.add(builder.toString())
            }
            return result
        }

    }
}
