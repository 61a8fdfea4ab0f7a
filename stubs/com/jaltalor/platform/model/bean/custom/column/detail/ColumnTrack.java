package com.jaltalor.platform.model.bean.custom.column.detail;

/**
 * Stands for a track of a column in the audio-content platform's column API.
 */
public class ColumnTrack {
    private String id;
    private String title;
    private String author;
    private String coverUrl;
    private int duration;
    private long playCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return playCount;
    }
}
