/*
 * Checks HomeFragment inside MainActivity. Its tabs are an all-devices tab followed by one per
 * room of the current home, and its menu balloon leads to the room list for that home. A room
 * added while the screen is stopped appears as a new tab once the screen resumes after the room
 * and device events are posted. The first test opens the main screen through openMain, which
 * tearDown closes; the second builds its own controller and destroys it in finally.
 */
package com.quavador.xtsmart.home;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.quavador.xtsmart.event.EventRoomChange;
import com.quavador.xtsmart.main.MainActivity;
import com.quavador.xtsmart.room.index.RoomIndexActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.greenrobot.eventbus.EventBus;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Closes the screens opened through openMain so they stop receiving events; the second test's
     * controller is not on that list and is destroyed by the test itself.
     */
    @After
    public void tearDown() {
        HomeTestSupport.closeMain();
    }

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
    }

    @Test
    public void theTabsAreAllDevicesAndTheRoomsAndTheMenuOpensTheRooms() {
        // Two rooms give three tabs and three pager pages, in the same order.
        HomeBean home = HomeTestSupport.signInWithHome("客厅", "卧室");
        MainActivity main = HomeTestSupport.openMain();
        idle();
        HomeFragment fragment = (HomeFragment) main.fragmentMap.get("home");
        TabLayout tabs = fragment.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("所有设备", tabs.getTabAt(0).getText().toString());
        assertEquals("客厅", tabs.getTabAt(1).getText().toString());
        assertEquals("卧室", tabs.getTabAt(2).getText().toString());
        assertEquals(3, fragment.viewPager.getAdapter().getCount());

        // The menu tap shows a balloon. Tapping its body must open RoomIndexActivity with this
        // home's id in the homeId extra.
        fragment.menu.performClick();
        idle();
        assertTrue(fragment.menuBalloon.isShowing());
        HomeTestSupport.tap(fragment.menuBalloon);
        Intent next = shadowOf(AppApplication.getInstance()).getNextStartedActivity();
        assertEquals(RoomIndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(home.getHomeId(), next.getLongExtra("homeId", 0));
    }

    @Test
    public void aRoomAddedBeforeADeviceChangeShowsAsATabOnReturn() {
        HomeBean home = HomeTestSupport.signInWithHome("客厅");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            idle();
            HomeFragment fragment = (HomeFragment) main.get().fragmentMap.get("home");
            // With one room there are two tabs before the change.
            assertEquals(2, fragment.tabLayout.getTabCount());

            main.pause().stop();
            // The room is added straight through the IoT SDK while the main screen is stopped, so
            // the fragment learns of it only through the events below.
            TuyaHomeSdk.newHomeInstance(home.getHomeId()).addRoom("卧室", new ITuyaRoomResultCallback() {
                @Override
                public void onSuccess(RoomBean bean) {
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                }
            });
            idle();
            // Both events are posted while the screen is stopped, the room change before the
            // device change. After start and resume, the tabs must include the new room.
            EventBus.getDefault().post(new EventRoomChange());
            EventBus.getDefault().post(new EventDeviceChange());
            main.start().resume();
            idle();
            assertEquals(3, fragment.tabLayout.getTabCount());
            assertEquals("卧室", fragment.tabLayout.getTabAt(2).getText().toString());
        } finally {
            // Destroys the controller even when an assertion fails; it was never registered
            // through openMain, so closeMain would not reach it.
            main.pause().stop().destroy();
        }
    }
}
