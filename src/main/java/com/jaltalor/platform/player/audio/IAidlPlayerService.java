/*
 * Declares the player controls as an IInterface: state queries, play, pause and stop, next and
 * previous, playlist setup and paging, seeking, volume, and registration of a listener and a
 * playback interceptor. Every method may throw RemoteException, as IInterface methods do. The
 * nested Stub attaches itself under the interface's descriptor, so asInterface finds a service
 * built on it again through queryLocalInterface and calls it directly, without marshalling.
 */
package com.jaltalor.platform.player.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;

import java.util.List;

/**
 * The player service's interface, in the form AIDL gives it; the service runs in the app's
 * process, so calls stay local.
 */
public interface IAidlPlayerService extends IInterface {
    int getPlayState() throws RemoteException;

    List<Playable> getPlaylist() throws RemoteException;

    void play() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isPaused() throws RemoteException;

    boolean isReady() throws RemoteException;

    void stop() throws RemoteException;

    void releasePlayer() throws RemoteException;

    void pause() throws RemoteException;

    boolean togglePlay() throws RemoteException;

    void playNext() throws RemoteException;

    void playPrevious() throws RemoteException;

    PlaybackMode getPlaybackMode() throws RemoteException;

    Playable getCurrentPlayable() throws RemoteException;

    int getDuration() throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getBufferPercent() throws RemoteException;

    int getQueueCount() throws RemoteException;

    byte getPlaylistType() throws RemoteException;

    String getPlaylistSource() throws RemoteException;

    PlaylistPage getPlaylistPage() throws RemoteException;

    void setPlaylist(List<Playable> playlist, PlaylistPage page, String source, byte type) throws RemoteException;

    void setPlaylist(List<Playable> playlist) throws RemoteException;

    void addPlaylist(boolean isNext, List<Playable> moreList) throws RemoteException;

    void seekTo(int msec) throws RemoteException;

    void skipTo(int index, boolean needPlay) throws RemoteException;

    void setVolume(float leftVolume, float rightVolume) throws RemoteException;

    void setPlayerListener(IAidlPlayerListener listener) throws RemoteException;

    void setPlaybackMode(PlaybackMode mode) throws RemoteException;

    void setPlaybackInterceptor(PlaybackInterceptor interceptor) throws RemoteException;

    abstract class Stub extends Binder implements IAidlPlayerService {
        /**
         * attachInterface and queryLocalInterface both use this string as their key, so lookup
         * works only when the two share this one constant.
         */
        private static final String DESCRIPTOR = "com.jaltalor.platform.player.audio.IAidlPlayerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlPlayerService asInterface(IBinder binder) {
            // Only a binder whose local interface was attached under this descriptor yields a
            // service; a null binder or a proxy from another process yields null, because
            // queryLocalInterface returns null for them.
            return binder == null ? null : (IAidlPlayerService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
