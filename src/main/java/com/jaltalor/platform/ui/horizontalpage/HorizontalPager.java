/*
 * Adds paging to a list laid out by HorizontalPageLayoutManager. When scrolling stops, it finds
 * the page nearest the layout manager's offset, scrolls the rest of the way there, and reports the
 * page. setPage reports a page only when it differs from the last one reported. currentPage starts
 * at -1, and invalidate resets it to -1, so the first page after either one is always reported.
 */
package com.jaltalor.platform.ui.horizontalpage;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list laid out by HorizontalPageLayoutManager into pages: a scroll settles on the
 * nearest page, and each page change is reported.
 */
public class HorizontalPager {
    private RecyclerView recyclerView;
    private PageChangeListener listener;
    private int currentPage = -1;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    HorizontalPageLayoutManager manager = getManager();
                    // Nothing happens if the list has no HorizontalPageLayoutManager or the page
                    // width is still 0.
                    if (manager != null && manager.getPageWidth() > 0) {
                        // With an offset of 700 and a page width of 1000, 0.7 rounds to page 1 and
                        // the list scrolls another 300. When that scroll stops the distance is 0
                        // and the page is the same, so it is not reported twice.
                        int page = Math.round(manager.getOffsetX() / (float) manager.getPageWidth());
                        rv.smoothScrollBy(page * manager.getPageWidth() - manager.getOffsetX(), 0);
                        setPage(page);
                    }
                }
            }
        });
    }

    private HorizontalPageLayoutManager getManager() {
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        return manager instanceof HorizontalPageLayoutManager ? (HorizontalPageLayoutManager) manager : null;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Forgets the current page, for after the items or the list's width changed.
     */
    public void invalidate() {
        currentPage = -1;
    }

    public void scrollToPage(int page) {
        HorizontalPageLayoutManager manager = getManager();
        if (manager != null) {
            // Scrolls to the page's first item; the manager caps the offset at the last page.
            manager.scrollToPosition(page * manager.getPageSize());
        }
        // The page number is reported as given, whether or not the list could scroll there.
        setPage(page);
    }

    private void setPage(int page) {
        // A page equal to the last one reported is not reported again.
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChange2(page);
            }
        }
    }

    public interface PageChangeListener {
        void onPageChange2(int index);
    }
}
