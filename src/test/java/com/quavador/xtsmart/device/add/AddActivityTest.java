/*
 * Drives the add-device flows from the first screen to the home's stored devices, as a user would
 * tap them. Each test signs in with a home of two rooms, then goes screen by screen: each new
 * Activity is opened from the intent its predecessor started, and views are clicked or filled in.
 * The results are read back from the home detail, the devices tab of a freshly opened main screen,
 * and the device data a scene run changes. DeviceSyncServer is started around the steps that sync
 * devices or scenes, so their requests can be counted.
 */
package com.quavador.xtsmart.device.add;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.DeviceSyncServer;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.device.net.room.RoomSetActivity;
import com.quavador.xtsmart.device.net.wifi.config.NetConfigActivity;
import com.quavador.xtsmart.device.net.wifi.config.NetFailActivity;
import com.quavador.xtsmart.device.net.wifi.input.WiFiInputActivity;
import com.quavador.xtsmart.device.net.wifi.tip.AddDeviceTipActivity;
import com.quavador.xtsmart.device.net.wifi.tip.WiredGwTipActivity;
import com.quavador.xtsmart.home.HomeFragment;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.quavador.xtsmart.home.conent.HomeContentFragment;
import com.quavador.xtsmart.main.MainActivity;
import com.quavador.xtsmart.smart.SceneFragment;
import com.quavador.xtsmart.smart.SmartFragment;
import com.quavador.xtsmart.smart.device.DeviceChooseActivity;
import com.quavador.xtsmart.smart.device.DeviceChooseFragment;
import com.quavador.xtsmart.smart.index.SceneDetailActivity;
import com.quavador.xtsmart.smart.oper.OperatorActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.Activators;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommonUtils;
import unnamed.HomeManager;
import unnamed.GlobalInfo;

