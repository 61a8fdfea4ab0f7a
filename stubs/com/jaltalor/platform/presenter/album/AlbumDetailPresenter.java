package com.jaltalor.platform.presenter.album;

/**
 * Stands for the paging state of a track list of the audio-content platform's album API: page
 * size, total count and total pages as the server last reported them.
 */
public class AlbumDetailPresenter {
    private final int pageSize;
    private int totalCount;

    public AlbumDetailPresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalCount == 0 ? 0 : (totalCount + pageSize - 1) / pageSize;
    }
}
