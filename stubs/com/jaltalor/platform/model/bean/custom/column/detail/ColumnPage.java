package com.jaltalor.platform.model.bean.custom.column.detail;

import java.util.List;

/**
 * Stands for one page of the tracks of a column in the audio-content platform's column API.
 */
public class ColumnPage {
    private final List<ColumnTrack> tracks;
    private final int totalCount;
    private final int totalPage;
    private final int currentPage;

    public ColumnPage(List<ColumnTrack> tracks, int totalCount, int totalPage, int currentPage) {
        this.tracks = tracks;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
    }

    public List<ColumnTrack> getTracks() {
        return tracks;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
