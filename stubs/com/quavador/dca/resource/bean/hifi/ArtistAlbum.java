// Stand-in for the speaker-cloud SDK's hi-fi ArtistAlbum (not served): a page of an artist's albums
// and their total.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class ArtistAlbum {
    private int total;
    private List<AlbumBean> album;

    public ArtistAlbum(int total, List<AlbumBean> album) {
        this.total = total;
        this.album = album;
    }

    public int getTotal() {
        return total;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public static class AlbumBean {
        private long id;
        private String name;
        private String cn_name;
        private String artist;
        private String smallimg;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getSmallimg() {
            return smallimg;
        }

        public void setSmallimg(String smallimg) {
            this.smallimg = smallimg;
        }
    }
}
