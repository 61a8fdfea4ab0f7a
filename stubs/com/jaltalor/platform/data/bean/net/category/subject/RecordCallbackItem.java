/*
 * getLabels and getAlbums return a fresh empty list for null, while getAlbumList, getTrackList and
 * getAudios pass null through; AlbumRequest tests the first two for null to choose the list it
 * pages.
 */
package com.jaltalor.platform.data.bean.net.category.subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for a subject (record) of the audio-content platform's subject API: its header and its
 * albums, tracks or audios.
 */
public class RecordCallbackItem {
    private long id;
    private String title;
    private String coverUrl;
    private String description;
    private String intro;
    private String playCount;
    private String announcerName;
    private int type;
    private int styleId;
    private List<LabelItem> labels;
    private List<RecordItem> albums;
    private List<AlbumItem> albumList;
    private List<RecordItem> trackList;
    private List<SubjectAudio> audios;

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
        return description;
    }

    public String getIntro() {
        return intro;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getAnnouncerName() {
        return announcerName;
    }

    public int getType() {
        return type;
    }

    public int getStyleId() {
        return styleId;
    }

    public List<LabelItem> getLabels() {
        return labels == null ? new ArrayList<LabelItem>() : labels;
    }

    public List<RecordItem> getAlbums() {
        return albums == null ? new ArrayList<RecordItem>() : albums;
    }

    public List<AlbumItem> getAlbumList() {
        return albumList;
    }

    public List<RecordItem> getTrackList() {
        return trackList;
    }

    public List<SubjectAudio> getAudios() {
        return audios;
    }
}
