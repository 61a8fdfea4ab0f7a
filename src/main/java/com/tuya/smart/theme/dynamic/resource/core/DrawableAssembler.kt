/*
 * Turns a parsed drawable XML element into a Drawable by dispatching on its root tag to the
 * matching builder function in the extension package. OptToolBox.optDrawable calls it after
 * XmlParser has parsed an .xml drawable resource, passing on the theme it received. Every builder
 * gets that theme except the nine-patch one. Elements flagged by isUnsupportedElement and tags
 * outside the listed set both give null, so callers get no drawable rather than an error.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.extension.bitmapDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.clipDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.colorDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.insetDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.isUnsupportedElement
import com.tuya.smart.theme.dynamic.resource.extension.layerListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.levelListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.ninePatchDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rippleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rotateDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.scaleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.shapeDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.stateListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.transitionDrawableAssemble

object DrawableAssembler {

    fun assemble(context: Context, element: Element, theme: Resources.Theme?): Drawable? {
        // The support check runs before the tag dispatch, so a flagged element returns null even
        // when its tag is listed below.
        if (isUnsupportedElement(element)) {
            return null
        }
        // Tags are the root element names of Android drawable XML, for example selector goes to
        // the state-list builder; matching is exact and case-sensitive.
        return when (element.tag) {
            "bitmap" -> bitmapDrawableAssemble(context, element, theme)
            "nine-patch" -> ninePatchDrawableAssemble(context, element)
            "color" -> colorDrawableAssemble(context, element, theme)
            "shape" -> shapeDrawableAssemble(context, element, theme)
            "selector" -> stateListDrawableAssemble(context, element, theme)
            "level-list" -> levelListDrawableAssemble(context, element, theme)
            "layer-list" -> layerListDrawableAssemble(context, element, theme)
            "transition" -> transitionDrawableAssemble(context, element, theme)
            "inset" -> insetDrawableAssemble(context, element, theme)
            "clip" -> clipDrawableAssemble(context, element, theme)
            "scale" -> scaleDrawableAssemble(context, element, theme)
            "rotate" -> rotateDrawableAssemble(context, element, theme)
            "ripple" -> rippleDrawableAssemble(context, element, theme)
            else -> null
        }
    }

}
