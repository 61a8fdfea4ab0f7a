package com.jaltalor.platform.model.bean.xmly;

import com.jaltalor.platform.model.bean.xmly.track.Track;

import java.util.List;

/**
 * Stands for one page of a free album of the audio-content platform's album API: the album and
 * its tracks of that page.
 */
public class FreeAlbumDetail {
    private long albumId;
    private String albumTitle;
    private String coverUrl;
    private long playCount;
    private String announcerName;
    private String intro;
    private int totalCount;
    private int totalPage;
    private int currentPage;
    private List<Track> tracks;

    public FreeAlbumDetail(long albumId, String albumTitle, String coverUrl, long playCount, String announcerName, String intro,
                           int totalCount, int totalPage, int currentPage, List<Track> tracks) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.coverUrl = coverUrl;
        this.playCount = playCount;
        this.announcerName = announcerName;
        this.intro = intro;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.tracks = tracks;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getAnnouncerName() {
        return announcerName;
    }

    public String getIntro() {
        return intro;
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

    public List<Track> getTracks() {
        return tracks;
    }
}
