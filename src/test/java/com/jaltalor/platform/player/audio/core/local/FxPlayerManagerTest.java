package com.jaltalor.platform.player.audio.core.local;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FxPlayerManagerTest {

    @Before
    public void installed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        JaltalorPlatform.init(app);
        // a client bound in an earlier test would keep its listener on that test's service
        FxPlayerManager.releaseInstance();
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void trackListPlaysPausesSkipsAndChangesMode() {
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Playable track = new Playable();
            track.setId("t" + i);
            track.setTitle("第" + i + "集");
            track.setUrl("http://localhost/audio/t" + i + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            tracks.add(track);
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        int[] progress = new int[2];
        player.addListener(new PlayerListenerAdapter(new PlayerListenerAdapter.PlayerCallback() {
            @Override
            public void onTrackChanged() {
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {
            }
        }) {
            @Override
            public void onTrackProgress(int played, int total) {
                progress[0] = played;
                progress[1] = total;
            }
        });
        player.loadPlaylist(tracks);
        player.play();
        await(FxPlayerManager::isPlaying);
        assertEquals("t1", player.getCurrentPlayable().getId());
        // the service reports the played seconds first, then the track's length
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> progress[1] == 60);
        assertTrue(progress[0] > 0 && progress[0] < 60);

        player.pause();
        await(() -> !FxPlayerManager.isPlaying());

        assertTrue(player.skipToNext());
        await(() -> FxPlayerManager.isPlaying() && player.getPlaylistIndex() == 1);
        assertEquals("t2", player.getCurrentPlayable().getId());
        player.skipToPrevious();
        await(() -> player.getPlaylistIndex() == 0);

        player.setPlaybackMode(PlaybackMode.SINGLE_REPEAT);
        assertEquals(PlaybackMode.SINGLE_REPEAT, player.getPlaybackMode());
        assertFalse(player.togglePlay() && FxPlayerManager.isPlaying());
    }
}
