/*
 * Layout manager for a horizontally paged grid. offsetX is the horizontal scroll in pixels and the
 * only state that changes. Every layout pass and every scroll scraps all views and calls fill,
 * which computes each item's cell from its index and adds only the cells that overlap the visible
 * width. Page size is rows times columns, page width is the inner width, and offsetX is always
 * kept between 0 and the last page's start.
 */
package com.jaltalor.platform.ui.horizontalpage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows by columns, row by row within a page, and the pages side by
 * side, one list width each.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Both are at least 1, so the page size is never 0 and the divisions below cannot fail.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // With no items, or before the list has a width, nothing is laid out.
        if (getItemCount() == 0 || getWidth() == 0) {
            return;
        }
        // A smaller item count or width can lower the last page's start, so the offset is pulled
        // back within range.
        offsetX = Math.min(offsetX, getMaxOffset());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        int pageWidth = getPageWidth();
        // Integer division: a 1000 px page with 3 columns gives cells of 333 px, and 1 px is left
        // unused.
        int cellWidth = pageWidth / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            // With 2 rows and 3 columns the page size is 6. Item 8 is then on page 1 at index 2:
            // column 2, row 0, and left = padding + pageWidth + 2 * cellWidth - offsetX.
            int page = i / getPageSize();
            int indexInPage = i % getPageSize();
            int left = getPaddingLeft() + page * pageWidth + (indexInPage % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (indexInPage / columns) * cellHeight;
            // Cells wholly to the left or right of the list are skipped, but the loop still visits
            // every item on each fill.
            if (left + cellWidth < 0 || left > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, pageWidth - cellWidth, getHeight() - cellHeight);
            // After the measure that includes margins, the view is measured again exactly at the
            // cell size, so every child fills its cell.
            view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
        }
    }

    private int getMaxOffset() {
        // Rounds up: 8 items with a page size of 6 make 2 pages, so the offset can reach one page
        // width.
        int pages = (getItemCount() + getPageSize() - 1) / getPageSize();
        return Math.max(0, (pages - 1) * getPageWidth());
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The scroll is clamped to the range, and the distance actually moved is returned, which
        // is 0 at either end.
        int target = Math.max(0, Math.min(getMaxOffset(), offsetX + dx));
        int moved = target - offsetX;
        offsetX = target;
        // Every scroll step scraps and rebuilds the whole layout at the new offset.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return moved;
    }

    @Override
    public void scrollToPosition(int position) {
        // Goes to the start of the page holding the position; position 7 with a page size of 6
        // goes to page 1. The offset is capped at the last page.
        offsetX = Math.min(getMaxOffset(), (position / getPageSize()) * getPageWidth());
        requestLayout();
    }

    public int getOffsetX() {
        return offsetX;
    }
}
