/*
 * Drives the shared player through a three-track list under Robolectric and checks playback,
 * progress, seeking, pausing, skipping and mode changes. It works only through FxPlayerManager and
 * one listener that copies the reported progress into an array. The main looper is advanced by
 * hand so the service's timed reports arrive. Each state change is awaited before the next step,
 * because the player answers asynchronously.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.os.Looper;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FxPlayerManagerTest {

    /**
     * Binds the player service for this test before any FxPlayerManager call, then drops the
     * previous singleton so getInstance below builds a fresh client.
     */
    @Before
    public void installed() {
        PageTestSupport.bindPlayer();
        // a client bound in an earlier test would keep its listener on that test's service
        FxPlayerManager.releaseInstance();
    }

    /**
     * The steps depend on each other: each one starts from the track and play state the step
     * before left behind.
     */
    @Test
    public void trackListPlaysPausesSkipsAndChangesMode() {
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            tracks.add(track("t" + i, "第" + i + "集"));
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        // Holds the last reported played and total seconds, at index 0 and 1. It is an array so
        // the anonymous listener can write into it.
        int[] progress = new int[2];
        player.addListener(new PlayerListenerAdapter(PageTestSupport.NO_CALLBACK) {
            @Override
            public void onTrackProgress(int played, int total) {
                progress[0] = played;
                progress[1] = total;
            }
        });
        // The list must be loaded before play, which starts at index 0, the track "t1".
        player.loadPlaylist(tracks);
        player.play();
        await(FxPlayerManager::isPlaying);
        assertEquals("t1", player.getCurrentPlayable().getId());
        // the service reports the played seconds first, then the track's length
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A total of 60 means the length report has come in; the played value was set before it by
        // the same callback.
        await(() -> progress[1] == 60);
        // After three seconds of idling, the played seconds lie strictly between 0 and the length
        // of 60.
        assertTrue(progress[0] > 0 && progress[0] < 60);
        // a seek while playing moves the playback, which goes on from there
        player.seekTo(30_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // seekTo takes milliseconds, so 30_000 is the 30-second mark. Progress above 30 shows
        // playback went on past the seek point.
        await(() -> progress[0] > 30);

        player.pause();
        await(() -> !FxPlayerManager.isPlaying());

        // skipToNext returns true when it moves, and it resumes playback on index 1, the track
        // "t2", even though the player was paused.
        assertTrue(player.skipToNext());
        await(() -> FxPlayerManager.isPlaying() && player.getPlaylistIndex() == 1);
        assertEquals("t2", player.getCurrentPlayable().getId());
        // Going back from index 1 lands on index 0.
        player.skipToPrevious();
        await(() -> player.getPlaylistIndex() == 0);

        // The mode setter takes effect at once, so the getter needs no await.
        player.setPlaybackMode(PlaybackMode.SINGLE_REPEAT);
        assertEquals(PlaybackMode.SINGLE_REPEAT, player.getPlaybackMode());
        // The && short-circuits: isPlaying is read only when togglePlay returns true, and the two
        // must not both hold.
        assertFalse(player.togglePlay() && FxPlayerManager.isPlaying());
    }
}
