/*
 * ViewPager that decides on each move of a touch whether the gesture stays with it or goes to its
 * parent, by toggling the parent's permission to intercept inside dispatchTouchEvent. lastX and
 * lastY carry the previous raw position from one move event to the next.
 */
package com.quavador.companionapp.module.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {


    /**
     * Only ACTION_MOVE updates these, so the first move of a gesture measures from the last point
     * of the previous gesture, or from -1 on the very first one.
     */
    public int lastX = -1;
    public int lastY = -1;


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int dealtX = 0;
        int dealtY = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 保证子View能够接收到Action_move事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:

                // 滑动使用的距离
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Example: moving 3 px across and 10 px down gives 3 < 10, so the parent may
                // intercept and this pager returns false without dispatching; equal distances
                // count as horizontal and keep the gesture here.
                if (dealtX < dealtY) {
                    // 纵向滑动时交给父容器处理，自身不再分发
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);

    }
}
