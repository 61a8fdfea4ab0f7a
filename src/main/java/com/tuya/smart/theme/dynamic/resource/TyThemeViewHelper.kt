/*
 * Reads colors, dimensions and drawables from a TypedArray of view attributes, with a second path
 * used only when TyTheme.isDebug() is true. In that path each getter first fetches the raw
 * TypedValue at the index. If there is none, it uses the matching TypedArray getter. Otherwise it
 * resolves the value itself through OptToolBox or the application Resources from MicroContext, so
 * resource ids are looked up again at call time. Outside debug every getter simply passes through
 * to TypedArray.
 */
package com.tuya.smart.theme.dynamic.resource

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox

object TyThemeViewHelper {

    @JvmStatic
    fun getColor(typedArray: TypedArray, index: Int, defaultValue: Int): Int {
        if (TyTheme.isDebug()) {
            val outValue = TypedValue()
            // getValue returns false when the index holds no value, and then the TypedArray's own
            // default handling applies.
            if (!typedArray.getValue(index, outValue)) {
                return typedArray.getColor(index, defaultValue)
            }
            // A TYPE_NULL value returns defaultValue without any lookup.
            return if (outValue.type == TypedValue.TYPE_NULL) {
                defaultValue
            } else {
                // optColor reads the color again by resourceId when one is set and uses the inline
                // data otherwise; a state list contributes only its default color, and a null
                // result gives 0.
                val colorStateList = OptToolBox.optColor(MicroContext.getApplication(), outValue)
                colorStateList?.defaultColor ?: 0
            }
        }
        return typedArray.getColor(index, defaultValue)
    }

    @JvmStatic
    fun getColorStateList(typedArray: TypedArray, index: Int): ColorStateList? {
        if (TyTheme.isDebug()) {
            val outValue = TypedValue()
            if (!typedArray.getValue(index, outValue)) {
                return typedArray.getColorStateList(index)
            }
            // Unlike getColor, there is no TYPE_NULL check here, so whatever TypedValue was read
            // goes straight to OptToolBox.optColor.
            return OptToolBox.optColor(MicroContext.getApplication(), outValue)
        }
        return typedArray.getColorStateList(index)
    }

    @JvmStatic
    fun getDimension(typedArray: TypedArray, index: Int, defaultValue: Float): Float {
        if (TyTheme.isDebug()) {
            val outValue = TypedValue()
            if (!typedArray.getValue(index, outValue)) {
                return typedArray.getDimension(index, defaultValue)
            }
            return when (outValue.type) {
                TypedValue.TYPE_NULL -> {
                    defaultValue
                }
                // A literal dimension arrives with resourceId 0 and is converted from its packed
                // complex data using the application's display metrics, while a value that came
                // from a dimen resource is read again by its id.
                TypedValue.TYPE_DIMENSION -> {
                    if (outValue.resourceId == 0) {
                        TypedValue.complexToDimension(outValue.data, MicroContext.getApplication().resources.displayMetrics)
                    } else {
                        MicroContext.getApplication().resources.getDimension(outValue.resourceId)
                    }
                }
                else -> {
                    // Any other value type goes back to TypedArray.getDimension with the same
                    // default.
                    typedArray.getDimension(index, defaultValue)
                }
            }
        }
        return typedArray.getDimension(index, defaultValue)
    }

    @JvmStatic
    fun getDimensionPixelOffset(typedArray: TypedArray, index: Int, defaultValue: Int): Int {
        if (TyTheme.isDebug()) {
            val outValue = TypedValue()
            if (!typedArray.getValue(index, outValue)) {
                return typedArray.getDimensionPixelOffset(index, defaultValue)
            }
            return when (outValue.type) {
                TypedValue.TYPE_NULL -> {
                    defaultValue
                }
                TypedValue.TYPE_DIMENSION -> {
                    if (outValue.resourceId == 0) {
                        // complexToDimensionPixelOffset truncates, whereas the PixelSize variant
                        // below rounds and keeps a non-zero size at least one pixel; for example
                        // 0.4px gives offset 0 but size 1.
                        TypedValue.complexToDimensionPixelOffset(outValue.data, MicroContext.getApplication().resources.displayMetrics)
                    } else {
                        MicroContext.getApplication().resources.getDimensionPixelOffset(outValue.resourceId)
                    }
                }
                else -> {
                    typedArray.getDimensionPixelOffset(index, defaultValue)
                }
            }
        }
        return typedArray.getDimensionPixelOffset(index, defaultValue)
    }

    @JvmStatic
    fun getDimensionPixelSize(typedArray: TypedArray, index: Int, defaultValue: Int): Int {
        if (TyTheme.isDebug()) {
            val outValue = TypedValue()
            if (!typedArray.getValue(index, outValue)) {
                return typedArray.getDimensionPixelSize(index, defaultValue)
            }
            return when (outValue.type) {
                TypedValue.TYPE_NULL -> {
                    defaultValue
                }
                TypedValue.TYPE_DIMENSION -> {
                    if (outValue.resourceId == 0) {
                        TypedValue.complexToDimensionPixelSize(outValue.data, MicroContext.getApplication().resources.displayMetrics)
                    } else {
                        MicroContext.getApplication().resources.getDimensionPixelSize(outValue.resourceId)
                    }
                }
                else -> {
                    typedArray.getDimensionPixelSize(index, defaultValue)
                }
            }
        }
        return typedArray.getDimensionPixelSize(index, defaultValue)
    }

    @JvmStatic
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable? {
        if (TyTheme.isDebug()) {
            val outValue = TypedValue()
            if (!typedArray.getValue(index, outValue)) {
                return typedArray.getDrawable(index)
            }
            // The theme argument is null, so any theme-based lookup OptToolBox makes for this
            // drawable takes its no-theme path.
            return OptToolBox.optDrawable(MicroContext.getApplication(), outValue, null)
        }
        return typedArray.getDrawable(index)
    }

}
