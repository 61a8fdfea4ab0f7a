// Stand-in for the speaker-cloud SDK's hi-fi MoreList (not served): a page of the music lists of a
// menu's "more" page and their total.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class MoreList {
    private int total;
    private List<ContentlistBean> contentlist;

    public MoreList(int total, List<ContentlistBean> contentlist) {
        this.total = total;
        this.contentlist = contentlist;
    }

    public int getTotal() {
        return total;
    }

    public List<ContentlistBean> getContentlist() {
        return contentlist;
    }

    public static class ContentlistBean {
        private long musicListId;
        private String name;
        private String smallImg;

        public ContentlistBean(long musicListId, String name, String smallImg) {
            this.musicListId = musicListId;
            this.name = name;
            this.smallImg = smallImg;
        }

        public long getMusicListId() {
            return musicListId;
        }

        public String getName() {
            return name;
        }

        public String getSmallImg() {
            return smallImg;
        }
    }
}
