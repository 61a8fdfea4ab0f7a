/*
 * Holds one downloaded track's record as plain fields with getters and setters and no other logic.
 * getId and getTrackId both return the same id string. The album id is always kept as text,
 * whichever setAlbumId overload is used.
 */
package com.jaltalor.platform.database.download.entity;

/**
 * A downloaded track as the download database keeps it: where its file is and when it came.
 */
public class DownloadedTrack {
    private String id;
    private String title;
    private int duration;
    /**
     * An int, so sizes range up to 2147483647.
     */
    private int size;
    private String artist;
    private String url;
    private String albumId;
    private String filePath;
    /**
     * Set by the caller only; this class never stamps it with the current time.
     */
    private long time;

    public String getId() {
        return id;
    }

    public String getTrackId() {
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Stores the decimal form of the number, so 42 is kept as "42" and -7 as "-7", and getAlbumId
     * then returns that text.
     */
    public void setAlbumId(int albumId) {
        this.albumId = String.valueOf(albumId);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
