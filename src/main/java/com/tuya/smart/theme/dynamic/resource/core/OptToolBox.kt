/*
 * Parses the string forms used in drawable and color XML, and turns TypedValues into colors,
 * dimensions and drawables. Strings take a few shapes: "#" hex colors, "@" followed by a decimal
 * resource id, "?" followed by a decimal attribute id, or literals with px, dip or % suffixes. The
 * string overloads of optColor and optDrawable resolve an id to a TypedValue and then use the
 * TypedValue overloads. optDrawable passes .xml files to XmlParser and DrawableAssembler.
 * Non-numeric ids make toInt throw NumberFormatException, and malformed hex makes Color.parseColor
 * throw IllegalArgumentException.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.tuya.smart.drawable.builder.ColorDrawableBuilder

object OptToolBox {

    // Left-pads the hex digits of short "#..." colors with zeros
    private fun optFixedColor(colorValue: String): String {
        var colorFullValue = colorValue
        if (!colorFullValue.startsWith("#")) {
            return colorFullValue
        }
        // The result always has eight hex digits: a string of 2 to 7 characters gets 9 minus its
        // length in zeros, so "#1234" becomes "#00001234"; 8 characters get one zero; 9 or more
        // pass through unchanged.
        when (colorFullValue.length) {
            in 2..7 -> {
                val builder = StringBuilder().apply {
                    repeat(9 - colorFullValue.length) {
                        append("0")
                    }
                }
                colorFullValue = String.format("#" + builder.toString() + "%s", colorFullValue.substring(1))
            }
            8 -> {
                colorFullValue = String.format("#0%s", colorFullValue.substring(1))
            }
        }
        return colorFullValue
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel; for example 10dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun isDpVale(context: Context, dpCompileValue: String): Boolean {
        // A resource counts only if its resolved type is a dimension; literals are checked only
        // for the dip suffix, so "12px" or "12sp" returns false.
        return if (dpCompileValue.contains("@")) {
            val value = TypedValue()
            // The text after "@" is read as a decimal resource id.
            context.resources.getValue(dpCompileValue.replace("@", "").toInt(), value, true)
            value.type == TypedValue.TYPE_DIMENSION
        } else {
            dpCompileValue.contains("dip")
        }
    }

    fun optColor(context: Context, colorCompileValue: String, theme: Resources.Theme? = null): ColorStateList? {
        return when {
            colorCompileValue.startsWith("#") -> {
                val colorFullValue = optFixedColor(colorCompileValue)
                ColorStateList.valueOf(Color.parseColor(colorFullValue))
            }
            colorCompileValue.startsWith("@") -> {
                val colorId = colorCompileValue.replace("@", "").toInt()
                // Id 0 means no resource and returns null instead of making a lookup that would
                // throw.
                if (colorId != 0) {
                    val typedValue = TypedValue()
                    context.resources.getValue(colorId, typedValue, true)
                    // A plain color resource becomes a single-color list, while anything else,
                    // such as a selector file, is loaded as a full ColorStateList.
                    val isColorType = typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT
                    if (isColorType) {
                        ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
                    } else {
                        ContextCompat.getColorStateList(context, colorId)
                    }
                } else {
                    null
                }
            }
            colorCompileValue.startsWith("?") -> {
                val attrId = colorCompileValue.replace("?", "").toInt()
                if (attrId != 0) {
                    val outValue = optTypedValue(attrId, context, theme)
                    // The attribute is resolved against the given theme first; a referenced
                    // resource is then read as a color, and an inline color uses its data
                    // directly.
                    if (outValue.resourceId != 0) {
                        ColorStateList.valueOf(ContextCompat.getColor(context, outValue.resourceId))
                    } else if (outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                        ColorStateList.valueOf(outValue.data)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    fun optDrawable(context: Context, drawableCompileValue: String, theme: Resources.Theme? = null): Drawable? {
        return when {
            drawableCompileValue.startsWith("#") -> {
                val colorFullValue = optFixedColor(drawableCompileValue)
                ColorDrawableBuilder()
                    .color(Color.parseColor(colorFullValue))
                    .build()
            }
            drawableCompileValue.startsWith("@") -> {
                val drawableId = drawableCompileValue.replace("@", "").toInt()
                if (drawableId != 0) {
                    val outValue = TypedValue()
                    // resolveRefs is true, so reference chains are followed and the TypedValue
                    // overload sees the final file path or color.
                    context.resources.getValue(drawableId, outValue, true)
                    optDrawable(context, outValue, theme)
                } else {
                    null
                }
            }
            drawableCompileValue.startsWith("?") -> {
                val attrId = drawableCompileValue.replace("?", "").toInt()
                if (attrId != 0) {
                    val outValue = optTypedValue(attrId, context, theme)
                    optDrawable(context, outValue, theme)
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    fun optFloat(floatCompileValue: String): Float {
        return if (floatCompileValue.contains("%")) {
            // A percentage becomes a fraction, for example "50%" gives 0.5; any other text must
            // parse as a float.
            floatCompileValue.replace("%", "").toFloat() / 100
        } else {
            floatCompileValue.toFloat()
        }
    }

    fun optGravity(gravityRes: String): Int {
        // A leading 0x prefix is removed and the rest is read as base 16, for example "0x11" gives
        // 17.
        return gravityRes.replace(Regex("^0[x|X]"), "").toInt(16)
    }

    fun optId(context: Context, idName: String, type: String): Int {
        val realName = if (idName.contains("@")) {
            idName.replace("@", "")
        } else {
            idName
        }
        // getIdentifier returns 0 for a name it cannot find in the android package.
        return context.resources.getIdentifier(realName, type, "android")
    }

    fun optPx(context: Context, dpCompileValue: String): Int {
        return when {
            dpCompileValue.startsWith("@") -> {
                val dimensionId = dpCompileValue.replace("@", "").toInt()
                // getDimension already converts to pixels, and the result is truncated, so 10.7
                // becomes 10.
                context.resources.getDimension(dimensionId).toInt()
            }
            dpCompileValue.startsWith("?") -> {
                val attrId = dpCompileValue.replace("?", "").toInt()
                val outValue = TypedValue()
                // This resolves against the context's own theme rather than a passed one, and a
                // non-dimension attribute gives 0.
                if (context.theme.resolveAttribute(attrId, outValue, true) && outValue.type == TypedValue.TYPE_DIMENSION) {
                    optPx(context, outValue).toInt()
                } else {
                    0
                }
            }
            // The px check comes before dip, and anything else, including sp units, gives 0;
            // "1.5px" truncates to 1.
            dpCompileValue.contains("px") -> {
                dpCompileValue.replace("px", "").toFloat().toInt()
            }
            dpCompileValue.contains("dip") -> {
                dp2px(context, dpCompileValue.replace("dip", "").toFloat())
            }
            else -> {
                0
            }
        }
    }

    fun optTypedValue(attrId: Int, context: Context, theme: Resources.Theme? = null): TypedValue {
        val outValue = TypedValue()
        // If the theme cannot resolve the id, it is read as a plain resource id, and getValue
        // throws Resources.NotFoundException when no such resource exists.
        if (theme != null) {
            if (!theme.resolveAttribute(attrId, outValue, true)) {
                context.resources.getValue(attrId, outValue, true)
            }
        } else {
            context.resources.getValue(attrId, outValue, true)
        }
        return outValue
    }

    fun optPx(context: Context, outValue: TypedValue): Float {
        return if (outValue.type == TypedValue.TYPE_DIMENSION) {
            outValue.getDimension(context.resources.displayMetrics)
        } else {
            0f
        }
    }

    fun optDrawable(context: Context, outValue: TypedValue, theme: Resources.Theme? = null): Drawable? {
        // A TYPE_STRING value holds a file path, and its extension decides the result: .xml is
        // parsed and assembled, .png is loaded directly, and any other file type yields null.
        return if (outValue.type == TypedValue.TYPE_STRING) {
            when {
                outValue.string.endsWith(".xml") -> {
                    val xmlRoot = XmlParser.parse(context.resources.getXml(outValue.resourceId))
                    DrawableAssembler.assemble(context, xmlRoot, theme)
                }
                outValue.string.endsWith(".png") -> {
                    ContextCompat.getDrawable(context, outValue.resourceId)
                }
                else -> {
                    null
                }
            }
        } else {
            // Any other value is treated as a color, and only the default color of a state list is
            // kept.
            val colorValue = optColor(context, outValue)
            if (colorValue != null) {
                ColorDrawableBuilder()
                    .color(colorValue.defaultColor)
                    .build()
            } else {
                null
            }
        }
    }

    fun optColor(context: Context, outValue: TypedValue): ColorStateList? {
        val color = when {
            outValue.resourceId != 0 -> {
                if (outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                    ContextCompat.getColor(context, outValue.resourceId)
                } else {
                    // A resource that is not a color int, such as a selector, returns its full
                    // list straight away and skips the zero check below.
                    return ContextCompat.getColorStateList(context, outValue.resourceId)
                }
            }
            else -> {
                outValue.data
            }
        }
        // A resolved 0, which is also fully transparent black, is reported as null.
        return if (color == 0) {
            null
        } else {
            ColorStateList.valueOf(color)
        }
    }

}
