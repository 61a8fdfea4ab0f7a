/*
 * Replaces the play-all button of an album page with one that pushes the album's tracks to a
 * device instead of playing them. A button click and playTrack both turn the inherited
 * trackListResult into an album descriptor and a list of audio entities. They then hand both, with
 * a start index, to the push manager. A click on an album that is already loaded locally first
 * acts on the local player, and pauses it if it is playing.
 */
package com.jaltalor.platform.flavor.pushall;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.dynamicpage.view.album.PlayAllView;
import com.jaltalor.platform.net.bean.album.TrackListResult;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.sdk.XYPushAudioToDeviceManager;
import com.jaltalor.platform.sdk.entity.XYAlbums;
import com.jaltalor.platform.sdk.entity.XYAudioEntity;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.ListConverter;

import java.util.List;

/**
 * @description 推送全部专辑切换按钮
 */
public class PushAllAlbumButton extends PlayAllView {

    public PushAllAlbumButton(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        pushButton.setText("推送全部");
    }

    /**
     * Builds a fresh list on each call. Title, id and play URL come from each track, while artist,
     * cover, album id and album title are copied from the album-level result. Duration and size
     * are sent as zero and paid as false.
     */
    private List<XYAudioEntity> getPlaylistFromTracks() {
        return ListConverter.convert(new Converter<TrackListResult.Track, XYAudioEntity>() {
            @Override
            public XYAudioEntity convert(TrackListResult.Track from) {
                XYAudioEntity xyAudioEntity = new XYAudioEntity();
                xyAudioEntity.setId(from.getId());
                xyAudioEntity.setTitle(from.getTitle());
                xyAudioEntity.setArtist(trackListResult.getAlbumTitle());
                xyAudioEntity.setUrl(from.getPlayUrl());
                xyAudioEntity.setImgUrl(trackListResult.getCoverUrl());
                xyAudioEntity.setShouldPaid(false);
                xyAudioEntity.setDuration(0);
                xyAudioEntity.setSize(0);
                xyAudioEntity.setAlbumId(String.valueOf(trackListResult.getAlbumId()));
                xyAudioEntity.setAlbumTitle(trackListResult.getAlbumTitle());
                return xyAudioEntity;
            }
        }, trackListResult.getTracks());
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view routed here are ignored.
        if (v != pushButton) return;
        // Stays -1 when the album is not loaded locally, so the push carries no start track;
        // otherwise it becomes the local player's playlist index.
        int position = -1;
        FxPlayerManager player = FxPlayerManager.createInstance(getContext());
        // When this album is already loaded locally, toggle local playback or push from the current track
        if (CurrentAlbum.isLoaded()) {
            if (player.isPlaying()) {
                player.pause();
                // A pause only refreshes the label and returns, so no push happens on that click.
                updatePlayState(false);
                return;
            } else {
                position = player.getPlaylistIndex();
            }
        }
        XYAlbums xyAlbums = buildAlbums();
        List<XYAudioEntity> list = getPlaylistFromTracks();

        XYPushAudioToDeviceManager.getInstance().notifyPushAudioCommonToDevice(xyAlbums, list, position);
    }

    private XYAlbums buildAlbums() {
        XYAlbums xyAlbums = new XYAlbums();
        xyAlbums.setAlbumId(String.valueOf(trackListResult.getAlbumId()));
        xyAlbums.setAlbumName(trackListResult.getAlbumTitle());
        xyAlbums.setAlbumImgUrl(trackListResult.getCoverUrl());
        // A null track list counts as zero tracks.
        xyAlbums.setTotalTracks(trackListResult.getTracks() == null ? 0 : trackListResult.getTracks().size());
        xyAlbums.setShouldPaid(false);
        return xyAlbums;
    }

    @Override
    public void playTrack(int index) {
        XYAlbums xyAlbums = buildAlbums();
        List<XYAudioEntity> list = getPlaylistFromTracks();
        XYPushAudioToDeviceManager.getInstance().notifyPushAudioCommonToDevice(xyAlbums, list, index);
    }

    @Override
    public void updatePlayState(boolean isPlaying) {
        // The label is reset to the same push text whatever isPlaying is, so the button never
        // shows a pause state.
        pushButton.setText("推送全部");
    }
}
