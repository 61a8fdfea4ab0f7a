/*
 * Frame that holds one page and lets a rightward drag starting near its left edge close the page.
 * onInterceptTouchEvent records where the touch went down and takes over the gesture once it moves
 * right past the touch slop. onTouchEvent then moves the frame with translationX and, on release,
 * either snaps it back or calls onBackPressed on the host activity. The tracking flag is shared by
 * both methods and ties them to one gesture.
 */
package com.jaltalor.platform.ui.base.swipe;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a page so that a swipe from the left edge to the right goes back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edge;
    private final int touchSlop;
    private float downX;
    private boolean tracking;
    private boolean enabled = true;

    public SwipeBackLayout(Context context, View content) {
        super(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The edge strip is 24 dp wide in pixels; at density 3 it is 72 px.
        edge = (int) (24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Each new touch decides again whether it may swipe. A touch that goes down outside
            // the strip, or while swiping is off, is never intercepted.
            tracking = enabled && downX < edge;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && tracking) {
            // Only a rightward move beyond the slop takes the gesture. Leftward or short moves
            // stay with the children.
            return ev.getX() - downX > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            // Touches that are not part of a swipe get the default FrameLayout handling.
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // getX is measured within this view, which moves with its translation, so adding
            // translationX gives the finger's position in the parent. Subtracting downX then gives
            // the drag distance, floored at 0 so the page never moves left. With downX 10,
            // translation 50 and x 15, the translation becomes 55.
            setTranslationX(Math.max(0, ev.getX() + getTranslationX() - downX));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            tracking = false;
            // Only a release past a third of the width goes back; at a width of 1080 px the drag
            // must exceed 360 px. A cancelled gesture always snaps back.
            boolean back = ev.getAction() == MotionEvent.ACTION_UP && ev.getX() + getTranslationX() - downX > getWidth() / 3f;
            setTranslationX(0);
            // When the context is not an Activity the page snaps back and nothing else happens.
            if (back && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        }
        return true;
    }
}
