/*
 * Serializable data holder for one subcategory entry: album, artist, ID and name strings plus an
 * int type, each read and written only through its plain getter and setter.
 */
package com.quavador.companionapp.module.home.entity;

import java.io.Serializable;

public class ClassifySubCategory implements Serializable {
    private String Album;
    private String Artist;
    private String ID;
    private String Name;
    /**
     * Stays 0 until setType is called; the shown code attaches no meaning to particular values.
     */
    private int Type;

    public String getAlbum() {
        return Album;
    }

    public String getArtist() {
        return Artist;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public void setAlbum(String album) {
        Album = album;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(int type) {
        Type = type;
    }
}
