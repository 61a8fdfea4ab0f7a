/*
 * A single-method hook that receives each playable with a consumer and must answer through that
 * consumer; the nested Default answers at once.
 */
package com.jaltalor.platform.player.audio;

import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Decides, before a track plays, whether it may.
 */
public interface PlaybackInterceptor {
    void intercept(Playable playable, PlayableConsumer callback) throws RemoteException;

    /**
     * Lets every track play.
     */
    class Default implements PlaybackInterceptor {
        @Override
        public void intercept(Playable playable, PlayableConsumer callback) throws RemoteException {
            // Calls onContinue at once with the same playable, so nothing is changed and
            // onInterrupt is never called.
            callback.onContinue(playable);
        }
    }
}
