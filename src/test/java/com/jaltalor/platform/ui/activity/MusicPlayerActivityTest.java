/*
 * Robolectric tests of the music player page, opened either from an album page or directly over
 * the shared FxPlayerManager. The first test runs through playback controls, the seek bar, the
 * mode button, the album link and the playlist dialog. The second builds a playlist from a paid
 * album's first page. It then checks that scrolling the playlist dialog pulls in the next page,
 * that locked rows refuse to play, and that the page offers the purchase. Each test starts from a
 * fresh installed environment and a released player singleton.
 */
package com.jaltalor.platform.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.AlbumDetailView;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.clickable;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs every test on a 360 by 2400 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MusicPlayerActivityTest {

    @Before
    public void installed() {
        // Installs the test environment first, then drops any player client left from an earlier
        // test.
        PageTestSupport.install();
        FxPlayerManager.releaseInstance();
    }

    /**
     * Reads a TextView's text as a plain string, for comparisons.
     */
    private static String text(MusicPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedTrackOpensThePlayerThatPausesSeeksSkipsChangesModeAndListsTheAlbum() {
        // The album id goes into target, and the same id "1001" is expected back from the album
        // link near the end of the test.
        AlbumJumpParams params = new AlbumJumpParams(18);
        params.target = "1001";
        JumpProxyActivity album = Robolectric.buildActivity(JumpProxyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JumpProxyActivity.class).putExtra("jumpProxy", params)).setup().get();
        View albumRoot = album.getWindow().getDecorView();
        // The album page fills its track list asynchronously, so the title is awaited before the
        // tap.
        await(() -> find(albumRoot, "佩奇去野餐") != null);
        click(albumRoot, "佩奇去野餐");
        FxPlayerManager player = FxPlayerManager.getInstance();
        await(FxPlayerManager::isPlaying);

        // Tapping the track started the player page without running it, so the page is built from
        // that intent.
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), open.getComponent().getClassName());
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        assertEquals("佩奇去野餐", text(activity, R.id.tv_track_name));
        assertEquals("小猪佩奇故事", text(activity, R.id.tv_album_name));
        // The track's length, 180 seconds, shows as minutes and seconds.
        assertEquals("03:00", text(activity, R.id.tv_music_duration));
        // the stream's buffering is reported again while it plays, so a page opened after the start hears it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The page was opened after playback started, so the play-state button only becomes
        // visible once the repeated buffering report reaches it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_play_state).getVisibility());

        // The same button toggles: the first click pauses, the second resumes.
        activity.findViewById(R.id.iv_play_state).performClick();
        await(() -> !FxPlayerManager.isPlaying());
        activity.findViewById(R.id.iv_play_state).performClick();
        await(FxPlayerManager::isPlaying);

        // letting go of the bar at its middle seeks to the middle of the track
        SeekBar seekBar = activity.findViewById(R.id.seekbar_music_progress);
        // The bar runs from 0 to 1000, so 500 is the middle. Half of the 180-second track is 90 s,
        // which queryPosition reports as 90000 ms.
        seekBar.setProgress(500);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // the player ends the seek
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90000, player.queryPosition());

        // Next moves to index 1, and the page's title follows the player's list.
        activity.findViewById(R.id.iv_next).performClick();
        await(() -> player.getPlaylistIndex() == 1);
        assertEquals(player.getPlaylist().get(1).getTitle(), text(activity, R.id.tv_track_name));
        // the media host's stream has come in whole, as the decoder reports once it plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // A secondary progress of 1000 is the whole bar, meaning the stream is fully buffered.
        assertEquals(1000, seekBar.getSecondaryProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_play_state).getVisibility());

        // One press moves the mode to shuffle and shows the mode's name in a toast.
        activity.findViewById(R.id.iv_play_mode).performClick();
        assertEquals(PlaybackMode.SHUFFLE, player.getPlaybackMode());
        assertEquals("随机播放", ShadowToast.getTextOfLatestToast());

        // the album opens again from the album line
        activity.findViewById(R.id.tv_album_name).performClick();
        // The album line starts the jump page again, with parameters whose id is the album opened
        // at the start.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("1001", ((AlbumJumpParams) back.getParcelableExtra("jumpProxy")).getId());

        // The playlist button opens a dialog listing the whole queue. Its heading counts four
        // tracks, and a tap on the fourth plays index 3.
        activity.findViewById(R.id.iv_playlist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog.getWindow().getDecorView();
        await(() -> find(list, "（共4首）") != null && find(list, player.getPlaylist().get(3).getTitle()) != null);
        click(list, player.getPlaylist().get(3).getTitle());
        await(() -> player.getPlaylistIndex() == 3 && FxPlayerManager.isPlaying());
    }

    /**
     * Loads album "1003" through two presenters so the player gets the album, its first page of
     * tracks and the paging data. The playlist dialog and player page are then checked against
     * that state.
     */
    @Test
    public void theListPagesInThePaidAlbumsLockedTracksWhichDoNotPlayAndOfferThePurchase() {
        final List<Playable> tracks = new ArrayList<>();
        // One-slot array so the callback below can hand the loaded album out.
        final Album[] album = new Album[1];
        // Subscriptions are dropped, since this test never cancels a load.
        SubscriptionEnable owner = new SubscriptionEnable() {
            @Override
            public void addSubscription(Subscription subscription) {
            }
        };
        // The page presenter loads the album itself into album[0], and any load failure fails the
        // test.
        new com.jaltalor.platform.presenter.album.page.AlbumDetailPresenter(owner, new com.jaltalor.platform.presenter.album.page.AlbumDetailPresenter.Callback() {
            @Override
            public void onAlbumLoaded(Album loaded) {
                album[0] = loaded;
            }

            @Override
            public void onLoadFailed(String msg) {
                fail(msg);
            }
        }).loadAlbum("1003");
        // the paid album's first page of two tracks, both free to hear
        AlbumDetailPresenter firstPage = new AlbumDetailPresenter(owner, new AlbumDetailView() {
            @Override
            public void showAlbumDetail(AlbumResponse response) {
                // Each track is turned into a Playable that carries the album's middle-size cover
                // URL.
                tracks.addAll(ListConverter.convert(new PlayableConverter(response.getCoverUrlMiddle()), response.getTracks()));
            }

            @Override
            public void appendTracks(AlbumResponse response) {
            }

            @Override
            public void stopRefreshing() {
            }

            @Override
            public void onLoadError(String msg) {
                fail(msg);
            }
        }, 2);
        firstPage.init("1003");
        firstPage.refresh();
        // Both loads run asynchronously, and the test needs the album and both tracks before
        // building the player's extra.
        await(() -> album[0] != null && tracks.size() == 2);

        FxPlayerManager player = FxPlayerManager.getInstance();
        // Records the what code of the last stream error. Zero means none has been reported yet.
        final int[] error = new int[1];
        player.addListener(new PlayerListenerAdapter(PageTestSupport.NO_CALLBACK) {
            @Override
            public void onTrackStreamError(int what, int extra) {
                error[0] = what;
            }
        });
        // Runs pending main-looper work before the playlist is loaded.
        shadowOf(Looper.getMainLooper()).idle();
        // PlaylistPage(2, 5) goes with the five-track heading checked below. Its start and end
        // page are both 1, so scrolling to the end loads the page after it, and the album id
        // "1003" is given as the key for page 2.
        player.loadPlaylistWithExtra(tracks, new PlayerExtra(album[0], new PlaylistPage(2, 5).setStartPageIndex(1).setEndPageIndex(1)
                .setPageId(2, "1003"), "1003", (byte) 6));
        player.playAt(0);
        await(FxPlayerManager::isPlaying);

        // Built without an intent: the page reads the track and album from the playing player.
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        activity.findViewById(R.id.iv_playlist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog.getWindow().getDecorView();
        assertNotNull(find(list, "（共5首）"));
        // scrolling to the end of the list loads the next page into the player
        XRecyclerView listView = dialog.findViewById(R.id.recyclerView);
        listView.smoothScrollBy(0, 100);
        // The queue grows from two tracks to four once the second page arrives and its rows show.
        await(() -> player.getQueueCount() == 4 && find(list, "掩耳盗铃") != null);
        // clickable turns the found title into the row that takes the click, so the row's lock
        // icon can be checked.
        View lockedRow = clickable(find(list, "亡羊补牢"));
        assertEquals(View.VISIBLE, lockedRow.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, clickable(find(list, "画蛇添足")).findViewById(R.id.iv_lock).getVisibility());

        // the locked track has no address: it is refused
        lockedRow.performClick();
        // Tapping the locked row still makes it the current track, but the player reports a stream
        // error instead of playing.
        await(() -> error[0] != 0);
        assertEquals("亡羊补牢", player.getCurrentPlayable().getTitle());
        assertFalse(FxPlayerManager.isPlaying());
        dialog.dismiss();

        // the player page offers the purchase over a locked track, and its play button does not play it
        MusicPlayerActivity locked = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        View root = locked.getWindow().getDecorView();
        await(() -> find(root, "立即购买") != null);
        // Pressing play there must leave the player stopped, even after the looper runs.
        locked.findViewById(R.id.iv_play_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FxPlayerManager.isPlaying());
    }
}
