// Stand-in for the speaker-cloud SDK's children/story AlbumBean (not served): an album of a batch.
// source, type and information are the keys the cloud needs to list its tracks; play_count is the
// 1-based track that playAlbum starts from.
package com.quavador.dca.entity.child;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    private String id;
    private String name;
    private String source;
    private String type;
    private String information;
    private String front_url;
    private String description;
    private int play_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getFront_url() {
        return front_url;
    }

    public void setFront_url(String front_url) {
        this.front_url = front_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    @Override
    public String toString() {
        return "AlbumBean{id=" + id + ", name=" + name + ", source=" + source + ", type=" + type + ", information="
                + information + "}";
    }
}
