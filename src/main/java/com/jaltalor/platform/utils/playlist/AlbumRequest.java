/*
 * Links one list's adapter to the shared player so the playing row stays marked. The constructor
 * builds the list's tag and registers a listener with FxPlayerManager; every track change,
 * play-state change, track click or playlist change redraws the attached adapter. The adapter
 * reads getPlayingId through the PlayingItem it receives in attach.
 */
package com.jaltalor.platform.utils.playlist;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;
import com.jaltalor.platform.ui.adapter.DownloadedAlbumAdapter;
import com.jaltalor.platform.utils.playing.PlayingItem;
import com.jaltalor.platform.utils.playing.PlayingItemHolder;

/**
 * Keeps a list's rows in step with the player: while the player plays this list (tagged by its
 * id and kind), the playing row is marked.
 */
public class AlbumRequest implements PlayingItem {
    private final String tag;
    private RecyclerView.Adapter<?> adapter;
    /**
     * An anonymous class inside this object, so while it is registered it keeps this AlbumRequest
     * and its adapter reachable.
     */
    private final PlayerListenerAdapter listener = new PlayerListenerAdapter(new PlayerListenerAdapter.PlayerCallback() {
        @Override
        public void onTrackChanged() {
            refresh();
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            refresh();
        }
    });

    public AlbumRequest(String id, byte type) {
        tag = PlayerExtra.getTag(id, type);
        // Registration happens at construction; release must follow, or the player keeps calling
        // refresh.
        FxPlayerManager.getInstance().addListener(listener);
    }

    public void attach(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        // Any adapter that is neither type is redrawn but never learns the playing row.
        if (adapter instanceof DownloadedAlbumAdapter) {
            ((DownloadedAlbumAdapter) adapter).setPlayingItem(this);
        } else if (adapter instanceof PlayingItemHolder) {
            ((PlayingItemHolder) adapter).setPlayingItem(this);
        }
    }

    /**
     * The player is playing this list now.
     */
    public boolean isPlaying() {
        // Compares the player's current URL with this list's tag; a paused player makes this false
        // even on the same list.
        return tag.equals(FxPlayerManager.getCurrentUrl()) && FxPlayerManager.isPlaying();
    }

    @Override
    public String getPlayingId() {
        // Null unless this list is playing, so a paused list marks no row.
        return isPlaying() ? FxPlayerManager.getCurrentPlayableId() : null;
    }

    public void onTrackClick() {
        refresh();
    }

    public void onPlayListChanged() {
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            // Redraws every row; does nothing before attach or after release.
            adapter.notifyDataSetChanged();
        }
    }

    public void release() {
        FxPlayerManager.getInstance().removeListener(listener);
        adapter = null;
    }
}
