package com.jaltalor.platform.model.bean.custom.listenlist.info;

/**
 * Stands for a listen list of the audio-content platform's listen-list API.
 */
public class ListenListInfo {
    private long id;
    private String title;
    private String coverUrl;
    private String announcerName;
    private String intro;
    private String description;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAnnouncerName() {
        return announcerName;
    }

    public String getIntro() {
        return intro;
    }

    public String getDescription() {
        return description;
    }
}
