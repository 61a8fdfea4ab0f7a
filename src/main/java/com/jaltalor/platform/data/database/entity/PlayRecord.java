/*
 * A plain holder for one row of play_record, filled field by field by PlayDatabase.
 */
package com.jaltalor.platform.data.database.entity;

/**
 * One listening of a track, kept until it is uploaded.
 */
public class PlayRecord {
    /**
     * Stays 0 until the record is read back from play_record, because insert leaves the id to the
     * database.
     */
    private int id;
    private String trackId;
    private String albumId;
    private String albumName;
    private String name;
    /**
     * Read back with getInt, as are playType and playedSecs; only startedAt uses getLong.
     */
    private int duration;
    private int playType;
    private int playedSecs;
    /**
     * Stored in the INTEGER startedAt column as a long, so the full millisecond value survives.
     */
    private long startedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The track's length in seconds.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The track's kind (Playable.getType()).
     */
    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getPlayedSecs() {
        return playedSecs;
    }

    public void setPlayedSecs(int playedSecs) {
        this.playedSecs = playedSecs;
    }

    /**
     * When the track started, in epoch milliseconds.
     */
    public long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }
}
