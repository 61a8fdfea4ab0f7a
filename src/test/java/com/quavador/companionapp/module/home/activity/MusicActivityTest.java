/*
 * Robolectric tests for MusicActivity, the music area's main screen, each opened through
 * MusicTestSupport after prepare. They check that the tabs and their fragments follow the
 * categories loaded at start, and that header grid cells open the batch screen and the
 * all-categories screen. They also check that choosing another speaker from the title's popup
 * makes it the current device, both in GlobalInfo and in saved preferences. Finally, the music
 * icon with no speaker only shows a toast. Devices live in the static GlobalInfo, so a test adds
 * devices before it opens the activity.
 */
package com.quavador.companionapp.module.home.activity;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.fragment.ChildrenFragment;
import com.quavador.companionapp.module.home.fragment.CustomFragment;
import com.quavador.companionapp.module.home.fragment.PhonicFragment;
import com.quavador.companionapp.module.home.hifi.HifiFragment;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.GlobalInfo;
import unnamed.PreferenceUtil;

import static com.quavador.companionapp.module.home.MusicTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private AppApplication app;

    @Before
    public void consentGiven() {
        app = MusicTestSupport.prepare();
    }

    private MusicActivity open() {
        return MusicTestSupport.openMusicArea();
    }

    @Test
    public void tabsFollowTheCloudsCategoriesAndABatchOpensItsAlbums() {
        MusicActivity activity = open();

        String[] names = {"儿童", "有声", "音乐", "喜马拉雅", "国学"};
        assertEquals(names.length, activity.mTabLayout.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], activity.mTabLayout.getTabAt(i).getText().toString());
        }
        // Only four of the five fragments are checked by type; index 3 is left unchecked.
        assertTrue(activity.contentFragments.get(0) instanceof ChildrenFragment);
        assertTrue(activity.contentFragments.get(1) instanceof PhonicFragment);
        assertTrue(activity.contentFragments.get(2) instanceof HifiFragment);
        assertTrue(activity.contentFragments.get(4) instanceof CustomFragment);
        assertEquals(3, activity.carousels.size());

        GridView grid = ((ChildrenFragment) activity.contentFragments.get(0)).headerGrid;
        // Cell 1 of the children header grid opens a batch, whose mould name the started intent
        // carries in its serialized parameters extra.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChildrenAlbumListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("睡前故事", ((ChildBatch) opened.getSerializableExtra("parameters")).getMouldName());
    }

    @Test
    public void phonicGridShowsSevenBatchesAndAnAllCellThatOpensEveryCategory() {
        MusicActivity activity = open();
        // Selecting the tab and then idling lets the phonic fragment build its header grid before
        // the grid is read.
        activity.mTabLayout.getTabAt(1).select();
        idle();

        GridView grid = ((PhonicFragment) activity.contentFragments.get(1)).headerGrid;
        // Eight cells: seven batches, plus a final all cell at index 7 that opens
        // ChildrenAllClassicActivity instead of a batch.
        assertEquals(8, grid.getAdapter().getCount());
        grid.getAdapter().getView(7, null, grid).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChildrenAllClassicActivity.class.getName(), opened.getComponent().getClassName());

        ChildrenAllClassicActivity all = Robolectric.buildActivity(ChildrenAllClassicActivity.class, opened).setup().get();
        idle();
        // The all screen lists eight categories, and its last cell, index 7, starts the batch list
        // for that category.
        assertEquals(8, all.gridView.getAdapter().getCount());
        all.gridView.getAdapter().getView(7, null, all.gridView).performClick();
        assertEquals("外语", ((ChildBatch) shadowOf(app).getNextStartedActivity().getSerializableExtra("parameters")).getMouldName());
    }

    @Test
    public void pickingAnotherSpeakerMakesItTheAppsDevice() {
        // Signing in gives one speaker; the second is added straight to GlobalInfo's device list
        // before the activity opens, so the popup sees both.
        MusicTestSupport.signInWithSpeaker("13900000101");
        DeviceBean second = new DeviceBean();
        second.setDeviceName("kitchen-speaker");
        second.setDeviceAlias("厨房音箱");
        GlobalInfo.getDevices().add(second);
        MusicActivity activity = open();
        assertEquals("客厅音箱", activity.title.getText().toString());

        activity.title.performClick();
        idle();
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_dev_recyclerView);
        // Three rows for two speakers: the list carries one more row than there are devices, and
        // row 1 is the added speaker.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("厨房音箱", activity.title.getText().toString());
        assertEquals("kitchen-speaker", GlobalInfo.getCurrentDeviceId());
        // The choice is also written under the preference key CUR_SELECT_DEVICE, so it persists
        // beyond the activity.
        assertEquals("kitchen-speaker", PreferenceUtil.getValue(app, "CUR_SELECT_DEVICE", ""));
    }

    @Test
    public void theMusicIconWithoutASpeakerOnlyAsksForOne() {
        MusicActivity activity = open();
        // No sign-in here, so no speaker is selected and the click must start nothing.
        activity.findViewById(R.id.music).performClick();
        idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请先添加并选择音箱", ShadowToast.getTextOfLatestToast());
    }
}
