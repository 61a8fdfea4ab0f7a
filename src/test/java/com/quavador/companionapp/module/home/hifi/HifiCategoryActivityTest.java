/*
 * A Robolectric test walking the hifi category screens: the first section of the category list,
 * its more link, that category's albums, and the song list one album opens. Each next screen is
 * built from the intent the last click started and idled before its views are read.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Intent;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.hifi.widget.HifiAlbumHeadView;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HifiCategoryActivityTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    @Test
    public void aCategoryListsItsAlbumsAndAnAlbumItsTracks() {
        HifiCategoryActivity categories = Robolectric.buildActivity(HifiCategoryActivity.class).setup().get();
        idle();
        // Child 0 of the recycler view is taken as the first section header, so that section must
        // already be laid out on screen.
        HifiAlbumHeadView pop = (HifiAlbumHeadView) categories.recyclerView.getChildAt(0);
        assertEquals("流行", pop.titleView.getText().toString());
        pop.moreView.performClick();

        HifiCategoryDetailActivity albums = Robolectric.buildActivity(HifiCategoryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("流行", albums.tvTitle.getText().toString());
        assertEquals(3, albums.recyclerView.getAdapter().getItemCount());
        albums.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent songs = shadowOf(app).getNextStartedActivity();
        assertEquals(HifiSongListActivity.class.getName(), songs.getComponent().getClassName());
        // Row 2 of the three albums leads to the song list with that album's id.
        assertEquals("805", songs.getStringExtra("id"));
    }
}
