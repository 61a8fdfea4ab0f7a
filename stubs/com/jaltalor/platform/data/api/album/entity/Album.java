package com.jaltalor.platform.data.api.album.entity;

/**
 * Stands for the album bean of the audio-content platform's list, search and category APIs.
 */
public class Album {
    private long id;
    private String title;
    private String coverUrl;
    private String intro;
    private long playCount;
    private int trackCount;
    private boolean paid;
    private String payExtra;
    private int payType;

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCover() {
        return coverUrl;
    }

    /**
     * The catalogue keeps one cover size.
     */
    public String getCoverUrlLarge() {
        return coverUrl;
    }

    public String getIntro() {
        return intro;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getPayExtra() {
        return payExtra;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * How the album is sold, for the pay page; null for a free album.
     */
    public String getPaidInfo() {
        return payExtra;
    }
}
