/*
 * Declares a player contract: create and configure a player, bind a media path and a PlayerView,
 * play, pause, set speed, seek in milliseconds, and read position and duration as Int.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import com.google.android.exoplayer2.ui.PlayerView

interface VideoPlayer {
    fun initPlayer()
    fun setupPlayer()

    fun startPlayer()
    fun pausePlayer()
    fun setPlaySpeed(speed: Float)

    fun releasePlayer()
    fun isPlaying(): Boolean

    fun setMediaSource(mediaPath: String)

    fun setPlayerView(playerView: PlayerView)

    fun seekToPosition(frameMs: Long)
    fun getPlayerCurrentPosition(): Int
    fun enableFramePreviewMode()

    fun getDuration(): Int
}
