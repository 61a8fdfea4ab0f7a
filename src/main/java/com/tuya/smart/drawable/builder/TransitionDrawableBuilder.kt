/*
 * Collects drawables in order and wraps them, as layers in that order, in a TransitionDrawable.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

class TransitionDrawableBuilder : DrawableWrapperBuilder<TransitionDrawableBuilder>() {

    /**
     * Never cleared, so repeated builds reuse the same layers.
     */
    private val mDrawableList = ArrayList<Drawable>()

    fun addDrawable(drawable: Drawable): TransitionDrawableBuilder = apply {
        mDrawableList.add(drawable)
    }

    override fun build(): TransitionDrawable = TransitionDrawable(mDrawableList.toTypedArray())
}
