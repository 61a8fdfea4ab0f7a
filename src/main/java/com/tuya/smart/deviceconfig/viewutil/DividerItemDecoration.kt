/*
 * Draws list dividers for a RecyclerView in one of two orientations, using a theme color by
 * default or a drawable given to setDrawable. getItemOffsets reserves space beside each item, and
 * onDraw paints into that space through drawVertical or drawHorizontal, chosen by mOrientation.
 * The thickness reserved in getItemOffsets has to match what the draw methods paint. Vertical
 * dividers are 3 px tall under items, and horizontal ones are as wide as the drawable's
 * intrinsicWidth, at each item's right edge.
 */
package com.tuya.smart.deviceconfig.viewutil

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.theme.TyTheme

class DividerItemDecoration(orientation: Int) : RecyclerView.ItemDecoration() {

    private val mBounds: Rect = Rect()
    private var mOrientation: Int = 0
    private var mDivider: Drawable? = null

    companion object {
        val HORIZONTAL = 0
        val VERTICAL = 1
        private val TAG = "DividerItem"
    }

    init {
        mDivider = ColorDrawable(TyTheme.B3().n7)

        // Goes through setOrientation, so an invalid value makes the constructor throw
        // IllegalArgumentException.
        setOrientation(orientation)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (mOrientation == VERTICAL) {
            // Reserves three pixels below every item, matching top = bottom - 3 in drawVertical.
            outRect.set(0, 0, 0, 3)
        } else {
            outRect.set(0, 0, mDivider!!.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    fun setDrawable(drawable: Drawable) {
        mDivider = drawable
    }

    fun setOrientation(orientation: Int) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        mOrientation = orientation
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // save and restore undo the clipRect, so drawing done after this decoration is not
        // clipped.
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding, the divider spans only between the horizontal paddings and the
        // canvas is clipped to the padded area; otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // Stops before the last child, so the last laid-out item gets its offset but no divider.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the divider attached to an item while it animates. For
            // example, a decorated bottom of 120 with translationY 0 gives a divider from 117 to
            // 120.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - 3
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        // Unlike drawVertical, every child, including the last, gets a divider at its right edge.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
            val right = mBounds.right + Math.round(child.translationX)
            val left = right - mDivider!!.intrinsicWidth
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas)
        }
        canvas.restore()
    }
}
