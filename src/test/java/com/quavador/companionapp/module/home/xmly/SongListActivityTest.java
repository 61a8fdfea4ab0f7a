/*
 * A Robolectric test of the path from the platform's album page into the music area. The
 * platform's album detail callback is invoked with an album, and that must start SongListActivity.
 * The song list loads its tracks asynchronously, so the test waits for the tracks field. It then
 * taps a track and builds the player from the intent that tap started.
 */
package com.quavador.companionapp.module.home.xmly;

import android.content.Intent;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.sdk.AlbumCore;
import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.activity.MusicActivity;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongListActivityTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    @Test
    public void anAlbumOpenedOnThePlatformListsItsTracksAndATrackPlaysOnTheSpeaker() throws InterruptedException {
        MusicTestSupport.signInWithSpeaker("13900000701");
        MusicActivity music = MusicTestSupport.openMusicArea();
        // the platform's page hands the album the user opened to the music area
        JaltalorPlatform.getAlbumDetailCallback().onAlbumDetailPageStart(music, new AlbumCore("1001", 4097));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), opened.getComponent().getClassName());

        SongListActivity songs = Robolectric.buildActivity(SongListActivity.class, opened).setup().get();
        // tracks stays null until the load finishes, so await polls for it instead of relying on
        // one idle; the assertion fails if the tracks never arrive.
        assertTrue(MusicTestSupport.await(() -> songs.tracks != null));
        assertEquals("小猪佩奇故事", songs.albumTitle.getText().toString());
        assertEquals("佩奇去野餐", songs.tracks.get(0).getTitle());

        // Row 1 is the second track, so the player must show that track's title and not the first
        // one's.
        songs.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("泥坑跳跳", player.musicNameText.getText().toString());
    }
}
