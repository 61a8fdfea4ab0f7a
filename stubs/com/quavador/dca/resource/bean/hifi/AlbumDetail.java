// Stand-in for the speaker-cloud SDK's hi-fi AlbumDetail (not served): an album's tracks by disk.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class AlbumDetail {
    private long id;
    private String name;
    private int musiccount;
    private List<DisksBean> disks;

    public AlbumDetail(long id, String name, int musiccount, List<DisksBean> disks) {
        this.id = id;
        this.name = name;
        this.musiccount = musiccount;
        this.disks = disks;
    }

    public int getMusiccount() {
        return musiccount;
    }

    public List<DisksBean> getDisks() {
        return disks;
    }

    public static class DisksBean {
        private List<MusicsBean> musics;

        public DisksBean(List<MusicsBean> musics) {
            this.musics = musics;
        }

        public List<MusicsBean> getMusics() {
            return musics;
        }

        public static class MusicsBean {
            private long id;
            private String name;
            private String artist;
            private String albumname;
            private String albumimg;
            private String totaltime;
            private List<PackDetail.AudioFileListBean> audioFileList;

            public MusicsBean(long id, String name, String artist, String albumname, String albumimg, String totaltime,
                              List<PackDetail.AudioFileListBean> audioFileList) {
                this.id = id;
                this.name = name;
                this.artist = artist;
                this.albumname = albumname;
                this.albumimg = albumimg;
                this.totaltime = totaltime;
                this.audioFileList = audioFileList;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getArtist() {
                return artist;
            }

            public String getAlbumname() {
                return albumname;
            }

            public String getAlbumimg() {
                return albumimg;
            }

            public String getTotaltime() {
                return totaltime;
            }

            public List<PackDetail.AudioFileListBean> getAudioFileList() {
                return audioFileList;
            }
        }
    }
}
