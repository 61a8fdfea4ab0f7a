/*
 * Robolectric tests for the album grid of one children's batch. Each test starts
 * ChildrenAlbumListActivity with a batch from MusicTestSupport and that batch's album type as
 * extras, then idles so the first page is shown. One test follows a grid cell through to the album
 * detail intent. The other pulls up past the last page and checks that the page counter and the
 * album count stay where they were.
 */
package com.quavador.companionapp.module.home.activity;

import android.content.Intent;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChildrenAlbumListActivityTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    /**
     * The album type goes in as its own extra beside the serialized batch, both taken from the
     * same batch object.
     */
    private ChildrenAlbumListActivity open(ChildBatch batch) {
        Intent intent = new Intent(app, ChildrenAlbumListActivity.class)
                .putExtra("parameters", batch)
                .putExtra("albumType", batch.getAlbumType());
        ChildrenAlbumListActivity activity = Robolectric.buildActivity(ChildrenAlbumListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void aBatchShowsItsAlbumsAndAnAlbumOpensItsTracks() {
        ChildrenAlbumListActivity activity = open(MusicTestSupport.batch("1", "睡前故事"));

        assertEquals("睡前故事", activity.title.getTitle().getText().toString());
        assertEquals(2, activity.gridView.getAdapter().getCount());
        // getView with a null convertView builds a fresh cell, so the test can tap an album
        // without scrolling the grid.
        activity.gridView.getAdapter().getView(0, null, activity.gridView).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("小猪佩奇", ((AlbumBean) opened.getSerializableExtra("parameters")).getName());
    }

    @Test
    public void loadingMorePastTheLastPageOnlySaysAllIsLoaded() {
        ChildrenAlbumListActivity activity = open(MusicTestSupport.batch("2", "相声小品"));
        // The page counter already reads 2 after the first load; the pull below must leave it at 2
        // and keep the single album shown.
        assertEquals(2, activity.page);

        MusicTestSupport.pullUp(activity.mRefreshLayout);

        assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.page);
        assertEquals(1, activity.gridView.getAdapter().getCount());
    }
}
