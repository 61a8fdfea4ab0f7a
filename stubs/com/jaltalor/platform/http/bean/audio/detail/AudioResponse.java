package com.jaltalor.platform.http.bean.audio.detail;

/**
 * Stands for the audio-detail response of the audio-content platform's server API.
 */
public class AudioResponse {
    private final int code;
    private final String msg;
    private final Data data;

    public AudioResponse(int code, String msg, AudioData track) {
        this.code = code;
        this.msg = msg;
        this.data = new Data(track);
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final AudioData track;

        Data(AudioData track) {
            this.track = track;
        }

        public AudioData getTrack() {
            return track;
        }
    }

    public static class AudioData {
        private String id;
        private String trackId;
        private String title;
        private int duration;
        private String artist;
        private String url;
        private String imgUrl;
        private long playCount;

        public AudioData(String id, String title, int duration, String artist, String url, String imgUrl, long playCount) {
            this.id = id;
            this.trackId = id;
            this.title = title;
            this.duration = duration;
            this.artist = artist;
            this.url = url;
            this.imgUrl = imgUrl;
            this.playCount = playCount;
        }

        public String getId() {
            return id;
        }

        public String getTrackId() {
            return trackId;
        }

        public String getTitle() {
            return title;
        }

        public int getDuration() {
            return duration;
        }

        public String getArtist() {
            return artist;
        }

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getPlayCount() {
            return playCount;
        }
    }
}
