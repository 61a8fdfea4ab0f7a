/*
 * Robolectric tests that open the listen-list detail page in two ways and check what it shows once
 * its data arrives. The first way is AlbumJumpParams built with 20 and a target id. The second is
 * an Intent to JumpProxyActivity that names the fragment class and passes a listenListId.
 * PageTestSupport.install must run before each test. The second test also taps a track and reads
 * the shared FxPlayerManager to see where playback starts.
 */
package com.jaltalor.platform.ui.listendetail;

import android.content.Intent;
import android.view.View;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The tall 360dp-wide qualifier gives the page more room for rows than a usual phone screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ListenListDetailFragmentTest {

    @Before
    public void installed() {
        PageTestSupport.install();
    }

    @Test
    public void listenListOfAlbumsByItsJumpType() {
        AlbumJumpParams params = new AlbumJumpParams(20);
        params.target = "4002";
        View root = open(params);
        // The content loads after open returns, so the test waits for one album title before
        // asserting the others.
        await(() -> find(root, "成语故事精选") != null);
        assertNotNull(find(root, "古诗三百首"));
        assertNotNull(find(root, "古诗和成语"));
    }

    @Test
    public void listenListOfTracksPlaysFromTheTappedTrack() {
        // JumpProxyActivity gets the fragment's class name and the list id as extras rather than
        // through AlbumJumpParams.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpProxyActivity.class)
                .putExtra("fragmentClass", ListenListDetailFragment.class.getName())
                .putExtra("listenListId", "4001");
        View root = open(intent);
        await(() -> find(root, "晚风") != null && find(root, "晚安听单") != null);
        assertNotNull(find(root, "陪宝宝入睡的小故事"));

        click(root, "泥坑跳跳");
        FxPlayerManager player = FxPlayerManager.getInstance();
        // The playlist fills asynchronously after the tap; waiting for all 3 tracks keeps
        // getPlaylistIndex from being read too early.
        await(() -> player.getPlaylist() != null && player.getPlaylist().size() == 3);
        // The current index points at the tapped track, not the first, so a 3-track list starts
        // from the tapped one.
        assertEquals("泥坑跳跳", player.getPlaylist().get(player.getPlaylistIndex()).getTitle());
    }
}
