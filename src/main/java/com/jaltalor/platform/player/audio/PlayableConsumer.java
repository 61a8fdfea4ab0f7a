/*
 * A callback that gets the result of a playback check: onContinue with the playable to play, or
 * onInterrupt with a message. PlayableConsumerCallback adds an optional onBufferingStart hook
 * whose default does nothing.
 */
package com.jaltalor.platform.player.audio;

import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Told whether a track may be played: continue with it (maybe with another address) or not.
 */
public interface PlayableConsumer {
    void onContinue(Playable playable) throws RemoteException;

    void onInterrupt(String msg) throws RemoteException;

    abstract class PlayableConsumerCallback implements PlayableConsumer {

        /**
         * The check takes a while; the player may show that it is loading.
         */
        public void onBufferingStart() {
        }
    }
}
