/*
 * Holds one downloaded album's record as plain fields with getters and setters, and it is
 * Serializable, so it can go through Java serialization as a whole. The id is kept as text.
 * getAlbumId returns it as stored, while getId returns an int made from it by DensityUtil.toInt.
 * getSource and getPayType read the same source field, so setSource changes both.
 */
package com.jaltalor.platform.database.download.entity;

import java.io.Serializable;

/**
 * A downloaded album as the download database keeps it. Its source tells the platform's albums
 * ("ximalaya") from paid ones ("ximalayaPay").
 */
public class Album implements Serializable {
    private String id;
    private String title;
    private String coverUrl;
    private String description;
    /**
     * Stored and returned as set; no method here reads or checks it.
     */
    private int type;
    private String source;
    /**
     * A plain count kept as set; nothing here derives it from tracks or bounds it, so keeping it
     * in step is up to the caller.
     */
    private int downloadedCount;

    public int getId() {
        return com.jaltalor.platform.utils.DensityUtil.toInt(id);
    }

    public String getAlbumId() {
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The source again: "ximalayaPay" for an album bought on the platform.
     */
    public String getPayType() {
        return source;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public void setDownloadedCount(int downloadedCount) {
        this.downloadedCount = downloadedCount;
    }
}
