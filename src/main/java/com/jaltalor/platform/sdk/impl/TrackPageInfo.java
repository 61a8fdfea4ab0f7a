/*
 * Immutable snapshot of one delivered page's counts plus a callback supplied by the loader. The
 * counts never change, so a caller sees the advanced page only in the newer TrackPageInfo from the
 * next delivery.
 */
package com.jaltalor.platform.sdk.impl;

import com.jaltalor.platform.sdk.XmlyPage;

/**
 * Paging state of one delivered page; loadNextPage runs the loader's next-page step.
 */
public class TrackPageInfo implements XmlyPage {
    private final int totalCount;
    private final int totalPage;
    private final int currentPage;
    private final Runnable loadMore;

    public TrackPageInfo(int totalCount, int totalPage, int currentPage, Runnable loadMore) {
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.loadMore = loadMore;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void loadNextPage() {
        // Runs on the calling thread; any guard against loading past the last page lies in the
        // supplied Runnable.
        loadMore.run();
    }
}
