/*
 * Robolectric tests for PlayerActivity. Each test signs in with a speaker, plays a whole album
 * through MusicTestSupport.playAll and then taps the player's controls. Results come back
 * asynchronously, so the tests wait on a condition with MusicTestSupport.await before asserting.
 * They read the speaker's play mode back through the media control manager. One test covers next,
 * pause, collect and play mode; the other plays a track chosen from the play list popup.
 */
package com.quavador.companionapp.module.home.activity;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.music.PlayerMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaPlayerController;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Before
    public void consentGiven() {
        MusicTestSupport.prepare();
    }

    /**
     * Asks the speaker for its player mode and keeps the callback's value in a list, because the
     * anonymous class can only capture an effectively final local and change it through its
     * contents. The idle call must run the callback before the list is read, or get(0) throws
     * IndexOutOfBoundsException; a failure adds nothing and ends the same way.
     */
    private static int speakerMode() {
        List<Integer> mode = new ArrayList<>();
        DcaSdk.getMediaCtrlManager().getPlayerMode(new Callback<PlayerMode>() {
            @Override
            public void onSuccess(PlayerMode result) {
                mode.add(result.getCurmodel());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        return mode.get(0);
    }

    @Test
    public void theControlsDriveTheSpeakerAndTheScreenShowsWhatItPlays() throws InterruptedException {
        MusicTestSupport.signInWithSpeaker("13900000301");
        PlayerActivity player = MusicTestSupport.playAll("睡前故事", "安徒生童话");
        assertEquals("海的女儿", player.musicNameText.getText().toString());
        assertEquals("正在播放", player.commonTitle.getTitle().getText().toString());

        player.nextLayout.performClick();
        // the speaker's report of the next track, then the list the screen asks for again
        MusicTestSupport.await(() -> MediaPlayerController.getCurPlayIndex() == 1);
        assertEquals("丑小鸭", player.musicNameText.getText().toString());

        player.playPauseLayout.performClick();
        MusicTestSupport.await(() -> "暂停播放".equals(player.commonTitle.getTitle().getText().toString()));
        assertEquals("暂停播放", player.commonTitle.getTitle().getText().toString());

        // Collect marks the current track, so the entry at the controller's current index must
        // then read as a favourite.
        player.collectionLayout.performClick();
        MusicTestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()).isIsfav());

        // the first tap, from the mode that the speaker gave when the player opened (list loop)
        player.playModeLayout.performClick();
        idle();
        // After one tap, the mode the speaker reports and the mode the controller keeps must both
        // be 2.
        assertEquals(2, speakerMode());
        assertEquals(2, MediaPlayerController.getPlayMode());
    }

    @Test
    public void aTrackOfThePlayListPlaysFromTheListPopup() {
        MusicTestSupport.signInWithSpeaker("13900000302");
        PlayerActivity player = MusicTestSupport.playAll("国学启蒙", "唐诗三百首");

        // The second right icon of the title bar opens the play list popup.
        player.commonTitle.getRightSecondIcon().performClick();
        idle();
        // The popup lists all four tracks of the album; tapping row 2 switches playback to that
        // track, and the screen shows its name.
        assertEquals(4, player.playlistRecycler.getAdapter().getItemCount());
        player.playlistRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("登鹳雀楼", player.musicNameText.getText().toString());
    }
}
