/*
 * Serializable page position of a playlist, built by chaining setters that return the same object.
 * pageSize and totalCount are fixed at construction, while the start and end indexes, kind and id
 * stay 0 or null until set.
 */
package com.jaltalor.platform.player.audio.entity;

import java.io.Serializable;

/**
 * Where a playlist stands in the pages of its source: page size, total count, the pages loaded and
 * the source's kind and id.
 */
public class PlaylistPage implements Serializable {
    private final int pageSize;
    private final int totalCount;
    /**
     * AlbumPageLoader copies these once, so later changes here do not move a loader that is
     * already built.
     */
    private int startPageIndex;
    private int endPageIndex;
    private int pageType;
    private String pageId;
    private String extraText;

    public PlaylistPage(int pageSize, int totalCount) {
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    public PlaylistPage setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
        return this;
    }

    public PlaylistPage setEndPageIndex(int endPageIndex) {
        this.endPageIndex = endPageIndex;
        return this;
    }

    /**
     * The source's extra text (a paid album's open track ids).
     */
    public PlaylistPage setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    /**
     * Kind and id are set together; AlbumPageLoader treats kinds 1 and 2 as albums and uses the id
     * as the album's id.
     */
    public PlaylistPage setPageId(int pageType, String pageId) {
        this.pageType = pageType;
        this.pageId = pageId;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getStartPageIndex() {
        return startPageIndex;
    }

    public int getEndPageIndex() {
        return endPageIndex;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPageId() {
        return pageId;
    }
}
