/*
 * Bridges voice requests to playback and account calls. The album, track-in-album and radio plays
 * all go through playAlbumFrom. It loads the album detail through a presenter bound to the host,
 * picks a start index, builds a playlist on FxPlayerManager and reports through Callback;
 * playTrack follows the same shape through AudioPresenter. Each play labels its playlist with a
 * PlayerExtra holding a content id and a type byte: 1 for album plays, 20 for radio, 8 for a
 * single track. Login and subscription requests go to LoginManager and SubscriptionManager, and
 * their outcomes are reduced to the same two callback methods.
 */
package com.jaltalor.platform.xiaoyaos;

import android.content.Context;
import android.text.TextUtils;

import com.jaltalor.platform.channel.AudioPresenter;
import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.account.SubscriptionManager;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.AlbumDetailView;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * What a voice command does in the app: plays albums, tracks and radios on the player, checks the
 * login and changes album subscriptions. Each request is bound to its host and ends in the
 * callback.
 */
public class AppBridge {

    /**
     * Two-outcome result of one request; no error details are passed on, so every failure path in
     * this class looks the same to the caller.
     */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    /**
     * No track id is given, so playback starts at index 0; the album id is also the playlist's
     * content id.
     */
    public void playAlbum(String albumId, Context context, SubscriptionEnable host, Callback callback) {
        playAlbumFrom(albumId, null, albumId, (byte) 1, context, host, callback);
    }

    /**
     * Same playlist label as playAlbum (album id, type 1); only the start index differs, found by
     * matching trackId.
     */
    public void playAlbumTrack(String albumId, String trackId, Context context, SubscriptionEnable host, Callback callback) {
        playAlbumFrom(albumId, trackId, albumId, (byte) 1, context, host, callback);
    }

    /**
     * A radio starts at the track of its album; its situation, when given, names the playlist.
     */
    public void playRadio(long albumId, long trackId, String situationTag, Context context, SubscriptionEnable host, Callback callback) {
        // With situationTag null or empty and albumId 123 the id is "123"; with a tag of "morning"
        // it is "morning".
        String radioId = TextUtils.isEmpty(situationTag) ? String.valueOf(albumId) : situationTag;
        // Both ids become strings so playAlbumFrom can match the track by its string form, e.g.
        // 456L becomes "456".
        playAlbumFrom(String.valueOf(albumId), String.valueOf(trackId), radioId, (byte) 20, context, host, callback);
    }

    public void playTrack(final String trackId, final Context context, SubscriptionEnable host, final Callback callback) {
        // The list from loadAudio is played from its first entry, labelled with the track id and
        // type 8.
        new AudioPresenter(host, new AudioPresenter.AudioView() {
            @Override
            public void showAudio(List<Playable> audioList) {
                FxPlayerManager player = FxPlayerManager.createInstance(context);
                player.loadPlaylistWithExtra(audioList, new PlayerExtra(null, trackId, (byte) 8));
                player.playAt(0);
                callback.onSuccess();
            }

            @Override
            public void showError() {
                callback.onFailure();
            }
        }).loadAudio(trackId);
    }

    /**
     * The album's first page of tracks, played from the given track (from the first when none is
     * given); a track that is not on it fails.
     */
    private void playAlbumFrom(String albumId, final String trackId, final String contentId, final byte type,
                               final Context context, SubscriptionEnable host, final Callback callback) {
        AlbumDetailPresenter presenter = new AlbumDetailPresenter(host, new AlbumDetailView() {
            @Override
            public void showAlbumDetail(AlbumResponse album) {
                List<Track> tracks = album.getTracks();
                // With no track asked for, the index is already 0, so the loop condition index < 0
                // is false and the search never runs; otherwise -1 marks "not found yet".
                int index = trackId == null ? 0 : -1;
                // The loop stops at the first match. Example: ids 11, 12, 13 and trackId "12" give
                // index 1; "99" leaves -1 and fails below.
                for (int i = 0; i < tracks.size() && index < 0; i++) {
                    if (String.valueOf(tracks.get(i).getId()).equals(trackId)) {
                        index = i;
                    }
                }
                // An empty page fails even without a track id, since index 0 would point past the
                // end.
                if (tracks.isEmpty() || index < 0) {
                    callback.onFailure();
                    return;
                }
                FxPlayerManager player = FxPlayerManager.createInstance(context);
                // Each Track is converted to a Playable carrying the album's middle-size cover
                // URL.
                player.loadPlaylistWithExtra(ListConverter.convert(new PlayableConverter(album.getCoverUrlMiddle()), tracks),
                        new PlayerExtra(null, contentId, type));
                player.playAt(index);
                callback.onSuccess();
            }

            // Left empty: only the first loaded page feeds the playlist, and later pages do
            // nothing here.
            @Override
            public void appendTracks(AlbumResponse albumResponse) {
            }

            @Override
            public void stopRefreshing() {
            }

            @Override
            public void onLoadError(String msg) {
                // The message is dropped; the caller only learns that the request failed.
                callback.onFailure();
            }
        });
        // The album id is handed over with init before refresh starts the load whose result
        // reaches showAlbumDetail or onLoadError.
        presenter.init(albumId);
        presenter.refresh();
    }

    /**
     * Without a login the login page opens and the check fails.
     */
    public void checkLogin(final Context context, SubscriptionEnable host, final Callback callback) {
        // The JSON given on success is ignored; only the outcome is passed on.
        LoginManager.login(new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(String json) {
                callback.onSuccess();
            }

            @Override
            public void onLoginFailure() {
                // The login page is opened before the failure is reported, so it has already been
                // requested when the caller's onFailure runs.
                FragmentNavigator.openLogin(context);
                callback.onFailure();
            }
        });
    }

    public void subscribeAlbum(String albumId, SubscriptionEnable host, Callback callback) {
        SubscriptionManager.subscribe(albumId, host, new Result(callback));
    }

    public void unsubscribeAlbum(String albumId, SubscriptionEnable host, Callback callback) {
        SubscriptionManager.unsubscribe(albumId, host, new Result(callback));
    }

    /**
     * Adapts SubscriptionManager's callback to Callback; the exception given to onError is
     * discarded.
     */
    private static class Result implements SubscriptionManager.SubscribeCallback {
        private final Callback callback;

        Result(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            callback.onSuccess();
        }

        @Override
        public void onError(Exception e) {
            callback.onFailure();
        }
    }
}
