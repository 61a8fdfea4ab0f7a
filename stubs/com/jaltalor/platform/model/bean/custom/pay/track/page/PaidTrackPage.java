package com.jaltalor.platform.model.bean.custom.pay.track.page;

import com.jaltalor.platform.model.bean.xmly.track.Track;

import java.util.List;

/**
 * Stands for one page of the tracks of a paid album in the audio-content platform's pay API.
 */
public class PaidTrackPage {
    private final List<Track> tracks;
    private final int totalCount;
    private final int totalPage;
    private final int currentPage;

    public PaidTrackPage(List<Track> tracks, int totalCount, int totalPage, int currentPage) {
        this.tracks = tracks;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
    }

    public List<Track> getTracks() {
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
