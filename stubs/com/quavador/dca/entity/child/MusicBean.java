// Stand-in for the speaker-cloud SDK's MusicBean (not served): a track, as the device reports it in
// MQTT "data" (Gson-read) and as the cloud's album, play-list and collection answers carry it.
// musicType "3" is a hi-fi track; sort is the track's 1-based place in the device's play list.
package com.quavador.dca.entity.child;

public class MusicBean {
    private String musicId;
    private String musicTitle;
    private String musicType;
    private String play_url;
    private String albumName;
    private String artistsName;
    private String cover_url_middle;
    private String cover_url_large;
    private String from;
    private int duration;
    private int sort;
    private boolean isfav;
    private boolean isplay;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getArtistsName() {
        return artistsName;
    }

    public void setArtistsName(String artistsName) {
        this.artistsName = artistsName;
    }

    public String getCover_url_middle() {
        return cover_url_middle;
    }

    public void setCover_url_middle(String cover_url_middle) {
        this.cover_url_middle = cover_url_middle;
    }

    public void setCover_url_large(String cover_url_large) {
        this.cover_url_large = cover_url_large;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isIsfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    @Override
    public String toString() {
        return "MusicBean{musicId=" + musicId + ", musicTitle=" + musicTitle + ", sort=" + sort + ", isplay=" + isplay
                + ", isfav=" + isfav + "}";
    }
}
