package com.jaltalor.platform.player.audio.core.notification;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerNotificationTest {
    private Application app;
    private PlayerService service;

    @Before
    public void installed() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        JaltalorPlatform.init(app);
        FxPlayerManager.releaseInstance();
    }

    /** Presses a button of the notification: its broadcast, then the command it starts in the service. */
    private void press(String action) {
        app.sendBroadcast(new Intent(action + app.getPackageName().hashCode()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(start, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void notificationButtonsSkipAndPauseThePlayingTrack() {
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Playable track = new Playable();
            track.setId("n" + i);
            track.setTitle("第" + i + "回");
            track.setUrl("http://localhost/audio/n" + i + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            tracks.add(track);
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        player.loadPlaylist(tracks);
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FxPlayerManager.isPlaying());
        assertEquals("第1回", title(shadowOf(service).getLastForegroundNotification()));

        press("com.jaltalor.player.next");
        assertEquals("n2", player.getCurrentPlayable().getId());
        assertTrue(FxPlayerManager.isPlaying());
        assertEquals("第2回", title(shadowOf(service).getLastForegroundNotification()));

        press("com.jaltalor.player.toggle");
        assertFalse(FxPlayerManager.isPlaying());
        press("com.jaltalor.player.play");
        assertTrue(FxPlayerManager.isPlaying());

        press("com.jaltalor.player.stop");
        assertFalse(FxPlayerManager.isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
