// Stand-in for the speaker-cloud SDK's hi-fi ArtistGroupDetail (not served): a page of the artists
// of a group and their total.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class ArtistGroupDetail {
    private int total;
    private List<ListBean> list;

    public ArtistGroupDetail(int total, List<ListBean> list) {
        this.total = total;
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String name;
        private String smallimg;

        public ListBean(long id, String name, String smallimg) {
            this.id = id;
            this.name = name;
            this.smallimg = smallimg;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSmallimg() {
            return smallimg;
        }
    }
}
