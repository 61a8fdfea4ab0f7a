/*
 * A serializable track record: identity, display text, cover and stream addresses, album link, and
 * numbers for length, size, play count, order and kind. It holds no logic beyond invalidAlbum, and
 * any field may stay null or zero because nothing here checks a value. Being Serializable lets
 * whole lists of it be written to files by the player's stores.
 */
package com.jaltalor.platform.player.audio.entity;

import java.io.Serializable;

/**
 * One track of the player's list.
 */
public class Playable implements Serializable {
    private String id;
    private String title;
    private String artist;
    private String imgUrl;
    private String url;
    private String albumId;
    private String albumTitle;
    private int duration;
    private int size;
    private long playCount;
    private int orderNum;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * A track without an album to open.
     */
    public boolean invalidAlbum() {
        // True for a null and for an empty album id alike, so both count as having no album.
        return albumId == null || albumId.isEmpty();
    }

    /**
     * The kind of track; 4096 and 4097 are tracks of paid albums.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
