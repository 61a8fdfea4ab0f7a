/*
 * Draws evenly spaced page dots centred in the view, sized from the screen density. Each setter
 * triggers a redraw.
 */
package com.jaltalor.platform.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current one filled.
 */
public class RecyclePageCircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentItem;

    public RecyclePageCircleIndicator(Context context) {
        this(context, null);
    }

    public RecyclePageCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        // Dots sit one gap apart around the view's centre. At density 3 the radius is 9 px and the
        // gap 36 px, so 3 pages on a 300 px width start at 150 - 36 = 114 and fall at 114, 150 and
        // 186. With no pages nothing is drawn, and a currentItem outside the range leaves every
        // dot grey.
        float start = getWidth() / 2f - gap * (pageCount - 1) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentItem ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
