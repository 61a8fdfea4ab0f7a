/*
 * Drives one LocalPlayerEngine through a track list. skipTo resets the engine and prepares a track
 * asynchronously; the MediaPlayer callbacks then start it, move on at its end, or drop it on
 * error. The byte state and playWhenPrepared are the shared state that every control reads, and
 * index -1 means no current track. While a track plays, a runnable on the main looper saves and
 * reports the position every second. The media session, if set, and the listener are told of each
 * start, pause, stop and change.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jaltalor.platform.player.audio.PlaybackInterceptor;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.config.PlayerOwner;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.support.MediaSessionHelper;
import com.jaltalor.platform.player.audio.support.PlayerSettings;
import com.jaltalor.platform.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays a list of tracks with a LocalPlayerEngine in the player service, in the chosen mode, and
 * reports each step to its listener. Play states: 0 idle, 1 preparing, 2 playing, 3 paused,
 * 4 stopped.
 */
public class LocalPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    private final PlayerSettings settings;
    private final LocalPlayerEngine engine;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<Playable> playlist = new ArrayList<>();
    private PlayerListener listener;
    private MediaSessionHelper mediaSessionHelper;
    private PlaybackMode playbackMode = PlaybackMode.NORMAL;
    private int index = -1;
    private byte state = 0;
    /**
     * Set by skipTo and play and cleared by pause and stop; onPrepared reads it to either start
     * the track or leave it paused.
     */
    private boolean playWhenPrepared;
    /**
     * Re-posts itself every 1000 ms only while state is 2, so pausing, stopping, completing or an
     * error ends the loop without removing it. Positions are whole seconds: 61500 ms gives 61.
     * Duration is passed first and the position second.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (state == 2) {
                int seconds = engine.getCurrentPosition() / 1000;
                settings.setPlaySeconds(seconds);
                if (listener != null) {
                    listener.onTrackProgress(engine.getDuration() / 1000, seconds);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LocalPlayerManager(Context context, PlayerSettings settings, PlayerOwner owner) {
        this.settings = settings;
        engine = new LocalPlayerEngine(owner);
        engine.setOnPreparedListener(this);
        engine.setOnCompletionListener(this);
        engine.setOnErrorListener(this);
        engine.setOnBufferingUpdateListener(this);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setMediaSessionHelper(MediaSessionHelper helper) {
        mediaSessionHelper = helper;
    }

    public void setPlaybackInterceptor(PlaybackInterceptor interceptor) {
        engine.setInterceptor(interceptor);
    }

    public byte getPlayState() {
        return state;
    }

    public List<Playable> getPlaylist() {
        return new ArrayList<>(playlist);
    }

    /**
     * A null list leaves the list empty; the index goes back to -1 so no old position points into
     * the new list.
     */
    public void setPlaylist(List<Playable> list) {
        playlist.clear();
        if (list != null) {
            playlist.addAll(list);
        }
        index = -1;
    }

    public void addPlaylist(boolean isNext, List<Playable> list) {
        if (isNext) {
            playlist.addAll(list);
        } else {
            // Tracks put in front shift the current one: index 2 with 3 tracks added becomes 5,
            // which is still the same track.
            playlist.addAll(0, list);
            index += list.size();
        }
    }

    public Playable getCurrentPlayable() {
        return index >= 0 && index < playlist.size() ? playlist.get(index) : null;
    }

    public int getCurrentIndex() {
        return index;
    }

    public boolean isPlaying() {
        return state == 2;
    }

    public boolean isPaused() {
        return state == 3;
    }

    public boolean isPrepared() {
        return engine.isPrepared();
    }

    public int getDuration() {
        return engine.isPrepared() ? engine.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return engine.isPrepared() ? engine.getCurrentPosition() : 0;
    }

    public int getBufferPercent() {
        return engine.getBufferPercent();
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public void setPlaybackMode(PlaybackMode mode) {
        playbackMode = mode;
        engine.setLoopingFlag(mode == PlaybackMode.SINGLE_REPEAT);
    }

    /**
     * Moves to the track at index; with needPlay it starts playing once loaded.
     */
    public void skipTo(int index, boolean needPlay) {
        // Out-of-range indexes, including -1 and any index into an empty list, are ignored without
        // a callback.
        if (index < 0 || index >= playlist.size()) {
            return;
        }
        this.index = index;
        // The index is saved in PlayerSettings at once, before the track has loaded.
        settings.setPlayIndex(index);
        Playable playable = playlist.get(index);
        // The engine is reset before the new track is set and prepared; state 1 marks preparation
        // until onPrepared or onError changes it.
        engine.reset();
        engine.setPaused(false);
        engine.setCurrentPlayable(playable);
        playWhenPrepared = needPlay;
        state = 1;
        if (listener != null) {
            listener.onTrackChanged(playable, false);
        }
        engine.prepareAsync();
    }

    public void play() {
        // Prepared: start at once. Otherwise, with a current track, flag the start for onPrepared
        // and prepare again only from idle or stopped, since in state 1 a preparation is already
        // under way. With no current track the first track starts; an empty list does nothing.
        if (engine.isPrepared()) {
            engine.start();
            engine.setPaused(false);
            onStarted();
        } else if (getCurrentPlayable() != null) {
            playWhenPrepared = true;
            if (state == 0 || state == 4) {
                skipTo(index, true);
            }
        } else if (!playlist.isEmpty()) {
            skipTo(0, true);
        }
    }

    public void pause() {
        // Cleared even when not playing, so a track still preparing ends in state 3 instead of
        // starting.
        playWhenPrepared = false;
        if (state == 2) {
            engine.pause();
            engine.setPaused(true);
            state = 3;
            if (mediaSessionHelper != null) {
                mediaSessionHelper.setPlaying(false);
            }
            if (listener != null) {
                listener.onTrackPause();
            }
        }
    }

    /**
     * Pauses when playing, else plays; true when it paused.
     */
    public boolean togglePlay() {
        if (state == 2) {
            pause();
            return true;
        }
        play();
        return false;
    }

    public void stop() {
        playWhenPrepared = false;
        // Acts only from states 1 to 3; the engine is marked unprepared, so the next play goes
        // through skipTo and prepares again.
        if (state != 0 && state != 4) {
            engine.stop();
            engine.setPrepared(false);
            state = 4;
            if (listener != null) {
                listener.onTrackStop();
            }
        }
    }

    public void playNext() {
        int next = nextIndex();
        if (next >= 0) {
            skipTo(next, true);
        }
    }

    public void playPrevious() {
        if (playlist.isEmpty()) {
            return;
        }
        // Shuffle picks any track, possibly the same one; otherwise one back, floored at 0, so at
        // index 0 track 0 plays again.
        skipTo(playbackMode == PlaybackMode.SHUFFLE ? random.nextInt(playlist.size()) : Math.max(0, index - 1), true);
    }

    public void seekTo(int msec) {
        engine.seekTo(msec);
    }

    public void setVolume(float left, float right) {
        engine.setVolume(left, right);
    }

    private int nextIndex() {
        if (playlist.isEmpty()) {
            return -1;
        }
        // NORMAL gives -1 after the last track: with 3 tracks, index 2 yields -1. SINGLE_REPEAT
        // gives the same index, so -1 stays -1.
        switch (playbackMode) {
            case SHUFFLE:
                return random.nextInt(playlist.size());
            case SINGLE_REPEAT:
                return index;
            default:
                return index + 1 < playlist.size() ? index + 1 : -1;
        }
    }

    private void onStarted() {
        state = 2;
        if (mediaSessionHelper != null) {
            mediaSessionHelper.setPlaying(true);
        }
        if (listener != null) {
            listener.onTrackStart();
        }
        // Removing first keeps exactly one progress loop when a start happens twice.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        engine.setPrepared(true);
        if (playWhenPrepared) {
            engine.start();
            onStarted();
        } else {
            // Loaded but not asked to play counts as paused, so play then starts it directly.
            state = 3;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progress);
        if (listener != null) {
            listener.onTrackCompletion();
        }
        int next = nextIndex();
        if (next >= 0) {
            skipTo(next, true);
        } else {
            state = 4;
            if (listener != null) {
                listener.onListCompletion();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.w("LocalPlayerManager", "onError", what, extra);
        handler.removeCallbacks(progress);
        // State 0 after an error means the next play prepares the same track afresh through
        // skipTo.
        engine.setPrepared(false);
        state = 0;
        if (listener != null) {
            listener.onTrackStreamError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percent is kept in the engine and read back by getBufferPercent.
        engine.setBufferPercent(percent);
        if (listener != null) {
            listener.onTrackBuffering(percent);
        }
    }
}
