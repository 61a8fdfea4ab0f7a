package com.jaltalor.platform.model.bean.xmly.album;

/**
 * Stands for the album reference inside a track of the audio-content platform's album API.
 */
public class TrackAlbumInfo {
    private long albumId;
    private String albumTitle;

    public long getAlbumId() {
        return albumId;
    }

    public String getId() {
        return String.valueOf(albumId);
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getTitle() {
        return albumTitle;
    }
}
