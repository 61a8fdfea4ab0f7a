/*
 * Checks the hi-fi artist flow: the artist page's group tabs, the group popup's window flags, a
 * group's artist grid, and an artist's album list. A tapped album opens the song list with the
 * album's id. Each screen is built from the intent the previous one started, and idle lets the
 * asynchronous loads finish before counts are read.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.R;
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
public class HifiArtistActivityTest {
    /**
     * The application whose shadow records the popups shown and the activities started.
     */
    private AppApplication app;

    @Before
    public void consentGiven() {
        // Sets the app up before each test and keeps the returned application.
        app = MusicTestSupport.prepare();
    }

    @Test
    public void aGroupListsItsArtistsAndAnArtistItsAlbums() {
        // The music area is opened before the artist page is built.
        MusicTestSupport.openMusicArea();
        HifiArtistActivity artists = Robolectric.buildActivity(HifiArtistActivity.class).setup().get();
        idle();
        // Three group tabs; the one at index 1 is the group opened below.
        assertEquals(3, artists.tabLayout.getTabCount());
        assertEquals("华语女歌手", artists.tabLayout.getTabAt(1).getText().toString());

        // the groups' popup takes focus for back and closes on a touch outside it
        artists.findViewById(R.id.show_pop_window).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // The popup's flags are read from the layout parameters of its content's root view.
        int flags = ((WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams()).flags;
        // Of the two flags masked here, only outside-touch may be set. Not-focusable must be
        // clear, so the popup takes focus.
        assertEquals(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                flags & (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
        pop.dismiss();

        // The fragment at index 1 belongs to the tab at index 1.
        HifiArtistFragment women = (HifiArtistFragment) artists.fragments.get(1);
        assertEquals(2, women.mGridView.getAdapter().getCount());
        // Clicks the grid's second artist, at position 1 with id 0; no view is passed.
        women.mGridView.performItemClick(null, 1, 0);
        // The detail page is built from the intent the grid click started.
        HifiArtistDetailActivity detail = Robolectric.buildActivity(HifiArtistDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        // A click on the first album must start the song list with the album id "803".
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent songs = shadowOf(app).getNextStartedActivity();
        assertEquals(HifiSongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals("803", songs.getStringExtra("id"));
    }
}
