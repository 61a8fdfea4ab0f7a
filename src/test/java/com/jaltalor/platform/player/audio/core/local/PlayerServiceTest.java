/*
 * Checks two things about the player service. First, that the playlist, current track, mode and
 * source survive a new service and client. Second, that the play time recorder leaves paused time
 * out. The first test binds its own services through startService() rather than the shared helper,
 * so it can end one service and start another within the same test. The client connects to
 * whichever service is registered for the bind when FxPlayerManager.getInstance() creates it.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.data.bean.album.model.Album;
import com.jaltalor.platform.player.audio.core.config.PlayRecordListener;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    private Application app;

    @Before
    public void installed() {
        app = RuntimeEnvironment.getApplication();
        // Only the network permissions and the platform init are set up here. Each test makes its
        // own services.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        JaltalorPlatform.init(app);
        FxPlayerManager.releaseInstance();
    }

    private PlayerService startService() {
        // Creates the service and registers its binder, so a bind to PlayerService from the app
        // connects to this instance. A later call replaces the earlier registration.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        return service;
    }

    @Test
    public void aNewServiceAndClientGetBackTheListTrackModeAndSource() {
        PlayerService service = startService();
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            tracks.add(track("r" + i, null));
        }
        Album album = new Album();
        album.setId(1001);
        FxPlayerManager player = FxPlayerManager.getInstance();
        // Idling lets the client's bind connect before commands are sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The extra carries the album, a page description keyed to album 1001, and source type 1.
        // These are what the restored client must report.
        player.loadPlaylistWithExtra(tracks, new PlayerExtra(album, new PlaylistPage(20, 3).setStartPageIndex(1).setEndPageIndex(1)
                .setPageId(1, "1001"), "1001", (byte) 1));
        // Index 2 is r3.
        player.playAt(2);
        player.setPlaybackMode(PlaybackMode.SHUFFLE);
        shadowOf(Looper.getMainLooper()).idle();

        // the process ends: the service and its client are gone
        service.onDestroy();
        FxPlayerManager.releaseInstance();

        // The new service's binder replaces the old one, and the new client binds to it.
        startService();
        FxPlayerManager restored = FxPlayerManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, restored.getQueueCount());
        assertEquals("r3", restored.getCurrentPlayable().getId());
        // The restored track is current but not playing.
        assertFalse(FxPlayerManager.isPlaying());
        assertEquals(PlaybackMode.SHUFFLE, restored.getPlaybackMode());
        assertEquals(1, restored.getSourceType());
        assertEquals(1001, ((Album) restored.getCurrentData()).getId());
        // The loader rebuilt from the saved page reports a total of 3.
        assertEquals(3, restored.getPlaylistLoader().getTotalCount());
    }

    @Test
    public void aPauseIsNotRecordedAsListeningTime() throws InterruptedException {
        final List<Integer> played = new ArrayList<>();
        // The listener only collects the seconds of each record. onTrackChanged plays no part in
        // the check.
        PlayerService.PlayTimeRecorder recorder = new PlayerService.PlayTimeRecorder(new PlayRecordListener() {
            @Override
            public void onPlayRecord(int playSeconds, int position) {
                played.add(playSeconds);
            }

            @Override
            public void onTrackChanged(Playable playable, boolean isResume) {
            }
        });
        // The calls follow a track's life: changed, started, paused at once, started again after
        // more than a second, then stopped.
        recorder.onTrackChanged(track("p1", null), false);
        recorder.onTrackStart();
        recorder.onTrackPause();
        // paused for over a second, then played again and stopped at once
        Thread.sleep(1100);
        recorder.onTrackStart();
        recorder.onTrackStop();
        // The result is a single record of 0 seconds. The time between the pause and the second
        // start is not counted, and neither started stretch lasted a full second.
        assertEquals(Collections.singletonList(0), played);
    }
}
