// Stand-in for the speaker-cloud SDK's AlbumResult (not served): one page of an album's tracks.
package com.quavador.dca.entity.child;

import java.util.List;

public class AlbumResult {
    private List<MusicBean> data;
    private int total;

    public AlbumResult(List<MusicBean> data, int total) {
        this.data = data;
        this.total = total;
    }

    public List<MusicBean> getData() {
        return data;
    }
}
