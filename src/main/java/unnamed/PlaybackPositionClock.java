/*
 * Tracks a media position that advances with a SystemTimeSource while started. positionUs is the
 * base position and startElapsedRealtimeMs is the wall time when that base was set; getPositionUs
 * adds the elapsed time, scaled by the current speed. While started, resetPosition, speed changes
 * and stop each fold the elapsed time into the base and restart the wall-clock reference, so a new
 * speed only affects time after the change.
 */
package unnamed;

/**
 * 用于跟踪播放位置的 {@link PlaybackClock} 实现。
 */
public final class PlaybackPositionClock implements PlaybackClock {

    public final SystemTimeSource clock;

    public boolean started;
    public long startElapsedRealtimeMs;
    public long positionUs;
    public PlaybackParams playbackParameters;

    public PlaybackPositionClock(SystemTimeSource clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParams.DEFAULT;
    }
    // 获取当前播放参数
    @Override
    public PlaybackParams getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.positionUs;
        if (started) { // 如果时钟已启动
            long elapsedRealtimeMs = clock.elapsedRealtime() - startElapsedRealtimeMs; // 计算时间差
            //如果播放速度是1.0倍速，则将经过的实际时间（毫秒）转换为对应的媒体时长（微秒）。
            //否则，使用播放参数中的速度信息，根据经过的实际时间计算相应的媒体时长。
            positionUs += playbackParameters.speed == 1.0f ? TimeConversions.msToUs(elapsedRealtimeMs)
                    : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedRealtimeMs);
        }
        return positionUs;
    }
    //重置播放位置并更新起始时间（如果时钟已启动）。
    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (started) { // 更新起始时间为当前
            startElapsedRealtimeMs = clock.elapsedRealtime();
        }
    }
    // 设置新的播放参数
    @Override
    public void setPlaybackParameters(PlaybackParams playbackParameters) {
        if (started) {
            // Folds the time played so far into the base under the old speed before the new
            // parameters are stored; without this step, the new speed would be applied to time
            // that was already played.
            resetPosition(getPositionUs());// 如果时钟已启动，则重置位置为当前位置
        }
        this.playbackParameters = playbackParameters;
    }
    //开始时钟，记录起始时间。
    public void start() {
        if (!started) {
            // Skipped when already started, so a repeated start does not move the reference time
            // and lose elapsed playback.
            startElapsedRealtimeMs = clock.elapsedRealtime();
            started = true;
        }
    }
    //停止时钟，重置位置，并标记为未启动
    public void stop() {
        if (started) {
            // The position is frozen before started is cleared, so later reads return this value
            // until start is called again.
            resetPosition(getPositionUs());
            started = false;
        }
    }
}
