/*
 * Opens a category page through an album jump and checks that it lists that category's albums, and
 * no album from another category, and that a tapped album opens its track page in the same window.
 */
package com.jaltalor.platform.ui.album2;

import android.view.View;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AlbumCategoryFragmentTest {

    @Before
    public void installed() {
        PageTestSupport.install();
    }

    @Test
    public void categoryJumpListsTheAlbumsOfThatCategoryAndOpensOne() {
        // Target 11 selects the category; extra carries the title the page shows.
        AlbumJumpParams params = new AlbumJumpParams(19);
        params.target = "11";
        params.extra = "故事";
        View root = open(params);
        await(() -> find(root, "睡前故事") != null);
        assertNotNull(find(root, "故事"));
        assertNotNull(find(root, "小猪佩奇故事"));
        // An album from another category must not be listed.
        assertNull(find(root, "古诗三百首"));

        // a tapped album opens its page with the tracks
        click(root, "睡前故事");
        // The tapped album's page is checked through one of its track titles.
        await(() -> find(root, "小熊晚安") != null);
    }
}
