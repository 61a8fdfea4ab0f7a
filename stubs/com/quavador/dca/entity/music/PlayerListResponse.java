// Stand-in for the speaker-cloud SDK's PlayerListResponse (not served): a page of the device's play
// list.
package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

public class PlayerListResponse {
    private List<MusicBean> data;
    private int total;

    public PlayerListResponse(List<MusicBean> data, int total) {
        this.data = data;
        this.total = total;
    }

    public List<MusicBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PlayerListResponse{total=" + total + ", data=" + data + "}";
    }
}
