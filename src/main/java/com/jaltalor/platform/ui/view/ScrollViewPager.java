/*
 * Gates a ViewPager's touch handling behind a flag, so swipes turn pages only once the flag is
 * enabled.
 */
package com.jaltalor.platform.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that turns pages by swiping only once scrolling is enabled; pages still change from
 * code.
 */
public class ScrollViewPager extends ViewPager {
    /**
     * Starts out false, so a new pager ignores swipes until scrolling is enabled.
     */
    private boolean scrollEnable;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent passes touches on to the page's children and
        // stops the pager from dragging; setCurrentItem from code still works.
        return scrollEnable && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnable && super.onTouchEvent(event);
    }
}
