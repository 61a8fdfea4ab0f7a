/*
 * Mutable track record passed to the host. Album and display fields are set together, while url
 * stays null until a play-address request fills it, so a track can be listed before it is
 * playable. Every field defaults to null, 0 or false until its setter runs.
 */
package com.jaltalor.platform.sdk;

/**
 * A track as the host sees it; url is filled from getBatchAudioUrl.
 */
public class XmlyTrack {
    private String id;
    private String title;
    private String artist;
    private String imgUrl;
    private boolean shouldPaid;
    /**
     * An int whose unit is not fixed here; check where it is set before converting it to a time.
     */
    private int duration;
    private long playCount;
    private int size;
    /**
     * Holds the owning album's id and title so a track can be shown on its own.
     */
    private String albumId;
    private String albumTitle;
    /**
     * Null until set; it is matched to an XmlyAudioUrl by comparing this track's id with
     * XmlyAudioUrl.getId.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isShouldPaid() {
        return shouldPaid;
    }

    public void setShouldPaid(boolean shouldPaid) {
        this.shouldPaid = shouldPaid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
