/*
 * Item decoration that reserves a gap after each child in getItemOffsets and paints a grey
 * rectangle into it in onDraw. Both use the same size and orientation, so the line fills the gap
 * exactly.
 */
package com.quavador.companionapp.module.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line between the items of a list: under each item for HORIZONTAL lines (a list that
 * scrolls vertically), right of each item for VERTICAL lines.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int size;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // About half a density-independent pixel, never less than one pixel: density 3.0 gives
        // round(1.5) = 2 px, and density 0.75 gives round(0.375) = 0, raised to 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Any orientation value other than HORIZONTAL takes the VERTICAL branch.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Spans the list's width inside its padding, starting at the child's bottom edge.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                // Runs the full padded height, starting at the child's right edge.
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
