/*
 * Binds a track list to a button and drives the shared player with it. Binding records the album
 * in CurrentAlbum and sets the label. A tap either toggles the player when it already holds this
 * album, or loads the whole list and starts the first track. CurrentAlbum.albumId is static, so
 * all instances share it, and the last bound view decides what isLoaded compares against.
 */
package com.jaltalor.platform.dynamicpage.view.album;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.net.bean.album.TrackListResult;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.ListConverter;

/**
 * The play-all button of an album's track list: plays the album on the player, or pauses and
 * resumes it while the player holds it.
 */
public class PlayAllView extends BaseItemView implements ItemBindable<TrackListResult> {
    public TextView pushButton;
    public TrackListResult trackListResult;

    public PlayAllView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_view_play_all;
    }

    @Override
    public void findViews() {
        pushButton = findViewById(R.id.tv_play_all);
        // Registered here because findViews runs during construction; onClick ignores taps on any
        // other view.
        pushButton.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, TrackListResult data) {
        trackListResult = data;
        bindView();
    }

    public void bindView() {
        CurrentAlbum.albumId = String.valueOf(trackListResult.getAlbumId());
        // Shows the pause label only when the player both holds this album and is playing.
        updatePlayState(CurrentAlbum.isLoaded() && FxPlayerManager.isPlaying());
    }

    @Override
    public void onClick(View v) {
        if (v != pushButton) return;
        if (CurrentAlbum.isLoaded()) {
            // The label is set from the negation of the value that togglePlay returns.
            updatePlayState(!FxPlayerManager.createInstance(getContext()).togglePlay());
            return;
        }
        playTrack(0);
        // The label switches to pause right away, without waiting for the player to start.
        updatePlayState(true);
    }

    public void playTrack(int index) {
        FxPlayerManager player = FxPlayerManager.createInstance(getContext());
        // Each track becomes a Playable carrying its own id, title and play address plus the
        // album's cover, id and title. The PlayerExtra gets the album id and byte 1, the same pair
        // that isLoaded passes to PlayerExtra.getTag, so the two must change together.
        player.loadPlaylistWithExtra(ListConverter.convert(new Converter<TrackListResult.Track, Playable>() {
            @Override
            public Playable convert(TrackListResult.Track track) {
                Playable playable = new Playable();
                playable.setId(track.getId());
                playable.setTitle(track.getTitle());
                playable.setUrl(track.getPlayUrl());
                playable.setImgUrl(trackListResult.getCoverUrl());
                playable.setAlbumId(String.valueOf(trackListResult.getAlbumId()));
                playable.setAlbumTitle(trackListResult.getAlbumTitle());
                return playable;
            }
        }, trackListResult.getTracks()), new PlayerExtra(null, String.valueOf(trackListResult.getAlbumId()), (byte) 1));
        player.playAt(index);
    }

    public void updatePlayState(boolean isPlaying) {
        pushButton.setText(isPlaying ? "全部暂停" : "全部播放");
    }

    /**
     * The album the view shows last, and whether the player holds its list.
     */
    public static class CurrentAlbum {
        private static String albumId;

        public static boolean isLoaded() {
            // False until a bind sets albumId. After that, true only when the tag built from the
            // album id and byte 1 equals the player's current url.
            return albumId != null && PlayerExtra.getTag(albumId, (byte) 1).equals(FxPlayerManager.getCurrentUrl());
        }
    }
}
