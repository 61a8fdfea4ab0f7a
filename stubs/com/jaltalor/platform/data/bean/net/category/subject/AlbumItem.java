/*
 * Album of a subject; getLabels turns a missing list into an empty one, so AlbumRequest's label
 * filter keeps it only when no label is selected.
 */
package com.jaltalor.platform.data.bean.net.category.subject;

import java.util.Collections;
import java.util.List;

/**
 * Stands for an album of a subject in the audio-content platform's subject API.
 */
public class AlbumItem {
    private long id;
    private long albumId;
    private String albumTitle;
    private String title;
    private String coverUrl;
    private String intro;
    private boolean paid;
    private String payExtra;
    private int episodeCount;
    private long playCount;
    private boolean vip;
    private List<String> labels;

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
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

    public boolean isPaid() {
        return paid;
    }

    public String getPayExtra() {
        return payExtra;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * The label values the album is found under.
     */
    public List<String> getLabels() {
        return labels == null ? Collections.<String>emptyList() : labels;
    }
}
