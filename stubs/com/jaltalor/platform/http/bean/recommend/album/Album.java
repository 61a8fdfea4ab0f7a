package com.jaltalor.platform.http.bean.recommend.album;

import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;

/**
 * Stands for the recommended-album bean of the audio-content platform's server API.
 */
public class Album {
    private long id;
    private String title;
    private String coverUrl;
    private String intro;
    private long playCount;
    private int trackCount;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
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

    /**
     * Opens the album, as an album card does.
     */
    public ParamsBuilder getLink() {
        return new ParamsBuilder(23, String.valueOf(id), title);
    }
}
