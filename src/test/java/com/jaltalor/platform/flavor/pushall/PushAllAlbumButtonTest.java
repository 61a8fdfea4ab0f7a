/*
 * Checks the button that pushes a whole album to a paired device, and the album rows that push
 * single tracks. The device side is read through the static Device accessors, which hold the
 * album, playlist and playing track of the latest push. One test first plays the same album on the
 * phone through FxPlayerManager. The button's clicks then react to that shared player state: the
 * first click pauses the phone, and the second pushes from the phone's current track.
 */
package com.jaltalor.platform.flavor.pushall;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaltalor.platform.R;
import com.jaltalor.platform.flavor.wifi.adapter.TrackListAdapter;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.net.bean.album.TrackListResult;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.sdk.XYPushAudioToDeviceManager.Device;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAllAlbumButtonTest {
    /**
     * Gson reads this JSON leniently, so the unquoted keys and single quotes parse. The play URLs
     * are the same ones track() registers with the shadow media player, so the phone can play them
     * too.
     */
    private static final String ALBUM = "{albumId: 1002, albumTitle: '古诗三百首', coverUrl: 'cover/1002.png', tracks: ["
            + "{id: 'p1', title: '静夜思', playUrl: 'http://localhost/audio/p1.mp3'},"
            + "{id: 'p2', title: '春晓', playUrl: 'http://localhost/audio/p2.mp3'},"
            + "{id: 'p3', title: '登鹳雀楼', playUrl: 'http://localhost/audio/p3.mp3'}]}";

    @Before
    public void installed() {
        // Binding the player gives FxPlayerManager a service to use. Releasing the old instance
        // drops a client bound in an earlier test.
        PageTestSupport.bindPlayer();
        FxPlayerManager.releaseInstance();
    }

    private static PushAllAlbumButton button() {
        PushAllAlbumButton button = new PushAllAlbumButton(RuntimeEnvironment.getApplication());
        // Position 0 and the parsed album are what later pushes are built from.
        button.bindData(0, new Gson().fromJson(ALBUM, TrackListResult.class));
        return button;
    }

    @Test
    public void pushAllSendsTheAlbumAndItsTracksToTheDevice() {
        PushAllAlbumButton button = button();
        assertEquals("推送全部", button.pushButton.getText().toString());
        button.pushButton.performClick();
        assertEquals("1002", Device.getAlbum().getAlbumId());
        assertEquals("古诗三百首", Device.getAlbum().getAlbumName());
        // All three tracks are pushed, and the first one plays because the push started from the
        // button.
        assertEquals(3, Device.getPlaylist().size());
        assertEquals("静夜思", Device.getPlaying().getTitle());
        assertEquals("1002", Device.getPlaying().getAlbumId());

        // a row of the album pushes the album from that row
        button.playTrack(2);
        // Index 2 is the third track.
        assertEquals("登鹳雀楼", Device.getPlaying().getTitle());
    }

    @Test
    public void whileThePhonePlaysTheAlbumTheButtonPausesItThenPushesFromTheCurrentTrack() {
        List<Playable> tracks = new ArrayList<>();
        for (TrackListResult.Track listed : new Gson().fromJson(ALBUM, TrackListResult.class).getTracks()) {
            tracks.add(track(listed.getId(), listed.getTitle()));
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        // The extra ties the phone's list to album 1002, the album the button holds. playAt(1)
        // starts the second track.
        player.loadPlaylistWithExtra(tracks, new PlayerExtra(null, "1002", (byte) 1));
        player.playAt(1);
        await(FxPlayerManager::isPlaying);

        PushAllAlbumButton button = button();
        button.pushButton.performClick();
        // The first click is expected to pause the phone.
        await(() -> !FxPlayerManager.isPlaying());

        button.pushButton.performClick();
        assertEquals("1002", Device.getAlbum().getAlbumId());
        // The push starts from index 1, the track the phone had reached, not from the top of the
        // list.
        assertEquals("春晓", Device.getPlaying().getTitle());
    }

    @Test
    public void albumRowsHidePlayAndHandTheirTrackToThePushListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Album 1001's tracks from the catalogue feed the adapter. The lambda answers true for
        // every position.
        TrackListAdapter adapter = new TrackListAdapter(activity, "1001", position -> true);
        List<Track> tracks = Catalogue.asList(Catalogue.albumTracks(Catalogue.tracksOf("1001")), Track.class);
        adapter.addAll(tracks);
        Object[] pushed = new Object[2];
        // The listener records the view's tag and the position, so the test can check which track
        // the push icon carries.
        adapter.setOnChildClickListener((view, position) -> {
            pushed[0] = view.getTag();
            pushed[1] = position;
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A fixed 1080 by 2000 px size and an idle main looper let the list lay out its rows
        // before they are read.
        activity.setContentView(list, new LinearLayout.LayoutParams(1080, 2000));
        shadowOf(Looper.getMainLooper()).idle();

        // The second child is expected to be the row for tracks.get(1).
        View row = list.getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.iv_play).getVisibility());
        row.findViewById(R.id.iv_push).performClick();
        assertSame(tracks.get(1), pushed[0]);
        assertEquals(1, pushed[1]);
    }
}
