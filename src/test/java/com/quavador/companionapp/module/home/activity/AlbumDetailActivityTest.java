/*
 * Robolectric tests for the album detail screen. Each test calls MusicTestSupport.prepare first,
 * then opens the music area and starts AlbumDetailActivity with an album passed as a serialized
 * extra. It drains pending work with idle before any assertion. One test checks that tracks arrive
 * page by page as the list is scrolled, and that play all hands every loaded track to
 * MediaPlayerController. The other checks that, with no speaker signed in, tapping a track starts
 * nothing and only shows a toast.
 */
package com.quavador.companionapp.module.home.activity;

import android.content.Intent;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.MediaPlayerController;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {
    /**
     * Set fresh by prepare in every test, and used both to build intents and to read which
     * activity was started next.
     */
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    /**
     * Opens the music area before the album screen so the album screen starts as it would from
     * inside that area; the idle call lets the first page of tracks arrive before the caller
     * asserts.
     */
    private AlbumDetailActivity open(String album) {
        MusicTestSupport.openMusicArea();
        Intent intent = new Intent(app, AlbumDetailActivity.class)
                .putExtra("setMusicIsChildren", true)
                .putExtra("parameterTitle", "歌单")
                .putExtra("albumType", "1")
                .putExtra("parameters", MusicTestSupport.album("1", "睡前故事", album));
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void tracksLoadByPagesAndPlayAllHandsTheWholeListToThePlayer() {
        MusicTestSupport.signInWithSpeaker("13900000201");
        AlbumDetailActivity activity = open("小猪佩奇");
        assertEquals("30首", activity.musicCountView.getText().toString());

        // Scrolling to row 29, the last of the 30 loaded, triggers the next page; the count moves
        // from 30 to 40, so that page holds ten tracks.
        activity.recyclerView.scrollToPosition(29);
        idle();
        assertEquals("40首", activity.musicCountView.getText().toString());
        assertEquals("小猪佩奇 第40集", activity.musicList.get(39).getMusicTitle());

        activity.playAllView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        // All 40 loaded tracks reach the player list, not only the visible rows, and playback
        // starts at index 0.
        assertEquals(40, MediaPlayerController.getChildrenPlayList().size());
        assertEquals(0, MediaPlayerController.getCurPlayIndex());
        assertEquals("1003", MediaPlayerController.getChildrenCurPlayAlbum().getId());
    }

    @Test
    public void withoutASpeakerATrackOpensNothing() {
        AlbumDetailActivity activity = open("安徒生童话");
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请先添加并选择音箱", ShadowToast.getTextOfLatestToast());
    }
}
