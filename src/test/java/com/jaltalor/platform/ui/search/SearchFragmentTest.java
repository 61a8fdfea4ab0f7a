/*
 * Robolectric tests of the search page, opened with AlbumJumpParams(13) and driven through its
 * search field, hot words, back button and "more" links. The search helper types text into
 * et_search and fires the keyboard's search action. Each result wait polls with await, because
 * results arrive after the action. The first test walks one page through a blank query, a hot
 * word, a miss, the history and the paged album list. The second opens straight into a query
 * through params.target and follows the track results into the player.
 */
package com.jaltalor.platform.ui.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static com.jaltalor.platform.ui.PageTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SearchFragmentTest {

    @Before
    public void installed() {
        com.jaltalor.platform.ui.PageTestSupport.install();
    }

    /**
     * Sends IME_ACTION_SEARCH through onEditorAction, so the search runs as the keyboard's search
     * key would trigger it, with no button click.
     */
    private static void search(View root, String text) {
        EditText field = root.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotWordsHistoryEmptyQueryAndRecommendationsWhenNothingIsFound() {
        View root = open(new AlbumJumpParams(13));
        await(() -> find(root, "小猪佩奇") != null);

        // a blank query is refused and the search home stays
        search(root, "   ");
        // For a query of only spaces, a toast is the sole answer; the result layout stays hidden.
        assertEquals("搜索词为空", ShadowToast.getTextOfLatestToast());
        assertFalse(root.findViewById(R.id.layout_search_content).isShown());

        // a hot word searches at once: one album matches, no track
        click(root, "古诗");
        await(() -> find(root, "古诗三百首") != null);
        assertNotNull(find(root, "专辑"));
        assertNull(find(root, "声音"));

        // a keyword without results shows the recommended albums
        search(root, "火箭");
        // The quoted keyword in the no-result text and one recommended album must both be present
        // before the next check.
        await(() -> find(root, "\"火箭\"") != null && find(root, "轻音乐精选") != null);
        assertNotNull(find(root, "睡前故事"));

        // back returns to the home with both searches in the history
        root.findViewById(R.id.iv_back).performClick();
        List<String> home = shown(root);
        // "火箭" must come after the history heading. The last "古诗" must come after "火箭", so the
        // newer search is listed first. lastIndexOf skips the "古诗" hot word shown higher up.
        assertTrue(home.toString(), home.indexOf("火箭") > home.indexOf("搜索历史") && home.lastIndexOf("古诗") > home.indexOf("火箭"));
        root.findViewById(R.id.iv_clear_history).performClick();
        // Clearing the history hides its whole layout, not just its entries.
        assertFalse(root.findViewById(R.id.layout_history).isShown());

        // the albums' "more" opens the paged album results
        search(root, "古诗");
        await(() -> find(root, "查看更多") != null);
        click(root, "查看更多");
        await(() -> find(root, "专辑搜索结果") != null && find(root, "古诗三百首") != null);
    }

    @Test
    public void mixedResultPutsTracksFirstAndOpensThePagedTrackList() {
        AlbumJumpParams params = new AlbumJumpParams(13);
        // A target on the params starts the page already searching that word.
        params.target = "佩奇";
        View root = open(params);
        await(() -> find(root, "小猪佩奇故事") != null && find(root, "佩奇的生日") != null);
        List<String> page = shown(root);
        // The shown order must be: the "声音" heading, then a track, then "专辑", then an album. That
        // puts tracks above albums.
        assertTrue(page.toString(), page.indexOf("声音") < page.indexOf("佩奇去野餐")
                && page.indexOf("佩奇的生日") < page.indexOf("专辑") && page.indexOf("专辑") < page.indexOf("小猪佩奇故事"));

        click(root, "查看更多");
        await(() -> find(root, "声音搜索结果") != null && find(root, "佩奇的生日") != null);
        click(root, "佩奇的生日");
        FxPlayerManager player = FxPlayerManager.getInstance();
        // The paged track list hands both of its tracks to the player, and the tapped one is
        // current.
        await(() -> player.getPlaylist() != null && player.getPlaylist().size() == 2);
        assertEquals("佩奇的生日", player.getPlaylist().get(player.getPlaylistIndex()).getTitle());
    }
}
