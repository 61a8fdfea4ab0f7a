/*
 * Extends MediaPlayer with state flags and an interception step that runs before preparing.
 * prepareAsync() passes currentPlayable to an optional PlaybackInterceptor. If it continues, the
 * Playable's URL is resolved by PlayerOwner and set as the data source; if it interrupts, the
 * interrupt is reported through the error listener with code 1193046. Seeks made while prepared
 * but not playing are held in seekPosition and applied by start(). The caller sets the prepared,
 * paused, looping and buffer values through the PlayerState setters.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.PlaybackInterceptor;
import com.jaltalor.platform.player.audio.PlayableConsumer;
import com.jaltalor.platform.player.audio.core.config.PlayerOwner;
import com.jaltalor.platform.player.audio.entity.Playable;

public class LocalPlayerEngine extends MediaPlayer implements PlayerState {

    private final PlayerOwner owner;
    public Playable currentPlayable;
    public boolean prepared = false;
    public boolean paused = false;
    public boolean looping = false;
    public int bufferPercent = 0;
    public int seekPosition = 0;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    /**
     * Posts to the main thread, so the real prepareAsync() in both branches runs there.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true when the interceptor interrupts and cleared at each prepareAsync(); read through
     * isCompleted().
     */
    private boolean completed = false;
    private PlaybackInterceptor interceptor;

    public LocalPlayerEngine(PlayerOwner owner) {
        this.owner = owner;
    }

    @Override
    public int getCurrentPosition() {
        // A stored seek that start() has not applied yet is reported instead of the player's own
        // position, for example 30000 after seekTo(30000) while prepared and paused.
        return seekPosition > 0 ? seekPosition : super.getCurrentPosition();
    }

    // 错误码 1193046 (0x123456) 是自定义的错误类型
    @Override
    public void prepareAsync() {
        completed = false;
        if (interceptor != null) {
            try {
                interceptor.intercept(currentPlayable, new PlayableConsumer.PlayableConsumerCallback() {
                    @Override
                    public void onContinue(Playable playable) {
                        try {
                            // setDataSource is called directly inside the callback, while
                            // super.prepareAsync() is posted to the main thread.
                            setDataSource(owner.resolveUrl(playable.getUrl()));
                            Logger.v("PlayerEngineImpl", "prepareAsync() onContinue()", playable.getUrl());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // If the error listener has been cleared, as release() does,
                                    // the posted prepare is skipped.
                                    if (errorListener == null) return;
                                    if (infoListener != null)
                                        infoListener.onInfo(LocalPlayerEngine.this, MediaPlayer.MEDIA_INFO_BUFFERING_END, 10086);
                                    LocalPlayerEngine.super.prepareAsync();
                                }
                            });
                        } catch (Exception e) {
                            Logger.e("PlayerEngineImpl", "prepareAsync() onContinue()", e);
                            if (errorListener != null)
                                errorListener.onError(LocalPlayerEngine.this, 1193046, -1);
                        }
                    }

                    @Override
                    public void onInterrupt(String msg) {
                        // A buffering-end notice with extra 10086 is sent before the error, whose
                        // extra is -10086.
                        completed = true;
                        Logger.v("PlayerEngineImpl", "prepareAsync() onInterrupt()", msg, errorListener);
                        if (infoListener != null)
                            infoListener.onInfo(LocalPlayerEngine.this, MediaPlayer.MEDIA_INFO_BUFFERING_END, 10086);
                        if (errorListener != null)
                            errorListener.onError(LocalPlayerEngine.this, 1193046, -10086);
                    }

                    @Override
                    public void onBufferingStart() {
                        if (infoListener != null)
                            infoListener.onInfo(LocalPlayerEngine.this, MediaPlayer.MEDIA_INFO_BUFFERING_START, 10086);
                    }
                });
            } catch (RemoteException e) {
                // A RemoteException from intercept() is only logged, so neither a prepare nor an
                // error follows it.
                Logger.e("PlayerEngineImpl", "prepareAsync()", e);
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Without an interceptor, both setting the data source and preparing
                        // happen on the main thread; a failure reports error 1193046 with extra
                        // -1.
                        setDataSource(owner.resolveUrl(currentPlayable.getUrl()));
                        LocalPlayerEngine.super.prepareAsync();
                    } catch (Exception e) {
                        Logger.e("PlayerEngineImpl", "prepareAsync() else", e);
                        if (errorListener != null)
                            errorListener.onError(LocalPlayerEngine.this, 1193046, -1);
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        prepared = false;
        // Clearing the listener makes a prepare that is still posted return early.
        errorListener = null;
        super.release();
    }

    @Override
    public void reset() {
        prepared = false;
        super.reset();
    }

    @Override
    public void seekTo(int msec) {
        // While prepared and not playing, the position is only stored and then consumed by
        // start(). Before prepare or during playback, it goes to MediaPlayer directly.
        if (prepared && !isPlaying()) {
            seekPosition = msec;
        } else {
            super.seekTo(msec);
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // Kept so prepareAsync() can report its own errors to the same listener MediaPlayer uses.
        errorListener = listener;
        super.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
        super.setOnInfoListener(listener);
    }

    @Override
    public void start() {
        super.start();
        // Only a positive stored position is applied. It is reset to 0 afterwards, so
        // getCurrentPosition() goes back to the player's own value.
        if (seekPosition > 0) {
            super.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    public Playable getCurrentPlayable() {
        return currentPlayable;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setLoopingFlag(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    @Override
    public void setInterceptor(PlaybackInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void setBufferPercent(int percent) {
        this.bufferPercent = percent;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void setCurrentPlayable(Playable playable) {
        currentPlayable = playable;
    }
}
