/*
 * getTrackId returns the same id, and getCoverUrl the same imgUrl.
 */
package com.jaltalor.platform.data.bean.net.category.subject;

/**
 * Stands for an audio of a subject in the audio-content platform's subject API.
 */
public class SubjectAudio {
    private String id;
    private String title;
    private String artist;
    private String imgUrl;
    private int duration;
    private long playCount;

    public String getId() {
        return id;
    }

    public String getTrackId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCoverUrl() {
        return imgUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return playCount;
    }
}
