package com.jaltalor.platform.model.bean.xmly.album;

import com.google.gson.annotations.SerializedName;
import com.jaltalor.platform.model.bean.xmly.Announcer;

import java.util.List;

/**
 * Stands for the album bean of the audio-content platform's album API.
 */
public class Album {
    private long id;
    private String title;
    private String coverUrl;
    @SerializedName("trackCount")
    private long includeTrackCount;
    private boolean paid;
    private long playCount;
    private Announcer announcer;
    private String intro;
    private String richIntro;
    private String freeTrackIds;
    private List<AlbumPrice> priceTypeInfos;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public boolean isPaid() {
        return paid;
    }

    public long getPlayCount() {
        return playCount;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public String getIntro() {
        return intro;
    }

    public String getRichIntro() {
        return richIntro;
    }

    public String getFreeTrackIds() {
        return freeTrackIds;
    }

    public List<AlbumPrice> getPriceTypeInfos() {
        return priceTypeInfos;
    }
}
