package com.jaltalor.platform.http.bean.resource.album;

/**
 * Stands for the album bean of the audio-content platform's resource API.
 */
public class Album {
    private long id;
    private String title;
    private String coverUrl;
    private String intro;
    private boolean paid;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return intro;
    }

    public boolean isPay() {
        return paid;
    }
}
