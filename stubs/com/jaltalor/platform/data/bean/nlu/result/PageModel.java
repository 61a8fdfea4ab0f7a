package com.jaltalor.platform.data.bean.nlu.result;

/**
 * Stands for the voice service's content of a result item: the album and track it names, and the
 * situation of a radio.
 */
public class PageModel {
    private final String albumId;
    private final String trackId;
    private final String situationTag;

    public PageModel(String albumId, String trackId, String situationTag) {
        this.albumId = albumId;
        this.trackId = trackId;
        this.situationTag = situationTag;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getSituationTag() {
        return situationTag;
    }
}
