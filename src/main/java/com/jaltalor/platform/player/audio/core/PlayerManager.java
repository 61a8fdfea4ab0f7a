/*
 * The player as the pages use it: position and buffer queries, listener registration, play, pause
 * and skip, playlist loading with a PlayerExtra, and playback mode. Most queries return their
 * value directly, while fetchCurrentPlayable returns nothing and hands its result to a
 * PlayableCallback. getPlayState returns a byte here, where IAidlPlayerService returns an int.
 */
package com.jaltalor.platform.player.audio.core;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;

import java.io.Serializable;
import java.util.List;

/**
 * The player as the pages use it.
 */
public interface PlayerManager {
    int queryPosition();

    int getDuration();

    int getBufferPercent();

    byte getPlayState();

    Serializable getCurrentData();

    String getPlayingUrl();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void release();

    void play();

    boolean checkPlaying();

    void pause();

    void stop();

    boolean skipToNext();

    void skipToPrevious();

    void reset();

    PlaybackMode getPlaybackMode();

    Playable getCurrentPlayable();

    List<Playable> getPlaylist();

    int getPlaylistIndex();

    void loadPlaylistWithExtra(List<Playable> data, PlayerExtra extra);

    void seekTo(int msec);

    void playAtWithFlag(int index, boolean flag);

    void setPlaybackMode(PlaybackMode playbackMode);

    void fetchCurrentPlayable(PlayableCallback callback);
}
