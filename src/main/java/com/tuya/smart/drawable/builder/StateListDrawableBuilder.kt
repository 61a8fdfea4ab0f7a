/*
 * Builds a StateListDrawable for the normal, pressed, selected and disabled view states from
 * drawables set through chained setters. StateListDrawable picks the first added entry whose
 * states match the view, so the order of addState calls decides which drawable wins. Unset
 * optional states add no entry, and normal always goes last as the catch-all.
 */
package com.tuya.smart.drawable.builder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class StateListDrawableBuilder {

    /**
     * Defaults to a transparent ColorDrawable, so a builder with nothing set yields a drawable
     * that draws nothing.
     */
    private var normal: Drawable = ColorDrawable(Color.TRANSPARENT)
    private var pressed: Drawable? = null
    private var selected: Drawable? = null
    private var disabled: Drawable? = null

    /**
     * Order gives priority. A view that is both pressed and selected shows the pressed drawable. A
     * disabled and selected view shows the disabled one.
     */
    private fun setupStateListDrawable(drawable: StateListDrawable) {
        pressed?.let {
            drawable.addState(intArrayOf(android.R.attr.state_pressed), it)
        }
        disabled?.let {
            // The negated attribute matches when state_enabled is absent, which means the view is
            // disabled.
            drawable.addState(intArrayOf(-android.R.attr.state_enabled), it)
        }
        selected?.let {
            drawable.addState(intArrayOf(android.R.attr.state_selected), it)
        }
        // The wildcard matches every state set, so it must be added last. If added earlier, it
        // would hide every entry after it.
        drawable.addState(StateSet.WILD_CARD, normal)
    }

    /**
     * Each call makes a new StateListDrawable, but all of them hold the same Drawable instances.
     */
    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        setupStateListDrawable(stateListDrawable)
        return stateListDrawable
    }

    fun normal(normal: Drawable): StateListDrawableBuilder {
        this.normal = normal
        return this
    }

    fun pressed(pressed: Drawable?): StateListDrawableBuilder {
        this.pressed = pressed
        return this
    }

    fun selected(selected: Drawable?): StateListDrawableBuilder {
        this.selected = selected
        return this
    }

    fun disabled(disabled: Drawable?): StateListDrawableBuilder {
        this.disabled = disabled
        return this
    }
}
