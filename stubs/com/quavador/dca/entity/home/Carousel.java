// Stand-in for the speaker-cloud SDK's Carousel (not served): a banner of a page. A banner of type
// "内容专辑" names an album (albumId, source, stype, information); the others name a page to open
// (redirection).
package com.quavador.dca.entity.home;

import java.io.Serializable;

public class Carousel implements Serializable {
    private String type;
    private String title;
    private String imgUrl;
    private String redirection;
    private long albumId;
    private String source;
    private String stype;
    private int information;

    public Carousel(String type, String title, String imgUrl, String redirection, long albumId, String source,
                    String stype, int information) {
        this.type = type;
        this.title = title;
        this.imgUrl = imgUrl;
        this.redirection = redirection;
        this.albumId = albumId;
        this.source = source;
        this.stype = stype;
        this.information = information;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRedirection() {
        return redirection;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getSource() {
        return source;
    }

    public String getStype() {
        return stype;
    }

    public int getInformation() {
        return information;
    }

    @Override
    public String toString() {
        return "Carousel{type=" + type + ", title=" + title + "}";
    }
}
