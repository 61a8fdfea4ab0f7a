// Stand-in for the speaker-cloud SDK's ChildBatchDetail (not served): one page of a batch's albums
// with the batch's page count.
package com.quavador.dca.entity.child;

import java.util.List;

public class ChildBatchDetail {
    private List<AlbumBean> data;
    private int total_page;

    public ChildBatchDetail(List<AlbumBean> data, int total_page) {
        this.data = data;
        this.total_page = total_page;
    }

    public List<AlbumBean> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    @Override
    public String toString() {
        return "ChildBatchDetail{data=" + data + ", total_page=" + total_page + "}";
    }
}
