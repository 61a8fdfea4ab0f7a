/*
 * Feeds headset key presses and the noisy-audio broadcast to MediaButtonIntentReceiver and checks
 * the effect on the playing list. The receiver answers by starting the player service, which
 * Robolectric only records. deliverStarts therefore hands each recorded intent to the service
 * bound in installed(). press() keeps the order the receiver needs: a gap that ends the last
 * streak, then the key presses, then enough looper time for the streak to be acted on.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonIntentReceiverTest {
    private Application app;
    private PlayerService service;

    @Before
    public void installed() {
        app = RuntimeEnvironment.getApplication();
        service = PageTestSupport.bindPlayer();
        // a client bound in an earlier test would keep its listener on that test's service
        FxPlayerManager.releaseInstance();
    }

    /** Presses the headset key count times in a row, then hands the resulting command to the service. */
    private void press(MediaButtonIntentReceiver receiver, int count) {
        try {
            // the receiver counts a streak by the wall clock: 300 ms apart starts a new one
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Each press is a key-down of the headset hook, followed by 100 ms of main-looper time.
        for (int i = 0; i < count; i++) {
            receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Another 400 ms of looper time lets delayed work from the streak run before the started
        // commands are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        deliverStarts();
    }

    private void deliverStarts() {
        // Drains the application's record of started services, passing each intent to the service
        // with flags 0 and start id 1.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(start, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headsetPressesSkipAndUnplugPauses() {
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            tracks.add(track("k" + i, null));
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        player.loadPlaylist(tracks);
        // Index 1 is k2.
        player.playAt(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FxPlayerManager.isPlaying());

        MediaButtonIntentReceiver receiver = new MediaButtonIntentReceiver();
        // Three presses move from k2 back to k1.
        press(receiver, 3);
        assertEquals("k1", player.getCurrentPlayable().getId());
        // Two presses move from k1 on to k2, and playback continues.
        press(receiver, 2);
        assertEquals("k2", player.getCurrentPlayable().getId());
        assertTrue(FxPlayerManager.isPlaying());

        // The noisy broadcast also ends up as a service start, so it must be delivered before the
        // check.
        receiver.onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        deliverStarts();
        assertFalse(FxPlayerManager.isPlaying());
    }
}
