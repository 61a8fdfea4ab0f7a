// Stand-in for the speaker-cloud SDK's hi-fi AlbumBean (not served): an album as a category menu
// lists it.
package com.quavador.dca.resource.bean.hifi;

public class AlbumBean {
    private long albumId;
    private String name;
    private String artistname;
    private String imgurl;

    public AlbumBean(long albumId, String name, String artistname, String imgurl) {
        this.albumId = albumId;
        this.name = name;
        this.artistname = artistname;
        this.imgurl = imgurl;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public String getArtistname() {
        return artistname;
    }

    public String getImgurl() {
        return imgurl;
    }
}
