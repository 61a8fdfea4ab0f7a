package com.jaltalor.platform.http.bean.card;

import java.util.List;

/**
 * Stands for the knowledge-card bean of the audio-content platform's server API: a short list of
 * tracks with their author and cover.
 */
public class TrackListResult {
    private String author;
    private String coverUrl;
    private List<Track> tracks;

    public String getAuthor() {
        return author;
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
        private String detailId;
        private String detailTitle;
        private String detailImage;
        private String detailDesc;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The catalogue keeps the file's path; the address is on the media host.
         */
        public String getPlayUrl() {
            return com.jaltalor.platform.http.Catalogue.mediaUrl(playUrl);
        }

        public String getDetailId() {
            return detailId;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public String getDetailImage() {
            return detailImage;
        }

        public String getDetailDesc() {
            return detailDesc;
        }
    }
}
