// Stand-in for the speaker-cloud SDK's PlaySongListRequest (not served): a list of tracks for the
// device to play, starting from the 1-based play_count.
package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

public class PlaySongListRequest {
    private int play_count;
    private List<MusicBean> playlist;

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public List<MusicBean> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<MusicBean> playlist) {
        this.playlist = playlist;
    }
}
