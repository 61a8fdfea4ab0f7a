/*
 * Subject entry whose three image getters all return coverUrl, and whose missing labels read as an
 * empty list.
 */
package com.jaltalor.platform.data.bean.net.category.subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for an entry of a subject in the audio-content platform's subject API: an album or a
 * track.
 */
public class RecordItem {
    private String id;
    private String albumId;
    private String title;
    private String coverUrl;
    private String intro;
    private int payType;
    private boolean vip;
    private List<String> labels;

    public String getId() {
        return id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImgUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isVip() {
        return vip;
    }

    public List<String> getLabels() {
        return labels == null ? new ArrayList<String>() : labels;
    }
}
