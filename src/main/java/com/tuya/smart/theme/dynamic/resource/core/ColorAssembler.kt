/*
 * Builds a ColorStateList from a parsed selector element, with one state entry per item child in
 * document order. Each item's color string goes through OptToolBox.optColor, and its state
 * attributes become signed framework attribute ids. All entries are then handed to
 * ColorStateListBuilder.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.StateSet

import com.tuya.smart.drawable.builder.ColorStateListBuilder
import com.tuya.smart.theme.dynamic.resource.bean.Element

object ColorAssembler {

    fun assemble(context: Context, element: Element, theme: Resources.Theme?): ColorStateList? {
        // Any root other than selector yields null, so callers must cope with a missing list.
        if (element.tag != "selector") return null
        val builder = ColorStateListBuilder()
        element.children.forEach {
            if (it.tag == "item") {
                val color = it.attributes.find { attribute -> attribute.name == "color" }?.value
                val colorStateList = color?.let { colorValue ->
                    OptToolBox.optColor(context = context, colorCompileValue = colorValue, theme = theme)
                }
                // An item whose color is missing or resolves to null still gets an entry, with
                // color 0.
                val colorDefaultValue = if (colorStateList == null) {
                    0
                } else {
                    colorStateList.defaultColor
                }
                val stateSet: IntArray
                // With no state_ attribute, the item matches every state through the wildcard set.
                if (it.attributes.none { attribute ->
                        attribute.name.contains("state_")
                    }) {
                    stateSet = StateSet.WILD_CARD
                } else {
                    // A negative attribute id marks a state that must be false
                    stateSet = it.attributes.filter { attribute ->
                        attribute.name != "color"
                    }
                        .map { attribute ->
                            val state = OptToolBox.optId(context, attribute.name, "attr")
                            // Once any name contains state_, every attribute except color is
                            // mapped through optId, which searches only the android package;
                            // toBoolean is true only for "true" in any case, so
                            // state_pressed="true" with state_enabled="false" gives the id of
                            // state_pressed and the negated id of state_enabled.
                            val status = attribute.value.toBoolean()
                            if (status) {
                                state
                            } else {
                                -state
                            }
                        }
                        .toIntArray()
                }
                builder.addState(colorDefaultValue, stateSet)
            }
        }
        return builder.build()
    }

}
