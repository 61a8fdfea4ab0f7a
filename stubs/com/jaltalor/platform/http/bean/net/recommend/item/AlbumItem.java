package com.jaltalor.platform.http.bean.net.recommend.item;

/**
 * Stands for a recommended album of the audio-content platform's recommendation API.
 */
public class AlbumItem {
    private long id;
    private String title;
    private String coverUrl;
    private String intro;
    private String categoryId;
    private long playCount;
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

    public String getIntro() {
        return intro;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getPlayCount() {
        return playCount;
    }

    public boolean isPaid() {
        return paid;
    }
}
