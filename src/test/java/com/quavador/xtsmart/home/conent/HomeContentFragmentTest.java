/*
 * Robolectric tests of the home device grid, run against a signed-in home with two rooms. setUp
 * binds one speaker to room 0 with an ordinary key, binds a second speaker with no room and the
 * first Flutter setting key, and pairs an off switch in room 1. Each test then opens the main
 * activity and reaches the all-devices page as the first fragment of the home tab. The tests check
 * row texts, a status pushed on a device topic, a switch command reaching the SDK's device cache,
 * per-room filtering, and which activity a tap starts. tearDown closes the main screen after every
 * test.
 */
package com.quavador.xtsmart.home.conent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.device.detail.DeviceDetailActivity;
import com.quavador.xtsmart.flutter.FlutterHomeActivity;
import com.quavador.xtsmart.home.HomeFragment;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.quavador.xtsmart.main.MainActivity;
import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panelcaller.PanelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiConstants;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeContentFragmentTest {
    private HomeBean home;
    private String speaker;
    private String flutterSpeaker;
    /**
     * JUnit builds a new instance for every test, so this initializer runs once per test, like the
     * names made in setUp.
     */
    private final String sw = HomeTestSupport.uniqueName("sw");

    @After
    public void tearDown() {
        // Pairs with the openMain call in allDevices, so no main activity outlives its test.
        HomeTestSupport.closeMain();
    }

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
        home = HomeTestSupport.signInWithHome("客厅", "卧室");
        speaker = HomeTestSupport.uniqueName("speaker");
        flutterSpeaker = HomeTestSupport.uniqueName("panel");
        // Row 0 of the grid: its key is not in the Flutter list, so a tap on it opens the native
        // detail page.
        HomeTestSupport.bindSpeaker(speaker, "客厅音箱", home.getHomeId(), home.getRooms().get(0).getRoomId(), "other-key");
        // A null room makes the row show "未设置". The first Flutter setting key makes a tap open the
        // Flutter route instead of the detail page.
        HomeTestSupport.bindSpeaker(flutterSpeaker, "面板", home.getHomeId(), null, ApiConstants.FLUTTER_SETTING_API_KEYS[0]);
        // Starts off, so one click on its icon must turn dp "1" to true.
        HomeTestSupport.pairSwitch(home.getHomeId(), home.getRooms().get(1).getRoomId(), sw, "卧室灯", false);
    }

    /**
     * Set only by allDevices; a test that never calls it leaves this null.
     */
    private HomeContentFragment page;

    private RecyclerView allDevices() {
        MainActivity main = HomeTestSupport.openMain();
        // The looper must idle before the lookup, or the home fragment and its child pages may not
        // exist yet.
        idle();
        page = (HomeContentFragment) ((HomeFragment) main.fragmentMap.get("home")).fragments.get(0);
        return page.recyclerView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theGridShowsBothCloudsDevicesWithTheirStateAndTheSwitchCommandsTheDevice() throws Exception {
        RecyclerView grid = allDevices();
        // Three rows are two speakers plus the switch. The row asserts below fix their order:
        // speaker, unroomed speaker, switch.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("客厅音箱", text(row(grid, 0), R.id.tv_name));
        assertEquals("客厅", text(row(grid, 0), R.id.room));
        assertEquals("在线", text(row(grid, 0), R.id.tv_status));
        assertEquals("未设置", text(row(grid, 1), R.id.room));
        assertEquals("卧室灯", text(row(grid, 2), R.id.tv_name));
        assertEquals("卧室", text(row(grid, 2), R.id.room));

        // the speaker goes offline: it says so on its topic
        HomeTestSupport.deviceSays("app_" + speaker, "{\"do\":\"app_offline\"}");
        // The offline message arrives asynchronously, so this polls until the row text changes
        // before the firm assertion.
        HomeTestSupport.waitFor(() -> text(row(grid, 0), R.id.tv_status).equals("离线"));
        assertEquals("离线", text(row(grid, 0), R.id.tv_status));

        View switchIcon = row(grid, 2).findViewById(R.id.iv_switch);
        assertEquals(View.VISIBLE, switchIcon.getVisibility());
        switchIcon.performClick();
        idle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean(sw).getDps().get("1"));
        // deviceList index 2 is the same device as grid row 2, so the parser's state must agree
        // with the cloud dp.
        assertEquals(IClientParser.SHORTCUT_SWITCH_STATUS.SWITCH_ON, page.deviceList.get(2).getiClientParser().getSwitchStatus());
    }

    @Test
    public void aRoomsPageShowsOnlyTheDevicesOfThatRoom() {
        allDevices();
        HomeFragment tabs = (HomeFragment) page.getParentFragment();
        // Tab 0 is the all-devices page, so tab 2 is the second room from setUp. Only the switch
        // was paired there.
        tabs.tabLayout.getTabAt(2).select();
        idle();
        HomeContentFragment bedroom = (HomeContentFragment) tabs.fragments.get(2);
        assertEquals(1, bedroom.deviceList.size());
        assertEquals("卧室灯", bedroom.deviceList.get(0).getTuyaDevice().getName());
    }

    @Test
    public void aTapOpensTheDevicesPageAsItsKindWants() {
        RecyclerView grid = allDevices();
        AppApplication app = AppApplication.getInstance();
        // getBooleanExtra defaults to true here, so the assertFalse below proves the extra was
        // actually set to false.
        row(grid, 0).findViewById(R.id.layout).performClick();
        idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(speaker, detail.getStringExtra("devId"));
        assertFalse(detail.getBooleanExtra("isTuyaDevice", true));

        row(grid, 1).findViewById(R.id.layout).performClick();
        idle();
        Intent flutter = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterHomeActivity.class.getName(), flutter.getComponent().getClassName());
        // The route is the fixed "deviceSetting?deviceId=" prefix plus the device id.
        assertEquals("deviceSetting?deviceId=" + flutterSpeaker, flutter.getStringExtra("route"));

        // The paired switch is neither kind of speaker and opens the SDK's panel activity.
        row(grid, 2).findViewById(R.id.layout).performClick();
        idle();
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(PanelActivity.class.getName(), panel.getComponent().getClassName());
    }
}
