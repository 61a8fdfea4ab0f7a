/*
 * Album answer whose fields are set once, in the constructor. This stub keeps a single cover url,
 * so the small, middle and large getters all return the same value.
 */
package com.jaltalor.platform.data.bean.album;

import com.jaltalor.platform.model.bean.xmly.track.Track;

import java.util.List;

/**
 * Stands for the audio-content platform's album-detail answer: the album's fields and one page of
 * its tracks.
 */
public class AlbumResponse {
    private final long id;
    private final String albumTitle;
    private final String albumIntro;
    private final String coverUrl;
    private final long playCount;
    private final String announcerNickname;
    private final int includeTrackCount;
    private final long subscribeCount;
    private final List<Track> tracks;

    public AlbumResponse(long id, String albumTitle, String albumIntro, String coverUrl, long playCount,
                         String announcerNickname, int includeTrackCount, long subscribeCount, List<Track> tracks) {
        this.id = id;
        this.albumTitle = albumTitle;
        this.albumIntro = albumIntro;
        this.coverUrl = coverUrl;
        this.playCount = playCount;
        this.announcerNickname = announcerNickname;
        this.includeTrackCount = includeTrackCount;
        this.subscribeCount = subscribeCount;
        this.tracks = tracks;
    }

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrl;
    }

    public String getCoverUrlMiddle() {
        return coverUrl;
    }

    public String getCoverUrlLarge() {
        return coverUrl;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getAnnouncerNickname() {
        return announcerNickname;
    }

    public int getIncludeTrackCount() {
        return includeTrackCount;
    }

    public long getSubscribeCount() {
        return subscribeCount;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
