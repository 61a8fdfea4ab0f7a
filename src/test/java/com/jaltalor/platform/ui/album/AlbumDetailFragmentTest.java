/*
 * Opens a free album's detail page through an album jump and checks its title and track count, the
 * sort toggle, playback of a tapped track and the intro page. Track order is read from where each
 * title falls in the page's text views, found by PageTestSupport.texts. A tapped track puts the
 * whole album into the player, positioned at that track.
 */
package com.jaltalor.platform.ui.album;

import android.view.View;
import android.widget.TextView;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static com.jaltalor.platform.ui.PageTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AlbumDetailFragmentTest {

    @Before
    public void installed() {
        PageTestSupport.install();
    }

    /**
     * Returns the position of the first text view whose text equals the title, or -1 when none
     * does; -1 compares below every found position in the checks below.
     */
    private static int order(View root, String text) {
        List<TextView> all = texts(root, new ArrayList<>());
        for (int i = 0; i < all.size(); i++) {
            if (text.contentEquals(all.get(i).getText())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void albumJumpShowsTheFreeAlbumSortsAndPlaysTheTappedTrack() {
        AlbumJumpParams params = new AlbumJumpParams(18);
        params.target = "1001";
        View root = open(params);
        await(() -> find(root, "佩奇去野餐") != null);
        assertTrue(find(root, "小猪佩奇故事") != null);
        assertTrue(find(root, "（共4首）") != null);

        // the reversed order starts with the album's last track
        click(root, "排序");
        // The first tap reverses the list, so the album's last track comes before its first.
        await(() -> order(root, "乔治的恐龙") < order(root, "佩奇去野餐"));

        // A second tap restores the original order.
        click(root, "排序");
        await(() -> order(root, "佩奇去野餐") < order(root, "乔治的恐龙"));
        click(root, "佩奇去野餐");
        FxPlayerManager player = FxPlayerManager.getInstance();
        // All four tracks go into the playlist, and the index points at the tapped one.
        await(() -> player.getPlaylist() != null && player.getPlaylist().size() == 4);
        assertEquals("佩奇去野餐", player.getPlaylist().get(player.getPlaylistIndex()).getTitle());

        // the intro line opens the intro page
        click(root, "佩奇一家的日常小故事");
        // The intro page shows the album's host line.
        await(() -> find(root, "主播：小鹿姐姐") != null);
    }
}
