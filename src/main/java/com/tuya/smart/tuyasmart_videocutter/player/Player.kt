/*
 * Two initPlayer overloads build an ExoPlayer for videoUrl, attach the given listener and set
 * REPEAT_MODE_ALL. The view variant binds and shows playerView but leaves preparing and playing to
 * the caller. The viewless variant prepares the source itself and sets playWhenReady, so playback
 * begins once the media is buffered.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.tuya.smart.tuyasmart_videocutter.player.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import unnamed.DefaultDataSourceFactory
import unnamed.dn

fun initPlayer(
        context: Context,
        videoUrl: String,
        playerView: PlayerView,
        listener: dn.d,
): SimpleExoPlayer {
    val dataSourceFactory = DefaultDataSourceFactory(context, "luedong")
    val player = SimpleExoPlayer.Builder(context).build()
    playerView.visibility = View.VISIBLE

    playerView.player = player
    player.addListener(listener)

    player.repeatMode = Player.REPEAT_MODE_ALL

    val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))

    val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    // Only the source is set here, so prepare() and play() must still be called on the returned
    // player.
    player.setMediaSource(mediaSource)
    return player
}

fun initPlayer(
        context: Context,
        videoUrl: String,
        listener: dn.d,
): SimpleExoPlayer {
    val dataSourceFactory = DefaultDataSourceFactory(context, "luedong")
    val player = ExoPlayerFactory.newSimpleInstance(context, DefaultTrackSelector())
    player!!.addListener(listener)

    player.repeatMode = Player.REPEAT_MODE_ALL

    // This is set before prepare(), so playback begins as soon as the source is ready.
    player.playWhenReady = true

    val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(videoUrl)!!)
    player.prepare(mediaSource)
    return player
}
