/*
 * Drives the main screen under Robolectric against whatever the app's SDKs reach once app.init()
 * has run. Each test signs a user in through HomeTestSupport, opens MainActivity with open(), and
 * calls idle() so that asynchronous callbacks land before the assertions read anything.
 * installed() grants INTERNET, points the router and MQTT at this Application and empties
 * HomeManager, all before init. noRelease() clears the release property and destroys every screen
 * kept in opened. The tests cover the default home and switching homes, a change of user, the
 * tabs, back-to-exit and logout, and the upgrade offer.
 */
package com.quavador.xtsmart.main;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavador.dca.Callback;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.MqttOnThisApp;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.event.LogoutEvent;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeManager;
import unnamed.HomePopupWindow;
import unnamed.PreferenceUtil;
import unnamed.UpgradeDialog;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppApplication app = AppApplication.getInstance();

    @Before
    public void installed() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        RouterOnThisApp.use(app);
        MqttOnThisApp.use(app);
        // Emptied before init so that the current home each test asserts comes from the signed-in
        // user's homes, not from a home left by an earlier test.
        HomeManager.getInstance().clear();
        // the SDKs, as the consent starts them
        app.init();
    }

    @After
    public void noRelease() {
        // The upgrade test sets this system property, and system properties outlive a test, so
        // without this every screen opened later would see that release.
        System.clearProperty("dca.app.release");
        // the devices tab of each opened screen listens to the app's events: close them
        for (ActivityController<MainActivity> main : opened) {
            // Each controller goes through pause, stop and destroy in lifecycle order. opened is
            // an instance field and JUnit makes a new instance per test, so only this test's
            // screens are closed here.
            main.pause().stop().destroy();
        }
    }

    private static <T> Callback<T> ignore() {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        };
    }

    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /**
     * setup() runs create, start, postCreate, resume and visible. The controller is kept so that
     * noRelease can destroy it, and idle() lets the work posted during startup finish before the
     * caller reads the title.
     */
    private MainActivity open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        idle();
        return main.get();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is laid out, so the list is measured at an exact
        // 1080-pixel width and at most 1920 pixels high, then laid out at its measured height. A
        // position that gets no holder makes findViewHolderForAdapterPosition return null, and the
        // itemView read then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFirstStartMakesTheDefaultHomeAndTheTitleSwitchesHomes() {
        HomeTestSupport.signIn("13800000401", true);
        MainActivity main = open();
        // On a first start the title already shows the default home, 我的家, once open() has idled.
        assertEquals("我的家", main.homeTv.getText().toString());
        HomeBean[] detail = new HomeBean[1];
        // The home SDK's callback writes into a one-slot array, because the anonymous class can
        // only reach an effectively final local. The slot is filled only after the idle() below.
        TuyaHomeSdk.newHomeInstance(HomeManager.getInstance().getCurrentHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                detail[0] = bean;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
        // A second home is created behind the screen's back, so the popup opened below has to list
        // two homes.
        TuyaHomeSdk.getHomeManagerInstance().createHome("公司", 0, 0, "", Arrays.asList("会议室"), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
        idle();
        // The default home comes with six rooms, and the first of them is 客厅.
        assertEquals(6, detail[0].getRooms().size());
        assertEquals("客厅", detail[0].getRooms().get(0).getName());

        // Tapping the title opens the home popup. The check image is visible only on row 0, the
        // current home; row 1 is the home just created.
        main.findViewById(R.id.home_click).performClick();
        idle();
        HomePopupWindow popup = (HomePopupWindow) shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView homes = popup.getContentView().findViewById(R.id.home_list);
        assertEquals(2, homes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(homes, 0).findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, row(homes, 1).findViewById(R.id.image).getVisibility());
        assertEquals("公司", ((TextView) row(homes, 1).findViewById(R.id.tv)).getText().toString());

        // Choosing row 1 dismisses the popup and makes 公司 current, both in the title and in
        // HomeManager.
        row(homes, 1).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("公司", main.homeTv.getText().toString());
        assertEquals("公司", HomeManager.getInstance().getCurrentHome().getName());
    }

    @Test
    public void theCurrentHomeOfAnEarlierUserGivesWayToTheHomesOfTheUserNow() {
        HomeTestSupport.signIn("13800000405", true);
        open();
        assertEquals("我的家", HomeManager.getInstance().getCurrentHome().getName());

        // A second user signs in while HomeManager still holds the first user's 我的家 as current.
        // The screen opened next must drop it and show the new user's only home, 新家.
        HomeTestSupport.signIn("13800000406", true);
        TuyaHomeSdk.getHomeManagerInstance().createHome("新家", 0, 0, "", Arrays.asList("卧室"), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
        idle();
        assertEquals("新家", open().homeTv.getText().toString());
    }

    @Test
    public void theTabsShowTheirFragmentsAndOnlyTheMeTabHidesTheTitle() {
        HomeTestSupport.signIn("13800000402", true);
        MainActivity main = open();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Each tab is selected in turn. The me tab hides titleLayout and the others show it, and
        // currentFragment must be the fragmentMap entry under the same key after every switch.
        for (String tab : new String[]{"me", "smart", "home"}) {
            tabs.setSelectedItemId(tab.equals("me") ? R.id.action_me : tab.equals("smart") ? R.id.action_smart : R.id.action_home);
            assertEquals(main.fragmentMap.get(tab), main.currentFragment);
            assertEquals(tab.equals("me") ? View.GONE : View.VISIBLE, main.titleLayout.getVisibility());
            // Visibility is checked only when a fragment is current for the tab.
            if (main.currentFragment != null) {
                assertTrue(main.currentFragment.isVisible());
            }
        }
    }

    @Test
    public void backTwiceLeavesAndALogoutClosesTheScreen() {
        HomeTestSupport.signIn("13800000403", true);
        MainActivity main = open();
        // onKeyDown is called directly, so no time passes between the two presses. The first press
        // only toasts a warning and keeps the screen, and the second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        MainActivity other = open();
        // The assertion comes straight after the post with no idle(), so the still-open screen
        // must finish while the LogoutEvent is being delivered.
        EventBus.getDefault().post(new LogoutEvent());
        assertTrue(other.isFinishing());
    }

    @Test
    public void aNewerReleaseIsOfferedAndOnlyACompulsoryOneCannotBePutOff() {
        HomeTestSupport.signIn("13800000404", true);
        // The release that the screen offers is read from this property as JSON. V9.0.0 with
        // compulsory 0 must come with a visible later button.
        System.setProperty("dca.app.release", "{\"version\":\"V9.0.0\",\"change_notes\":\"新功能\","
                + "\"app_url\":\"http://127.0.0.1:8000/app.apk\",\"salt\":\"0123\",\"compulsory\":0}");
        open();
        // Idled twice so that work queued by the first pass also runs before the latest dialog is
        // read.
        idle();
        idle();
        UpgradeDialog offer = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V9.0.0", ((TextView) offer.findViewById(R.id.upgrade_version)).getText().toString());
        Button later = offer.findViewById(R.id.upgrade_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        // Putting the offer off closes the dialog and records its version under
        // IGNORE_UPDATE_VERSION in preferences.
        later.performClick();
        assertFalse(offer.isShowing());
        assertEquals("V9.0.0", PreferenceUtil.getValue(app, "IGNORE_UPDATE_VERSION", ""));

        // A compulsory, newer release still shows its dialog, but with the cancel button gone.
        System.setProperty("dca.app.release", "{\"version\":\"V9.0.1\",\"compulsory\":1}");
        open();
        idle();
        idle();
        UpgradeDialog compulsory = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(compulsory.isShowing());
        assertEquals(View.GONE, compulsory.findViewById(R.id.upgrade_cancel).getVisibility());
    }
}
