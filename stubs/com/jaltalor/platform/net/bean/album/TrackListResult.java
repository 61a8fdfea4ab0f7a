package com.jaltalor.platform.net.bean.album;

import java.util.List;

/**
 * Stands for the audio-content platform's bean of an album's track list: the album's id, title
 * and cover with its tracks.
 */
public class TrackListResult {
    private long albumId;
    private String albumTitle;
    private String coverUrl;
    private List<Track> tracks;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public static class Track {
        private String id;
        private String title;
        private String playUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
