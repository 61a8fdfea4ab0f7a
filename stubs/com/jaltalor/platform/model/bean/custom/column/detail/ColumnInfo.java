package com.jaltalor.platform.model.bean.custom.column.detail;

/**
 * Stands for a column of the audio-content platform's column API.
 */
public class ColumnInfo {
    private long id;
    private String title;
    private String coverUrl;
    private String author;
    private String intro;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }
}
