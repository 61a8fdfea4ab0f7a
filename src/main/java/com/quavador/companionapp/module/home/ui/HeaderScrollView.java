/*
 * Slides a header out of view as the content below it is pushed up, by scrolling the whole layout
 * vertically between 0 and maxY pixels until only the header's minimum height shows. onMeasure
 * works out maxY and sizes the content to fill what is left under the collapsed header.
 * onInterceptTouchEvent uses the drag direction and helper to decide when to take a vertical drag
 * from the children, and onTouchEvent then turns the finger's motion into scrollBy calls. scrollTo
 * keeps every offset in range and reports the direction, and onScrollChanged reports the new
 * offset. The two touch methods share lastY and dragging.
 */
package com.quavador.companionapp.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.ScrollableHelper;

/**
 * A vertical layout whose first child is a header that scrolls away as the list below it is pushed
 * up, down to the header's minimum height, and comes back when the list is pulled down from its top.
 * The second child fills the layout's height. The listener hears each scroll position with the
 * largest one, and the direction of each drag (DIRECTION_UP, DIRECTION_DOWN).
 */
public class HeaderScrollView extends LinearLayout {
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * Holds the content's scrollable container, given through setCurrentScrollableContainer; only
     * its isTop answer is read, and only to decide on down-drags.
     */
    private final ScrollableHelper helper = new ScrollableHelper();
    /**
     * Distance in pixels a finger must move before a move counts as a drag, so taps and small
     * jitters still go to the children.
     */
    private final int touchSlop;
    private OnScrollListener listener;
    /**
     * Largest scroll offset: the header's measured height less its minimum height, never negative.
     * It is recomputed on every measure and stays 0 until a header has been measured.
     */
    private int maxY;
    /**
     * Reference y for the next move, set on down and moved forward each time a move is taken.
     */
    private float lastY;
    private boolean dragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);

        void onDirection(int direction);
    }

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View header = getChildAt(0);
        View content = getChildAt(1);
        int headerHeight = 0;
        if (header != null) {
            // An unspecified height lets the header take its natural height, whatever height the
            // layout itself has.
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = header.getMeasuredHeight();
            // Example: a 300 px header with a 100 px minimum gives maxY 200, so 100 px of the
            // header stays visible when it is fully collapsed.
            maxY = Math.max(0, headerHeight - header.getMinimumHeight());
        }
        if (content != null) {
            // The content is as tall as the layout less the header's collapsed part (headerHeight
            // - maxY). Example: layout 1000, header 300, maxY 200 gives content 900, laid out at
            // 300..1200, which is exactly 100..1000 on screen at scroll 200.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - (headerHeight - maxY)), MeasureSpec.EXACTLY));
        }
        // The layout takes the size its parent offers whatever the measure mode; children after
        // the second are neither measured nor laid out.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = getChildAt(0);
        View content = getChildAt(1);
        int headerHeight = header == null ? 0 : header.getMeasuredHeight();
        if (header != null) {
            // Children are always placed at their unscrolled positions; the header moves away only
            // through the view's scroll offset.
            header.layout(0, 0, r - l, headerHeight);
        }
        if (content != null) {
            content.layout(0, headerHeight, r - l, headerHeight + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, the same sign as an increase in scroll
                // offset.
                float dy = lastY - event.getY();
                // Once this returns true, the rest of the gesture comes to onTouchEvent. Resetting
                // lastY here keeps the slop distance from being applied as a jump.
                if (Math.abs(dy) > touchSlop && wantsDrag(dy)) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            // Up, cancel and any other action end the drag, so the next gesture starts undecided.
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The cast drops the fractional part on every move because lastY still advances.
            // Example: dy 2.7 scrolls 2 px and the 0.7 is lost.
            float dy = lastY - event.getY();
            lastY = event.getY();
            // scrollBy goes through the scrollTo override, so a drag past either end stops at 0 or
            // maxY.
            scrollBy(0, (int) dy);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Always claiming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Up-drags move the header while it is not fully gone; down-drags once the list is at its top.
     */
    private boolean wantsDrag(float dy) {
        // Example with maxY 200: at scroll 200 an up-drag returns false, so the list scrolls on
        // its own; at scroll 50 a down-drag returns true only if helper.isTop().
        return dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only y is clamped; x is passed on unchanged. Example with maxY 200: y -30 becomes 0 and
        // y 250 becomes 200.
        int target = Math.max(0, Math.min(y, maxY));
        // A target equal to the current offset skips both the direction callback and the scroll,
        // so pushing at either end reports nothing.
        if (target != getScrollY()) {
            if (listener != null) {
                // A larger offset means the header is collapsing and is reported as DIRECTION_UP;
                // a smaller one is DIRECTION_DOWN.
                listener.onDirection(target > getScrollY() ? DIRECTION_UP : DIRECTION_DOWN);
            }
            super.scrollTo(x, target);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // t is the new vertical offset, and maxY is the value from the latest measure.
            listener.onScroll(t, maxY);
        }
    }
}