import static com.quavador.xtsmart.home.HomeTestSupport.next;
import static com.quavador.xtsmart.home.HomeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {
    /**
     * The home made at sign-in; its id is how homeDetail re-reads rooms and devices after each
     * pairing.
     */
    private HomeBean home;

    @Before
    public void signedIn() {
        HomeTestSupport.prepare();
        // Location permissions are granted up front so the Wi-Fi screens do not stop to ask for
        // them.
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Rooms are made in this order, so room index 0 is "客厅" and index 1 is "卧室".
        home = HomeTestSupport.signInWithHome("客厅", "卧室");
        // The global room id is reset to -1 so a room chosen in an earlier test does not carry
        // over.
        GlobalInfo.setRoomId(-1);
    }

    @After
    public void close() {
        HomeTestSupport.closeMain();
    }

    /**
     * Taps the device type of that name in the add-device screen's category grid.
     */
    private static void tapType(AddActivity add, String name) {
        // Each row of the outer list is a category holding its own grid of types; the search runs
        // category by category and clicks the first cell whose label matches exactly, so of two
        // types with the same name only the first is tapped.
        RecyclerView categories = add.recyclerView;
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            RecyclerView grid = HomeTestSupport.row(categories, i).findViewById(R.id.recyclerview);
            for (int j = 0; j < grid.getAdapter().getItemCount(); j++) {
                View cell = HomeTestSupport.row(grid, j);
                TextView label = cell.findViewById(R.id.tv_device_type_name);
                if (label.getText().toString().equals(name)) {
                    cell.performClick();
                    return;
                }
            }
        }
        // Reached only when no cell in any category has that label.
        throw new AssertionError("no device type " + name);
    }

    /**
     * From the add screen through the Wi-Fi input and the blinking-light check to pairing.
     */
    private NetConfigActivity pairWifi(String ssid, String password) {
        AddActivity add = open(AddActivity.class, new Intent());
        tapType(add, "WiFi设备");
        WiFiInputActivity input = open(WiFiInputActivity.class, next(WiFiInputActivity.class));
        ((EditText) input.findViewById(R.id.tv_wifi_input_name)).setText(ssid);
        ((EditText) input.findViewById(R.id.et_input_psw)).setText(password);
        // Without this reset a click made shortly before, in this test or an earlier one, could be
        // ignored as a repeat and the next screen would never start.
        CommonUtils.lastClickTime = 0; // no click of an earlier test counts as a double click
        input.findViewById(R.id.btn_link_input).performClick();
        AddDeviceTipActivity tip = open(AddDeviceTipActivity.class, next(AddDeviceTipActivity.class));
        ((CheckBox) tip.findViewById(R.id.checkbox)).setChecked(true);
        tip.findViewById(R.id.next).performClick();
        return open(NetConfigActivity.class, next(NetConfigActivity.class));
    }

    private HomeBean homeDetail() {
        return HomeTestSupport.homeDetail(home.getHomeId());
    }

    @Test
    public void wifiDeviceIsPairedNamedAndPutInTheChosenRoom() throws IOException {
        pairWifi("Home-AP", "secret123");
        // After a pairing succeeds the latest dialog asks for a name; its edit field is filled and
        // confirmed.
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.common_dialog_edit)).setText("台灯");
        named.findViewById(R.id.common_dialog_ok).performClick();
        HomeTestSupport.idle();

        // The sync server is open only while a room is chosen, so the single request counted is
        // the device sync that choice sends.
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            RoomSetActivity rooms = open(RoomSetActivity.class, next(RoomSetActivity.class));
            RecyclerView list = rooms.findViewById(R.id.recyclerView);
            // Row index 1 is "卧室", the second room made at sign-in.
            HomeTestSupport.row(list, 1).findViewById(R.id.layout).performClick();
            // Choosing a room finishes the screen asynchronously, so the test waits for that
            // rather than checking at once.
            HomeTestSupport.waitFor(rooms::isFinishing);
            assertEquals(1, sync.requests.size());
            // The toast text "设备同步失败" would mean the sync request failed.
            assertNotEquals("设备同步失败", ShadowToast.getTextOfLatestToast());
        }
        // Consumes the MainActivity start the room screen made, so it does not stay queued for
        // later checks.
        next(MainActivity.class);

        RoomBean bedroom = homeDetail().getRooms().get(1);
        assertEquals("卧室", bedroom.getName());
        assertEquals(1, bedroom.getDeviceList().size());
        DeviceBean lamp = bedroom.getDeviceList().get(0);
        assertEquals("台灯", lamp.getName());
    }

    @Test
    public void wrongWifiPasswordEndsOnTheFailureScreen() {
        // The simulated network accepts only this SSID and password, so pairing with
        // "wrong-password" must fail.
        Activators.setNetwork("Office-AP", "right-password");
        NetConfigActivity config = pairWifi("Office-AP", "wrong-password");
        assertTrue(config.isFinishing());
        next(NetFailActivity.class);
        // A failed pairing must leave the home with no devices.
        assertEquals(0, homeDetail().getDeviceList().size());
    }

    /**
     * Accepts the name the success dialog offers, then skips the room choice.
     */
    private static void keepNameAndSkipRoom() {
        // The name the dialog already shows is confirmed unchanged; on the room screen "tv_right"
        // skips choosing a room.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok).performClick();
        HomeTestSupport.idle();
        RoomSetActivity rooms = open(RoomSetActivity.class, next(RoomSetActivity.class));
        rooms.findViewById(R.id.tv_right).performClick();
        next(MainActivity.class);
    }

    @Test
    public void wiredGatewayThenZigbeeSubDeviceUnderIt() {
        AddActivity add = open(AddActivity.class, new Intent());
        tapType(add, "有线网关");
        WiredGwTipActivity tip = open(WiredGwTipActivity.class, next(WiredGwTipActivity.class));
        ((CheckBox) tip.findViewById(R.id.checkbox)).setChecked(true);
        tip.findViewById(R.id.next).performClick();
        open(NetConfigActivity.class, next(NetConfigActivity.class));
        keepNameAndSkipRoom();
        // The gateway is the home's first and only device at this point.
        DeviceBean gateway = homeDetail().getDeviceList().get(0);
        assertTrue(gateway.isZigBeeWifi());

        // the devices tab reloads the home after a pairing
        HomeManager.getInstance().setCurrentHomeDetail(homeDetail());
        add = open(AddActivity.class, new Intent());
        tapType(add, "Zigbee子设备");
        // Choosing a Zigbee sub-device first asks for a gateway; row 0 is the one just paired.
        Dialog gateways = ShadowDialog.getLatestDialog();
        HomeTestSupport.row(gateways.findViewById(R.id.rv), 0).findViewById(R.id.layout).performClick();
        gateways.findViewById(R.id.ok).performClick();
        AddDeviceTipActivity light = open(AddDeviceTipActivity.class, next(AddDeviceTipActivity.class));
        ((CheckBox) light.findViewById(R.id.checkbox)).setChecked(true);
        light.findViewById(R.id.next).performClick();
        open(NetConfigActivity.class, next(NetConfigActivity.class));
        keepNameAndSkipRoom();

        // The sub-device comes second in the home's list and records the gateway's id as its
        // parent.
        List<DeviceBean> devices = homeDetail().getDeviceList();
        assertEquals(2, devices.size());
        assertEquals(gateway.getDevId(), devices.get(1).getParentDevId());

        RecyclerView tab = devicesTab();
        assertEquals(2, tab.getAdapter().getItemCount());
        // Both devices kept the default names the dialogs offered, and the tab lists the gateway
        // first.
        assertEquals("有线网关", text(HomeTestSupport.row(tab, 0), R.id.tv_name));
        assertEquals("子设备", text(HomeTestSupport.row(tab, 1), R.id.tv_name));
    }

    @Test
    public void aPairedWifiSwitchShowsOnTheDevicesTabAndSwitchesInASceneThatRuns() throws IOException {
        pairWifi("Home-AP", "secret123");
        keepNameAndSkipRoom();
        String devId = homeDetail().getDeviceList().get(0).getDevId();
        // A paired Wi-Fi switch shows its switch control on the devices tab.
        assertEquals(View.VISIBLE, HomeTestSupport.row(devicesTab(), 0).findViewById(R.id.iv_switch).getVisibility());

        SceneDetailActivity detail = open(SceneDetailActivity.class, new Intent());
        detail.findViewById(R.id.add).performClick();
        DeviceChooseActivity chooser = open(DeviceChooseActivity.class, next(DeviceChooseActivity.class));
        // The chooser's first fragment lists the home's devices; row 0 is the only one, the
        // switch.
        RecyclerView devices = ((DeviceChooseFragment) chooser.fragments.get(0)).recyclerView;
        HomeTestSupport.row(devices, 0).findViewById(R.id.layout).performClick();
        OperatorActivity switches = open(OperatorActivity.class, next(OperatorActivity.class));
        RecyclerView points = switches.recyclerView;
        // The switch's first data point is "开关"; tapping it opens a popup window of values.
        assertEquals("开关", text(HomeTestSupport.row(points, 0), R.id.tv));
        HomeTestSupport.row(points, 0).performClick();
        HomeTestSupport.idle();
        View window = shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView();
        // Picks the popup's first value and confirms it; the final assertion expects this to set
        // data point "1" to true.
        HomeTestSupport.row(window.findViewById(R.id.recycler_view), 0).performClick();
        window.findViewById(R.id.tv_right).performClick();
        HomeTestSupport.idle();
        // Confirms the action on the operator screen, so it is added to the scene being edited.
        switches.findViewById(R.id.tv_right).performClick();
        HomeTestSupport.idle();
        detail.nameEt.setText("开灯");
        // The scene is saved with the sync server running, and the test waits for the detail
        // screen to finish, which marks the save as done.
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            detail.findViewById(R.id.tv_right).performClick();
            HomeTestSupport.waitFor(detail::isFinishing);
        }

        MainActivity main = HomeTestSupport.openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_smart);
        SmartFragment smart = (SmartFragment) main.fragmentMap.get("smart");
        // Tab index 1 is the tab backed by the SceneFragment at index 1 of the smart fragment's
        // list.
        smart.tabLayout.getTabAt(1).select();
        HomeTestSupport.idle();
        // Clicking the scene's row runs it; once idle, the switch's data point "1" must be true.
        HomeTestSupport.row(((SceneFragment) smart.fragments.get(1)).recyclerView, 0).performClick();
        HomeTestSupport.idle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps().get("1"));
    }

    /**
     * The devices tab of a main screen opened after the pairings.
     */
    private RecyclerView devicesTab() {
        // The current home detail is set first, so the main screen opened next lists the devices
        // paired so far.
        HomeManager.getInstance().setCurrentHomeDetail(homeDetail());
        MainActivity main = HomeTestSupport.openMain();
        // The devices tab is the first fragment of the home fragment that the main screen keeps
        // under "home".
        return ((HomeContentFragment) ((HomeFragment) main.fragmentMap.get("home")).fragments.get(0)).recyclerView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
