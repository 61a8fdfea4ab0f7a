/*
 * Turns player listener events into one buffering flag and reports it through onBuffering only
 * when the flag changes. Each event updates the shared fields (playing, tracking, position,
 * duration, buffer percent) and then calls updateBuffering, which recomputes the flag from all of
 * them.
 */
package com.jaltalor.platform.player.audio.core;

import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * 播放器缓冲监听
 */
public abstract class PlayerBufferMonitor implements PlayerListener {
    /**
     * Read from the player when the monitor is constructed, so a monitor attached during playback
     * starts as playing.
     */
    private boolean playing = FxPlayerManager.isPlaying();
    private boolean buffering = false;
    private int durationSeconds;
    private int position;
    private int bufferPercent;
    /**
     * Stays false until the first buffering, progress or track-change event, so nothing is
     * reported as buffering before then.
     */
    private boolean tracking = false;

    public PlayerBufferMonitor() {
    }

    /**
     * 正在加载
     * @param buffering True为在缓冲中, False为不在缓冲中
     */
    public abstract void onBuffering(boolean buffering);

    private void updateBuffering() {
        boolean yes = playing;
        if (yes) {
            if (!tracking) {
                yes = false;
            } else if (bufferPercent > 0 && durationSeconds > 0) {
                // The part of the duration that is already buffered. For example, 50% of 200 gives
                // 100; position 96 then reports buffering (96+5 >= 100), while position 90 does
                // not.
                int maxOffset = (int) ((0.01f * bufferPercent) * durationSeconds);
                //缓冲达到98%视为已缓冲完成，不再报告缓冲状态
                yes = bufferPercent < 98 && position + 5 >= maxOffset;//预留缓冲
            }
        }

        // Only changes are reported, so repeated events that give the same result never call
        // onBuffering twice.
        if (buffering != yes) {
            buffering = yes;
            onBuffering(yes);
        }
    }

    @Override
    public void onTrackBuffering(int percent) {
        bufferPercent = percent;
        tracking = true;
        updateBuffering();
    }

    @Override
    public void onTrackChanged(Playable playable, boolean isPlayNext) {
        playing = true;
        // Resetting these makes a new track report buffering while it plays, until both percent
        // and duration are above zero.
        durationSeconds = 0;
        position = 0;
        bufferPercent = 0;//缓冲百分比
        tracking = true;

        updateBuffering();
    }

    /**
     * 播放完毕
     */
    @Override
    public boolean onTrackCompletion() {
        playing = false;
        updateBuffering();
        return true;
    }

    /**
     * 播放暂停
     */
    @Override
    public void onTrackPause() {
        playing = false;
        updateBuffering();
    }

    /**
     * 播放内容进度
     */
    @Override
    public void onTrackProgress(int position, int total) {
        this.position = position;
        // Integer division by 1000 truncates, so for example 1999 gives 1.
        durationSeconds = FxPlayerManager.getInstance().getDuration() / 1000;
        tracking = true;
        updateBuffering();
    }

    @Override
    public void onListCompletion() {
    }

    @Override
    public boolean onTrackStart() {
        playing = true;
        updateBuffering();
        return true;
    }

    @Override
    public void onTrackStop() {
        playing = false;
        updateBuffering();
    }

    /**
     * 播放出错时视为停止播放
     */
    @Override
    public void onTrackStreamError(int what, int extra) {
        playing = false;
        updateBuffering();
    }
}
