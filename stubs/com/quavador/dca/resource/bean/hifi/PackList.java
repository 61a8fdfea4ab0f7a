// Stand-in for the speaker-cloud SDK's hi-fi PackList (not served): a page of the music lists
// (packs) and their total.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class PackList {
    private int total;
    private List<PacksBean> packs;

    public PackList(int total, List<PacksBean> packs) {
        this.total = total;
        this.packs = packs;
    }

    public int getTotal() {
        return total;
    }

    public List<PacksBean> getPacks() {
        return packs;
    }

    public static class PacksBean {
        private long id;
        private String name;
        private String bigimg;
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

        public String getBigimg() {
            return bigimg;
        }

        public void setBigimg(String bigimg) {
            this.bigimg = bigimg;
        }

        public void setSmallimg(String smallimg) {
            this.smallimg = smallimg;
        }
    }
}
