/*
 * Implements VideoPlayer over one SimpleExoPlayer held in mExoPlayer. initPlayer must run first,
 * and until then every other call is a null-safe no-op while the getters return 0 or false. A
 * typical order is initPlayer, setMediaSource, setupPlayer and setPlayerView, then startPlayer,
 * which prepares and plays.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.tuya.smart.tuyasmart_videocutter.player.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class VideoPlayerOfExoPlayer(private val context: Context) : VideoPlayer {

    companion object {
        const val TAG = "VideoPlayerOfExoPlayer"

        // preview mode durations
        const val PREVIEW_MODE_MS_LONG = 250
        const val PREVIEW_MODE_MS_SHORT = 100
    }

    private var mExoPlayer: SimpleExoPlayer? = null

    /**
     * enableFramePreviewMode lowers this from 250 to 100 ms.
     */
    private var previewModeTimeMs: Int = PREVIEW_MODE_MS_LONG

    private var listener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.d(TAG, "player state $playbackState")
        }
    }

    override fun initPlayer() {
        mExoPlayer = SimpleExoPlayer.Builder(context).build()
    }

    override fun enableFramePreviewMode() {
        previewModeTimeMs = PREVIEW_MODE_MS_SHORT
    }

    override fun getDuration(): Int {
        // ExoPlayer reports milliseconds as a Long, which is narrowed to Int here, and 0 is
        // returned before initPlayer.
        return mExoPlayer?.duration?.toInt() ?: 0
    }

    override fun getPlayerCurrentPosition(): Int {
        return mExoPlayer?.currentPosition?.toInt() ?: 0
    }

    override fun setPlayerView(playerView: PlayerView) {
        // This binds whatever player exists at the time, so calling it before initPlayer attaches
        // null.
        playerView.player = mExoPlayer
    }

    override fun setMediaSource(mediaPath: String) {
        val mediaItem = MediaItem.fromUri(Uri.parse(mediaPath))
        mExoPlayer?.setMediaItem(mediaItem)
    }

    override fun setupPlayer() {
        mExoPlayer?.addListener(listener)

        mExoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
    }

    override fun startPlayer() {
        // prepare() runs on every start, loading the item set by setMediaSource before play().
        mExoPlayer?.prepare()
        mExoPlayer?.play()
    }

    override fun pausePlayer() {
        mExoPlayer?.pause()
    }

    override fun setPlaySpeed(speed: Float) {
        mExoPlayer?.setPlaybackParameters(PlaybackParameters(speed))
    }

    override fun releasePlayer() {
        mExoPlayer?.release()
    }

    override fun isPlaying(): Boolean {
        return mExoPlayer?.isPlaying ?: false
    }

    override fun seekToPosition(frameMs: Long) {
        mExoPlayer?.seekTo(frameMs)
    }
}
