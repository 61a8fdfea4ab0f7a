/*
 * A Robolectric test of HifiSongListActivity, opened for one album through its id, title and type
 * extras. It plays a track from the list on a signed-in speaker and builds the player from the
 * intent the tap started. It then checks that collecting a hifi track only shows a toast and
 * leaves the track's favourite flag unset.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Intent;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HifiSongListActivityTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    @Test
    public void anAlbumsTrackPlaysAndTheHifiTrackIsNotCollected() {
        MusicTestSupport.signInWithSpeaker("13900000601");
        MusicTestSupport.openMusicArea();
        Intent intent = new Intent(app, HifiSongListActivity.class)
                .putExtra("id", "801").putExtra("title", "海风").putExtra("type", "album");
        HifiSongListActivity songs = Robolectric.buildActivity(HifiSongListActivity.class, intent).setup().get();
        idle();
        assertEquals("3首", songs.musicCountTv.getText().toString());

        // Tapping row 1 of the three tracks starts the player on that track, which is why index 1
        // of the play list is checked below.
        songs.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("远方", player.musicNameText.getText().toString());

        player.collectionLayout.performClick();
        idle();
        assertEquals("hifi音乐暂时不支持收藏", ShadowToast.getTextOfLatestToast());
        // Index 1 is the tapped track; its favourite flag must stay false after the refused
        // collect.
        assertFalse(unnamed.MediaPlayerController.getChildrenPlayList().get(1).isIsfav());
    }
}
