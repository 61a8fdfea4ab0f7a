// Stand-in for the speaker-cloud SDK's hi-fi PackDetail (not served): the tracks of a music list
// (pack), each with its audio files (category 1 is the standard-quality file).
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class PackDetail {
    private long id;
    private String name;
    private List<MusicListItemsBean> musicListItems;

    public PackDetail(long id, String name, List<MusicListItemsBean> musicListItems) {
        this.id = id;
        this.name = name;
        this.musicListItems = musicListItems;
    }

    public List<MusicListItemsBean> getMusicListItems() {
        return musicListItems;
    }

    public static class MusicListItemsBean {
        private long id;
        private String name;
        private String artist;
        private long albumid;
        private String albumname;
        private String albumimg;
        private String totaltime;
        private List<AudioFileListBean> audioFileList;

        public MusicListItemsBean(long id, String name, String artist, long albumid, String albumname, String albumimg,
                                  String totaltime, List<AudioFileListBean> audioFileList) {
            this.id = id;
            this.name = name;
            this.artist = artist;
            this.albumid = albumid;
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

        public long getAlbumid() {
            return albumid;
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

        public List<AudioFileListBean> getAudioFileList() {
            return audioFileList;
        }
    }

    public static class AudioFileListBean {
        private int audioCategoryId;
        private String musicUrl;

        public AudioFileListBean(int audioCategoryId, String musicUrl) {
            this.audioCategoryId = audioCategoryId;
            this.musicUrl = musicUrl;
        }

        public int getAudioCategoryId() {
            return audioCategoryId;
        }

        public String getMusicUrl() {
            return musicUrl;
        }
    }
}
