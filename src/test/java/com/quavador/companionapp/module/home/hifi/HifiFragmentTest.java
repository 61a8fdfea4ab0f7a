/*
 * Robolectric tests for HifiFragment, the third tab of MusicActivity, reached through openHifiTab.
 * They find section views inside its recycler view by type. They check that a music list track
 * plays on the speaker and opens the player, and that the music lists entry opens every list. They
 * also check that the favourites entry lists what was collected in the player and drops a track
 * when it is collected again. The last test collects tracks in PlayerActivity first, then reads
 * them back in CollectionActivity.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.activity.CollectionActivity;
import com.quavador.companionapp.module.home.activity.MusicActivity;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.companionapp.module.home.hifi.widget.HifiHeadView;
import com.quavador.companionapp.module.home.hifi.widget.HifiMusicListView;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaPlayerController;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HifiFragmentTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    /**
     * Selects tab 2 and idles so the fragment has loaded its sections before its recycler view is
     * read.
     */
    private HifiFragment openHifiTab() {
        MusicActivity music = MusicTestSupport.openMusicArea();
        music.mTabLayout.getTabAt(2).select();
        idle();
        return (HifiFragment) music.contentFragments.get(2);
    }

    /**
     * Returns the first direct child of the given type, or null if there is none; only children
     * currently attached to the group are searched, so off-screen sections are not found.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return (T) child;
            }
        }
        return null;
    }

    @Test
    public void aTrackOfAMusicListPlaysOnTheSpeakerAndOpensThePlayer() {
        MusicTestSupport.signInWithSpeaker("13900000501");
        RecyclerView list = openHifiTab().recyclerView;
        // Scrolling to the last item lays out the music list section, which find can see only once
        // it is a child of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();

        HifiMusicListView musicList = find(list, HifiMusicListView.class);
        assertEquals("清晨好心情", musicList.albumTitleView.getText().toString());
        musicList.item2Layout.performClick();
        idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        // State 1 is what the controller holds while playing, as MediaServiceTest also checks
        // after a resume.
        assertEquals(1, MediaPlayerController.getChilrenState());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, opened).setup().get();
        idle();
        assertEquals("晴天以后", player.musicNameText.getText().toString());
    }

    @Test
    public void theMusicListsEntryOpensEveryMusicList() {
        RecyclerView list = openHifiTab().recyclerView;
        HifiHeadView head = find(list, HifiHeadView.class);
        assertEquals("歌单", head.titleView.getText().toString());
        head.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HifiAlbumListActivity.class.getName(), opened.getComponent().getClassName());
        HifiAlbumListActivity lists = Robolectric.buildActivity(HifiAlbumListActivity.class, opened).setup().get();
        idle();
        assertEquals(3, lists.mGridView.getAdapter().getCount());
    }

    /**
     * Reads the track name from the laid-out child at that position, so the row must be on screen.
     */
    private static String title(RecyclerView list, int position) {
        TextView name = list.getChildAt(position).findViewById(R.id.home_activity_player_playlist_item_musicname);
        return name.getText().toString();
    }

    @Test
    public void theFavouritesEntryListsTheTracksCollectedInThePlayerAndPlaysThemOnTheSpeaker() throws InterruptedException {
        MusicTestSupport.signInWithSpeaker("13900000502");
        PlayerActivity player = MusicTestSupport.playAll("睡前故事", "安徒生童话");
        // Collects the first track, moves to the next, and waits until the controller's index
        // reaches 1 before collecting again, so the two collects land on different tracks.
        player.collectionLayout.performClick();
        player.nextLayout.performClick();
        MusicTestSupport.await(() -> MediaPlayerController.getCurPlayIndex() == 1);
        player.collectionLayout.performClick();
        idle();

        // Child 3 is taken as the favourites header, which depends on the section order and on
        // that section being laid out.
        HifiHeadView favourites = (HifiHeadView) openHifiTab().recyclerView.getChildAt(3);
        assertEquals("收藏", favourites.titleView.getText().toString());
        favourites.performClick();
        Intent collections = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), collections.getComponent().getClassName());
        ActivityController<CollectionActivity> opened = Robolectric.buildActivity(CollectionActivity.class, collections).setup();
        idle();
        RecyclerView list = opened.get().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("海的女儿", title(list, 0));
        assertEquals("丑小鸭", title(list, 1));

        list.getChildAt(1).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        // A track opened from favourites carries the collect flag, and the player it starts holds
        // a list of just that one track.
        assertTrue(play.getBooleanExtra("collect", false));
        PlayerActivity playing = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        idle();
        assertEquals("丑小鸭", playing.musicNameText.getText().toString());
        assertEquals(1, playing.playList.size());

        // 收藏 again takes it out; the list shows it when it is back in front
        playing.collectionLayout.performClick();
        idle();
        // Pause then resume brings the favourites screen back in front, and its count is read
        // after the idle that follows.
        opened.pause().resume();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("海的女儿", title(list, 0));
    }
}
