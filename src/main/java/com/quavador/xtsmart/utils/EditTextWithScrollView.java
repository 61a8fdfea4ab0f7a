/*
 * Lets an EditText inside a scrolling parent scroll its own text first and hand the gesture to the
 * parent once the text reaches the top or bottom. onMeasure recomputes scrollable and scrollRange,
 * and onScrollChanged sets atScrollEdge. dispatchTouchEvent then turns the rest of that gesture
 * into cancels, and onTouchEvent decides whether the parent may intercept. ACTION_DOWN resets the
 * edge flag for each new gesture.
 */
package com.quavador.xtsmart.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @Description: 一个内部嵌套滑动view的EditText，使其滑动至内部边缘时不再滑动自身，把事件传递给外层的scrollView
 */
public class EditTextWithScrollView extends AppCompatEditText {
    public boolean scrollable;//内部EditText是否可滑动
    public int scrollRange;//内部EditText可滑动Y范围
    public boolean atScrollEdge = false;//自身是否已滑动到边缘

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    /**
     * 计算内部EditText是否可滑动
     */
    public final boolean computeScrollable() {
        int scrollY = getScrollY();
        // 计算是否可以滚动
        int scrollExtent = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Example: 400 px of text in a 150 px content area gives scrollRange 250, the largest
        // scrollY the text can reach.
        scrollRange = getLayout().getHeight() - scrollExtent;
        if (scrollRange == 0) return false;

        // With a positive range every scrollY satisfies one side, so the result is true; a
        // negative range, meaning text shorter than the view, gives false at scrollY 0.
        return ((scrollY > 0) || (scrollY < scrollRange - 1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts away from the edge, so the text gets the first chance to
                // scroll again.
                atScrollEdge = false;
                break;
        }
        if (atScrollEdge) {//若已滑动至边缘，改变Action为Cancel，将事件传递给外层View
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure because the text height changes as the user types.
        scrollable = computeScrollable();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Both ends count as edges: with scrollRange 250, reaching t 250 or t 0 hands the rest of
        // the gesture to the parent.
        if (t == scrollRange || t == 0) {//若已滑动至边缘，请求父级View拦截事件
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = super.onTouchEvent(event);
        if (scrollable) {
            if (!atScrollEdge) {//若未滑动到边缘，请求父级View不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {//内部EditText不可滑动，请求父级View的拦截事件
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return flag;
    }


}
