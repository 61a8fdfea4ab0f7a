// Stand-in for the speaker-cloud SDK's media-control manager (not served): the cloud forwards each
// command to the selected speaker (Speaker), which plays and reports over MQTT. A command needs a
// signed-in user and a selected device (DcaSdk.setCurrentDeviceId) that the user has bound.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;

import java.util.List;

import retrofit2.Call;

public class MediaCtrlManager {
    private static final int ERR_NO_DEVICE = 400;
    private static final int ERR_NOTHING_TO_PLAY = 404;

    public Call<Void> setPlayerMode(int mode, Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        if (mode != Speaker.MODE_LIST_LOOP && mode != Speaker.MODE_SINGLE_LOOP) {
            return Answer.failure(callback, 400, "unknown play mode " + mode);
        }
        speaker.setMode(mode);
        return Answer.success(callback);
    }

    /**
     * Plays the request's list from its play_count (from 1).
     */
    public Call<Void> playSongList(PlaySongListRequest request, Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        List<MusicBean> tracks = request.getPlaylist();
        if (tracks == null || request.getPlay_count() < 1 || request.getPlay_count() > tracks.size()) {
            return Answer.failure(callback, 400, "play_count must be a track of the list");
        }
        speaker.play(tracks, request.getPlay_count() - 1);
        return Answer.success(callback);
    }

    /**
     * Plays the whole catalogue album (by id and source) from its play_count (from 1).
     */
    public Call<Void> playAlbum(AlbumBean album, Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        String[] row = album == null ? null : MusicCatalogue.row(MusicCatalogue.ALBUMS, album.getId());
        if (row == null || (!TextUtils.isEmpty(album.getSource()) && !album.getSource().equals(row[3]))) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "no album to play");
        }
        List<MusicBean> tracks = ResourceManager.tracks(row);
        if (album.getPlay_count() < 1 || album.getPlay_count() > tracks.size()) {
            return Answer.failure(callback, 400, "play_count must be a track of the album");
        }
        speaker.play(tracks, album.getPlay_count() - 1);
        return Answer.success(callback);
    }

    /**
     * single: the track becomes the whole play list; otherwise it is played after the current one.
     */
    public Call<Void> playSong(boolean single, MusicBean song, Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        if (song == null || TextUtils.isEmpty(song.getPlay_url())) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "the track has no play_url");
        }
        if (single || !speaker.hasTrack()) {
            speaker.play(java.util.Collections.singletonList(song), 0);
        } else {
            speaker.playAfterCurrent(song);
        }
        return Answer.success(callback);
    }

    /**
     * Plays the track of the play list whose sort (from 1) is given.
     */
    public Call<Void> playMusicInPlayListByIndex(int sort, Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        if (sort < 1 || sort > speaker.playList().size()) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "no track " + sort + " in the play list");
        }
        speaker.playSort(sort);
        return Answer.success(callback);
    }

    public Call<MusicBean> playNext(Callback<MusicBean> callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return Answer.failure(callback, ERR_NO_DEVICE, "no device selected");
        }
        if (!speaker.hasTrack()) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "the play list is empty");
        }
        return Answer.success(callback, speaker.next());
    }

    public Call<MusicBean> playPrev(Callback<MusicBean> callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return Answer.failure(callback, ERR_NO_DEVICE, "no device selected");
        }
        if (!speaker.hasTrack()) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "the play list is empty");
        }
        return Answer.success(callback, speaker.prev());
    }

    public Call<Void> pause(Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        if (!speaker.hasTrack()) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "nothing is playing");
        }
        speaker.pause();
        return Answer.success(callback);
    }

    public Call<Void> resume(Callback2 callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return noDevice(callback);
        }
        if (!speaker.hasTrack()) {
            return Answer.failure(callback, ERR_NOTHING_TO_PLAY, "nothing to resume");
        }
        speaker.resume();
        return Answer.success(callback);
    }

    /**
     * Tells the cloud that the device now plays from the user's collection.
     */
    public Call<Void> notifyCollectionPlay(Callback2 callback) {
        return speaker() == null ? noDevice(callback) : Answer.success(callback);
    }

    /**
     * The page of the device's play list from index, at most size; the playing track is flagged and
     * the signed-in user's favourites are marked.
     */
    public Call<PlayerListResponse> getMusicPlayList(int index, int size, Callback<PlayerListResponse> callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return Answer.failure(callback, ERR_NO_DEVICE, "no device selected");
        }
        List<MusicBean> tracks = speaker.playList();
        Long userId = DcaSdk.sessionUserId();
        for (MusicBean track : tracks) {
            track.setIsfav(DcaSdk.getUserManager().isCollected(userId, track.getMusicId()));
        }
        return Answer.success(callback, new PlayerListResponse(MusicCatalogue.slice(tracks, index, size), tracks.size()));
    }

    public Call<PlayerMode> getPlayerMode(Callback<PlayerMode> callback) {
        Speaker speaker = speaker();
        if (speaker == null) {
            return Answer.failure(callback, ERR_NO_DEVICE, "no device selected");
        }
        return Answer.success(callback, new PlayerMode(speaker.mode()));
    }

    /**
     * The selected device's speaker, or null without a signed-in user or a selected device that the
     * user has bound.
     */
    private static Speaker speaker() {
        Long userId = DcaSdk.sessionUserId();
        String deviceId = DcaSdk.currentDeviceId();
        if (userId == null || TextUtils.isEmpty(deviceId) || !DcaSdk.getDeviceManager().isBound(userId, deviceId)) {
            return null;
        }
        return Speaker.of(deviceId);
    }

    private static Call<Void> noDevice(Callback2 callback) {
        return Answer.failure(callback, ERR_NO_DEVICE, "no bound device selected");
    }
}
