/*
 * A Robolectric test of the banner pager at the top of the music area. A banner view is built from
 * MusicActivity's header adapter and clicked, and the intent it starts is used to build the target
 * activity. Banner 1 leads to a web page screen and banner 0 to an album's track list.
 */
package com.quavador.companionapp.module.home.activity;

import android.content.Intent;
import android.view.View;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerDetailActivityTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    /**
     * instantiateItem builds the page view straight from the adapter, so a banner can be clicked
     * without the pager having laid it out; the next started intent is returned, or null if
     * nothing started.
     */
    private Intent tapBanner(MusicActivity music, int position) {
        ((View) music.headerAdapter.instantiateItem(music.mHomeHeaderPager, position)).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPageBannerOpensItsPageAndAnAlbumBannerItsTracks() {
        MusicActivity music = MusicTestSupport.openMusicArea();

        BannerDetailActivity page = Robolectric.buildActivity(BannerDetailActivity.class, tapBanner(music, 1)).setup().get();
        assertEquals("新歌速递", page.mTitle.getTitle().getText().toString());
        // Only the data scheme prefix is checked, since the page is loaded as inline HTML content.
        assertTrue(shadowOf(page.mWebview).getLastLoadedUrl().startsWith("data:text/html"));

        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, tapBanner(music, 0)).setup().get();
        idle();
        assertEquals("30首", album.musicCountView.getText().toString());
        assertEquals("小猪佩奇 第1集", album.musicList.get(0).getMusicTitle());
    }
}
