/*
 * Checks that pending play records in PlayDatabase go out in batches of six, with one history call
 * per batch. A refused batch is tried four times when online but kept for later when offline. The
 * record and history services keep call counts and received JSON across tests, so each test
 * compares against counts taken at its start. Setup resets the UploadManager singleton and empties
 * the pending queue.
 */
package com.jaltalor.platform.common.player;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.data.database.PlayDatabase;
import com.jaltalor.platform.data.database.entity.PlayRecord;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {
    private final JaltalorApi.RecordService records = JaltalorApi.INSTANCE.getRecordService();
    private final JaltalorApi.RecordService history = JaltalorApi.INSTANCE.getHistoryService();
    private PlayDatabase database;

    @Before
    public void installed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // init runs after the permissions are granted, and the phone id is set before any record
        // is made.
        JaltalorPlatform.init(app);
        // the phone's id, which the records of a guest go with
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // an upload manager of an earlier test keeps that test's context, and an upload whose
        // answer that test's looper dropped
        Field shared = UploadManager.class.getDeclaredField("instance");
        shared.setAccessible(true);
        // Clearing the private static field makes the next getInstance build a new manager with
        // this test's application.
        shared.set(null, null);
        database = PlayDatabase.open(app);
        // Integer.MAX_VALUE fetches every pending row. deleteRange then removes everything from
        // the first id to the last, which relies on the rows coming back ordered by id.
        List<PlayRecord> left = database.getPendingRecords(Integer.MAX_VALUE);
        if (!left.isEmpty()) {
            database.deleteRange(left.get(0).getId(), left.get(left.size() - 1).getId());
        }
    }

    /**
     * Runs queued main-looper tasks twenty times with a 10 ms pause each time, about 200 ms in
     * all, so answers posted from other threads are handled before the checks.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A record of 30 of 180 seconds played on album 1001. Passing a null trackId gives a record
     * the server refuses.
     */
    private static PlayRecord record(String trackId) {
        PlayRecord record = new PlayRecord();
        record.setTrackId(trackId);
        record.setAlbumId("1001");
        record.setName("第" + trackId + "集");
        record.setDuration(180);
        record.setPlayedSecs(30);
        record.setStartedAt(System.currentTimeMillis());
        return record;
    }

    private static Playable track(String id) {
        Playable track = PageTestSupport.track(id, "第" + id + "集");
        track.setAlbumId("1001");
        return track;
    }

    @Test
    public void playedTrackIsRecordedAndPendingRecordsUploadInBatchesOfSix() {
        // The seven seeded records plus the played track make eight, which go out as one batch of
        // six and one of two, so two calls are made.
        for (int i = 1; i <= 7; i++) {
            database.insert(record("p" + i));
        }
        // Baselines, because the services keep counts from earlier tests.
        int recordCalls = records.getCalls();
        int historyCalls = history.getCalls();
        int received = records.getReceived().size();

        // the platform's player service records each track it leaves
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // Binding to PlayerService returns this service's binder, so the player talks to the
        // instance built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        // Drops any player from an earlier test, so getInstance binds to this service.
        FxPlayerManager.releaseInstance();
        List<Playable> tracks = new ArrayList<>();
        tracks.add(track("u1"));
        tracks.add(track("u2"));
        FxPlayerManager player = FxPlayerManager.getInstance();
        player.loadPlaylist(tracks);
        player.play();
        await(FxPlayerManager::isPlaying);
        // Leaving u1 records it. u2 keeps playing, so no record of it is expected.
        player.skipToNext();

        // Waits until all eight records have arrived and the queue is empty.
        await(() -> records.getReceived().size() == received + 8 && database.getPendingRecords(6).isEmpty());
        assertEquals(recordCalls + 2, records.getCalls());
        assertEquals(historyCalls + 2, history.getCalls());
        // The eighth record received is u1, so the played track went out after the seeded records.
        JsonObject last = records.getReceived().get(received + 7);
        assertEquals("u1", last.get("track_id").getAsString());
        assertEquals("第u1集", last.get("name").getAsString());
        // History received is not baselined, so only a lower bound is checked.
        assertTrue(history.getReceived().size() >= 8);
    }

    @Test
    public void refusedBatchIsTriedFourTimesOnlineAndKeptOffline() {
        Application app = RuntimeEnvironment.getApplication();
        UploadManager uploads = UploadManager.getInstance(app);
        // the server refuses a record without a track
        database.insert(record(null));
        int calls = records.getCalls();
        uploads.upload();
        // Online, the refused batch is sent four times in all and then leaves the queue.
        await(() -> database.getPendingRecords(6).isEmpty());
        assertEquals(calls + 4, records.getCalls());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the phone counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        database.insert(record(null));
        int offline = records.getCalls();
        int offlineHistory = history.getCalls();
        uploads.upload();
        // Offline, the batch is tried once on each service.
        await(() -> records.getCalls() == offline + 1 && history.getCalls() == offlineHistory + 1);
        // Lets any late retry or delete run, so the check below sees the final state.
        settle();
        // The refused record stays queued while offline.
        assertEquals(1, database.getPendingRecords(6).size());
        // kept for the next upload
        uploads.upload();
        // The next upload sends it again, once on each service.
        await(() -> records.getCalls() == offline + 2 && history.getCalls() == offlineHistory + 2);
        settle();
    }
}
