/*
 * Static entry point for the host. init stores the application context and names the class the
 * player service uses for play records. The SDK mode and the album detail callback are plain
 * static settings that other code reads back through their getters. Each query method wraps the
 * caller's callback in a new request object and returns what that request's call returns;
 * queryChannelList called before init passes a null context.
 */
package com.jaltalor.platform;

import android.content.Context;

import com.jaltalor.platform.common.player.UploadListenerImpl;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.XmlyResource;
import com.jaltalor.platform.sdk.burl.GetBurl;
import com.jaltalor.platform.sdk.channel.IChannel;
import com.jaltalor.platform.sdk.impl.AlbumDetailRequest;
import com.jaltalor.platform.sdk.impl.BatchAudioUrlRequest;
import com.jaltalor.platform.sdk.impl.ChannelListRequest;

/**
 * Facade of the audio-content platform that the host app calls.
 */
public class JaltalorPlatform {
    /**
     * Null until init runs. It is public, so other code reads it directly.
     */
    public static Context context;
    /**
     * Stays Normal unless setSDKMode is called; nothing else here changes it.
     */
    private static SDKMode sdkMode = SDKMode.Normal;
    /**
     * Null until setAlbumDetailCallback runs, and a later call replaces it.
     */
    private static XmlyResource.AlbumDetailCallback albumDetailCallback;

    /**
     * Normal shows the platform's own pages, Simple leaves out its extra category pages, and Data
     * hands albums to the host, which plays them itself.
     */
    public enum SDKMode {
        Normal, Simple, Data
    }

    /**
     * Called once from the host application's init, after the user agreed to the terms.
     */
    public static void init(Context context) {
        // The application context is kept instead of the one passed in, so a short-lived Activity
        // is not held by this static field.
        JaltalorPlatform.context = context.getApplicationContext();
        // the player service keeps each listening as a play record and uploads it
        PlayerService.playerFactoryClass = UploadListenerImpl.class;
    }

    public static void setSDKMode(SDKMode mode) {
        sdkMode = mode;
    }

    public static SDKMode getSdkMode() {
        return sdkMode;
    }

    /**
     * Loads the channel list; the callback gets the channel home and one page per channel.
     */
    public static XmlyRequest queryChannelList(IChannel.ChannelListCallback callback) {
        // Each call makes a new ChannelListRequest, so two calls start two loads.
        return new ChannelListRequest(callback).request(context);
    }

    /**
     * In Data mode an album the user opens goes to this callback instead of the platform's album
     * page.
     */
    public static void setAlbumDetailCallback(XmlyResource.AlbumDetailCallback callback) {
        albumDetailCallback = callback;
    }

    public static XmlyResource.AlbumDetailCallback getAlbumDetailCallback() {
        return albumDetailCallback;
    }

    /**
     * Returns null for an album type that has no loader.
     */
    public static XmlyRequest queryAlbumDetail(AlbumCore albumCore, XmlyResource.AlbumDetailPage albumDetailPage) {
        // Only the detail page is handed to the request's constructor; the album itself goes to
        // request.
        return new AlbumDetailRequest(albumDetailPage).request(albumCore);
    }

    /**
     * Fetches the play addresses of the tracks. For a paid album only the tracks the user may
     * play get an address.
     */
    public static XmlyRequest getBatchAudioUrl(String[] trackIds, boolean isPaid, GetBurl.PlayDeviceType deviceType,
                                               String deviceId, String pid, GetBurl.BatchAudioUrlCallback callback) {
        return new BatchAudioUrlRequest(callback).request(trackIds, isPaid, deviceType, deviceId, pid);
    }
}
