/*
 * Queues player calls made before the service binds and replays them on FxPlayerManager in
 * onServiceConnected, then forgets them. Each call only overwrites fields; nothing plays here. A
 * new list drops the queued appended batch and position, since they referred to the old list. The
 * mode survives release and is cleared only once it has been replayed.
 */
package com.jaltalor.platform.player.audio.core.local;

import com.jaltalor.platform.player.audio.core.PlayableCallback;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what is asked of the player while its service is not yet bound, and hands it on once it
 * is: the last list, the position to play and whether to play.
 */
public class FallbackPlayer {
    private final FxPlayerManager manager;
    private List<Playable> playlist;
    private PlayerExtra extra;
    private List<Playable> appended;
    private boolean appendNext;
    private int index = -1;
    private boolean playing;
    private int seek = -1;
    private PlaybackMode mode;

    public FallbackPlayer(FxPlayerManager manager) {
        this.manager = manager;
    }

    /**
     * Replays in a fixed order: mode, then the list, then the appended batch, so the index and
     * play flag apply to the list now loaded; the seek comes last so it lands on the chosen track.
     */
    public void onServiceConnected() {
        if (mode != null) {
            manager.setPlaybackMode(mode);
        }
        if (playlist != null) {
            if (extra != null) {
                manager.loadPlaylistWithExtra(playlist, extra);
            } else {
                manager.loadPlaylist(playlist);
            }
        }
        if (appended != null) {
            manager.loadPlaylistWithFlag(appendNext, appended);
        }
        // With no queued index, a queued play still starts whatever the manager has as current.
        if (index >= 0) {
            manager.playAtWithFlag(index, playing);
        } else if (playing) {
            manager.play();
        }
        if (seek >= 0) {
            manager.seekTo(seek);
        }
        // reset does not touch mode, so it is cleared here on its own.
        reset();
        mode = null;
    }

    public void loadPlaylistWithExtra(List<Playable> data, PlayerExtra extra) {
        this.playlist = new ArrayList<>(data);
        this.extra = extra;
        appended = null;
        index = -1;
    }

    public void loadPlaylist(List<Playable> data) {
        loadPlaylistWithExtra(data, null);
    }

    /**
     * Only the last batch is kept: a second call before binding replaces the first. The flag is
     * handed on as the first argument of loadPlaylistWithFlag.
     */
    public void loadPlaylistWithFlag(boolean replace, List<Playable> data) {
        appendNext = replace;
        appended = new ArrayList<>(data);
    }

    public void playAtWithFlag(int index, boolean flag) {
        this.index = index;
        this.playing = flag;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void skipToNext() {
        // Without a queued position there is nothing to move.
        if (index >= 0) {
            index++;
        }
    }

    public void skipToPrevious() {
        // Stops at 0: index 0 stays 0.
        if (index > 0) {
            index--;
        }
    }

    public void reset() {
        playlist = null;
        extra = null;
        appended = null;
        index = -1;
        playing = false;
        seek = -1;
    }

    public void seekTo(int msec) {
        seek = msec;
    }

    public void setPlaybackMode(PlaybackMode mode) {
        this.mode = mode;
    }

    /**
     * The track that will play first, if a list is waiting.
     */
    public void fetchCurrentPlayable(PlayableCallback callback) {
        // Null when no list is waiting or the index lies outside it; the callback runs at once, on
        // the calling thread.
        Playable playable = playlist != null && index >= 0 && index < playlist.size() ? playlist.get(index) : null;
        callback.onSuccess(playable);
    }

    public void release() {
        reset();
    }
}
