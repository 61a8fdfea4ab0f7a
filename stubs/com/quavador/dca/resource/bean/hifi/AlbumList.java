// Stand-in for the speaker-cloud SDK's hi-fi AlbumList (not served): a page of a menu's albums and
// their total.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class AlbumList {
    private int total;
    private List<ArtistAlbum.AlbumBean> album;

    public AlbumList(int total, List<ArtistAlbum.AlbumBean> album) {
        this.total = total;
        this.album = album;
    }

    public int getTotal() {
        return total;
    }

    public List<ArtistAlbum.AlbumBean> getAlbum() {
        return album;
    }
}
