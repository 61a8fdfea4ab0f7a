/*
 * Builds a StateListDrawable from drawable-to-state pairs. They are kept in insertion order
 * because the first matching entry wins.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder2 {

    /**
     * The drawable is the key, so adding the same drawable again replaces its states while keeping
     * its first position.
     */
    private var mStateDrawableHashMap = LinkedHashMap<Drawable, IntArray>(8)

    private fun setupStateListDrawable(drawable: StateListDrawable) {
        mStateDrawableHashMap.forEach {
            drawable.addState(it.value, it.key)
        }
        // Emptied after use, so a second build without new addState calls returns an empty
        // drawable.
        mStateDrawableHashMap.clear()
    }

    fun addState(drawable: Drawable, states: IntArray) = apply {
        mStateDrawableHashMap[drawable] = states
    }

    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        setupStateListDrawable(stateListDrawable)
        return stateListDrawable
    }

}
