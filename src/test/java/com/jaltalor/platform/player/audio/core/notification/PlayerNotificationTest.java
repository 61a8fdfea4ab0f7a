/*
 * Plays a two-track list and presses the player notification's buttons. It checks the current
 * track, the play state and the foreground notification the service keeps. A press is replayed in
 * two steps: first the broadcast the button sends, then the service start its receiver makes.
 * Robolectric records that start, and press() hands it to the service bound in installed().
 */
package com.jaltalor.platform.player.audio.core.notification;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.track;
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
        service = PageTestSupport.bindPlayer();
        FxPlayerManager.releaseInstance();
    }

    /** Presses a button of the notification: its broadcast, then the command it starts in the service. */
    private void press(String action) {
        // The notification's actions end with the hash code of the package name. The same suffix
        // is added here so the registered receiver matches.
        app.sendBroadcast(new Intent(action + app.getPackageName().hashCode()));
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the recorded service starts into the bound service with flags 0 and start id 1.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(start, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Notification notification) {
        // Reads from its extras the title the notification was built with.
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void notificationButtonsSkipAndPauseThePlayingTrack() {
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            tracks.add(track("n" + i, "第" + i + "回"));
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        // Idling first lets the client's bind to the service connect.
        shadowOf(Looper.getMainLooper()).idle();
        player.loadPlaylist(tracks);
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FxPlayerManager.isPlaying());
        // The foreground notification carries the playing track's title.
        assertEquals("第1回", title(shadowOf(service).getLastForegroundNotification()));

        press("com.jaltalor.player.next");
        assertEquals("n2", player.getCurrentPlayable().getId());
        assertTrue(FxPlayerManager.isPlaying());
        // Skipping rebuilds the notification with the new track's title.
        assertEquals("第2回", title(shadowOf(service).getLastForegroundNotification()));

        press("com.jaltalor.player.toggle");
        assertFalse(FxPlayerManager.isPlaying());
        press("com.jaltalor.player.play");
        assertTrue(FxPlayerManager.isPlaying());

        press("com.jaltalor.player.stop");
        assertFalse(FxPlayerManager.isPlaying());
        // Stop also takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
