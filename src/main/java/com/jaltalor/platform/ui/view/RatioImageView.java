/*
 * Sizes an image view from its available width and a width to height ratio, and behaves as a plain
 * image view until a ratio is set.
 */
package com.jaltalor.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as wide as its space, with its height from a width:height ratio once one is set.
 */
public class RatioImageView extends AppCompatImageView {
    private int ratioWidth;
    private int ratioHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both parts are positive, the view measures normally, which also avoids dividing by
        // zero.
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height comes from the width alone, ignoring the height spec, using integer division:
        // a width of 300 at 16:9 gives 2700 / 16 = 168.
        setMeasuredDimension(width, width * ratioHeight / ratioWidth);
    }
}
