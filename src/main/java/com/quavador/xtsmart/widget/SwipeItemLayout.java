/*
 * Lays out a row whose first child spans the full width and whose other children sit side by side
 * beyond its right edge. It reveals those children by scrolling its own content horizontally.
 * getMenuWidth sums the widths of those children, open scrolls by that sum and close scrolls back
 * to 0. OnSwipeItemTouchListener, added to the RecyclerView, tracks which row a touch starts on.
 * It takes over horizontal drags past the touch slop and snaps the row open or shut on release,
 * while closeAllItems shuts every attached row.
 */
package com.quavador.xtsmart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to show its menu: the first child fills the row, the others lie to
 * its right. A RecyclerView drives the slide through OnSwipeItemTouchListener.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Only the first child is forced to the row's width; menu children keep the width
            // their layout params ask for.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            // height ends as the tallest child: content of 72 px and a button of 48 px give a row
            // of 72 px.
            height = Math.max(height, child.getMeasuredHeight());
        }
        // the menu is as tall as the row
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed left to right from x 0. In a 1080-wide row with buttons 200 and
            // 160 wide, the buttons sit at 1080–1280 and 1280–1440, off screen until the row
            // scrolls.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    /**
     * Any positive scroll counts, so a row left partly dragged is also open.
     */
    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        // Scrolling by the menu width brings exactly the menu into view: 360 in the example above.
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Closes every open row of the list.
     */
    public static void closeAllItems(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof SwipeItemLayout) {
                ((SwipeItemLayout) child).close();
            }
        }
    }

    /**
     * Slides the row under a horizontal drag; on release the row opens when more than half its
     * menu shows, else it closes. A touch that starts elsewhere closes the open row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row the current gesture began on, or null when it began outside any row.
         */
        private SwipeItemLayout item;
        private float downX;
        /**
         * The row's scroll at touch-down, so dragging a row that is already open continues from
         * its offset.
         */
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                // Touching another row or empty space closes the row left open by the previous
                // gesture.
                if (item != null && item != touched && item.isOpen()) {
                    item.close();
                }
                item = touched;
                downX = e.getX();
                startScroll = item == null ? 0 : item.getScrollX();
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && item != null
                    && Math.abs(e.getX() - downX) > touchSlop) {
                dragging = true;
                // Keeps the RecyclerView's parents from taking the gesture once it is a horizontal
                // drag.
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Returning true hands the rest of the gesture to onTouchEvent instead of letting the
            // list scroll.
            return dragging;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (item == null) {
                return;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Moving the finger left raises the scroll. With startScroll 0, a touch-down at
                // 900 and the finger now at 700, the scroll is 200, then clamped to the range 0 to
                // the menu width.
                int scroll = (int) (startScroll + downX - e.getX());
                item.scrollTo(Math.max(0, Math.min(item.getMenuWidth(), scroll)), 0);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Snaps at half the menu: with a 360 menu, a scroll of 200 opens the row and 180
                // closes it.
                if (item.getScrollX() > item.getMenuWidth() / 2) {
                    item.open();
                } else {
                    item.close();
                }
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
