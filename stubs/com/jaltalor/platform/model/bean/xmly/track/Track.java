package com.jaltalor.platform.model.bean.xmly.track;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.Announcer;
import com.jaltalor.platform.model.bean.xmly.album.TrackAlbumInfo;

/**
 * Stands for the track bean of the audio-content platform's album, search and radio APIs.
 */
public class Track {
    private long id;
    private String title;
    private Announcer announcer;
    private String coverUrl;
    private boolean free;
    private int duration;
    private long playCount;
    private long downloadSize;
    private TrackAlbumInfo album;
    private long albumId;
    private String playUrl;
    private String downloadUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isFree() {
        return free;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public TrackAlbumInfo getAlbum() {
        return album;
    }

    public String getAlbumId() {
        return String.valueOf(albumId);
    }

    /**
     * Null for a track the user may not play.
     */
    public String getPlayUrl() {
        return Catalogue.mediaUrl(playUrl);
    }

    public String getDownloadUrl() {
        return Catalogue.mediaUrl(downloadUrl);
    }
}
