/*
 * Reports paging counts for a track list and lets the caller ask for the next page, which arrives
 * asynchronously.
 */
package com.jaltalor.platform.sdk;

/**
 * Where paging of a track list stands.
 */
public interface XmlyPage {
    int getTotalCount();

    int getTotalPage();

    int getCurrentPage();

    /**
     * Loads the following page; it arrives through the same AlbumDetailPage callback.
     */
    void loadNextPage();
}
