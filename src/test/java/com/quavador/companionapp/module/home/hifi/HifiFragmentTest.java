package com.quavador.companionapp.module.home.hifi;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.activity.MusicActivity;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.companionapp.module.home.hifi.widget.HifiHeadView;
import com.quavador.companionapp.module.home.hifi.widget.HifiMusicListView;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaPlayerController;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HifiFragmentTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    private HifiFragment openHifiTab() {
        MusicActivity music = MusicTestSupport.openMusicArea();
        music.mTabLayout.getTabAt(2).select();
        idle();
        return (HifiFragment) music.contentFragments.get(2);
    }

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
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();

        HifiMusicListView musicList = find(list, HifiMusicListView.class);
        assertEquals("清晨好心情", musicList.albumTitleView.getText().toString());
        musicList.item2Layout.performClick();
        idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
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
}
