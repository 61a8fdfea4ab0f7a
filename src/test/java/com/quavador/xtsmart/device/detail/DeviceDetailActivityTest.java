/*
 * Checks the device detail screen for three kinds of device: an IoT switch reached from its
 * panel's "更多" entry, a speaker bound in the speaker cloud, and a Zigbee gateway with a
 * sub-device. Each test signs in with two rooms, makes its devices under unique ids, opens the
 * main screen so the current home and its devices are loaded, then opens the detail screen from an
 * intent. Renames and removals are checked in the cloud that owns the device: the IoT data
 * instance, or the DCA device query and the speaker's retained message.
 */
package com.quavador.xtsmart.device.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.CloudDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panelcaller.PanelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CommonDialog;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    private final AppApplication app = AppApplication.getInstance();
    private HomeBean home;

    @After
    public void tearDown() {
        HomeTestSupport.closeMain();
    }

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
        home = HomeTestSupport.signInWithHome("客厅", "卧室");
    }

    /**
     * The main screen as the user has it open: it has loaded the current home and its devices.
     */
    private void mainOpen() {
        // The detail screen reads the home the main screen has loaded, so tests call this before
        // opening it.
        HomeTestSupport.openMain();
        idle();
    }

    private DeviceDetailActivity open(Intent intent) {
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    private static void typeInDialog(String name) {
        // The name dialog is the latest CommonDialog; the text is set and the right button
        // pressed, then idle() lets the save finish.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText(name);
        dialog.btnRight.performClick();
        idle();
    }

    @Test
    public void thePanelsMoreOpensTheDetailWhereAnEmptyNameIsRefusedAndTheDeviceIsRenamedAndRemoved() {
        // A unique id keeps this switch apart from devices made in other tests.
        String devId = HomeTestSupport.uniqueName("sw");
        // The switch goes in room index 1, "卧室", which the detail must show as its room.
        HomeTestSupport.pairSwitch(home.getHomeId(), home.getRooms().get(1).getRoomId(), devId, "卧室灯", true);
        mainOpen();
        PanelActivity panel = Robolectric.buildActivity(PanelActivity.class,
                new Intent().putExtra("extra_panel_dev_id", devId)).setup().get();
        // The panel's "更多" entry starts the detail screen; the started intent is taken and built,
        // as the system would.
        clickMore(panel);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), intent.getComponent().getClassName());
        DeviceDetailActivity detail = open(intent);
        assertEquals("卧室灯", detail.nameTv.getText().toString());
        assertEquals("卧室", detail.roomTv.getText().toString());

        detail.nameTv.performClick();
        // A name of only spaces is refused with the toast "请输入名称" and leaves the name as it was.
        typeInDialog("  ");
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        typeInDialog("台灯");
        assertEquals("台灯", detail.nameTv.getText().toString());
        // The rename must reach the IoT device data, not only the text on the screen.
        assertEquals("台灯", TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getName());

        detail.menu.performClick();
        idle();
        // The menu balloon's action removes the device: it is gone from the device data and the
        // screen finishes.
        HomeTestSupport.tap(detail.menuBalloon);
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(devId));
        assertTrue(detail.isFinishing());
    }

    private static void clickMore(PanelActivity panel) {
        View root = panel.findViewById(android.R.id.content);
        List<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "更多", ignoring case; the first
        // match is clicked, and none found throws.
        root.findViewsWithText((ArrayList<View>) found, "更多", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static List<DeviceBean> bound() {
        // A list of lists, so get(0) throws when no success callback arrived instead of passing
        // with an empty list.
        List<List<DeviceBean>> bound = new ArrayList<>();
        DcaSdk.getDeviceManager().queryDevices(new Callback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                bound.add(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        return bound.get(0);
    }

    @Test
    public void renamingAndRemovingASpeakerGoToTheSpeakerCloudAndTheUnbindIsLeftForTheSpeaker() throws Exception {
        String speaker = HomeTestSupport.uniqueName("speaker");
        HomeTestSupport.bindSpeaker(speaker, "客厅音箱", home.getHomeId(), home.getRooms().get(0).getRoomId(), "");
        mainOpen();
        // Waits until the MQTT client is connected, so the unbind notice the test reads back from
        // the retained message can be sent.
        HomeTestSupport.waitFor(() -> MqttManager.getInstance().isConnected());
        // isTuyaDevice false makes the screen treat the device as a speaker, so rename and removal
        // go to the speaker cloud.
        DeviceDetailActivity detail = open(new Intent().putExtra("devId", speaker).putExtra("name", "客厅音箱")
                .putExtra("room", "客厅").putExtra("isTuyaDevice", false));
        assertEquals("客厅", detail.roomTv.getText().toString());
        // A speaker has no Zigbee sub-device section.
        assertEquals(View.GONE, detail.gwSubDeviceLayout.getVisibility());
        detail.nameTv.performClick();
        typeInDialog("书房音箱");
        assertEquals("书房音箱", detail.nameTv.getText().toString());
        // The new name is read back from the speaker cloud as the device alias.
        assertEquals("书房音箱", bound().get(0).getDeviceAlias());

        detail.menu.performClick();
        idle();
        HomeTestSupport.tap(detail.menuBalloon);
        assertTrue(detail.isFinishing());
        // After removal the speaker cloud lists no bound devices for this user.
        assertTrue(bound().isEmpty());
        String kept = HomeTestSupport.retained(speaker);
        // The removal also leaves a retained message for the speaker that contains "unbind"; the
        // message is shown if the check fails.
        assertTrue(kept, kept.contains("\"unbind\""));
    }

    private static com.tuya.smart.sdk.bean.DeviceBean device(String devId, String name, String gateway) {
        com.tuya.smart.sdk.bean.DeviceBean device = new com.tuya.smart.sdk.bean.DeviceBean();
        device.setDevId(devId);
        device.setName(name);
        device.setIsOnline(true);
        // A null gateway makes a Zigbee gateway device with no parent; otherwise a sub-device of
        // that gateway with category "mcs".
        device.setDeviceCategory(gateway == null ? "wg2" : "mcs");
        device.setZigBeeWifi(gateway == null);
        device.setParentDevId(gateway);
        if (gateway != null) {
            // a door sensor reports whether it is open
            device.getSchema().add(new SchemaBean("101", "门磁", "bool", "ro", new LinkedHashMap<>(), null));
            device.getDps().put("101", false);
            device.getDpsTime().put("101", System.currentTimeMillis());
        }
        return device;
    }

    @Test
    public void aZigbeeGatewayListsItsSubDevicesWhichOpenTheirOwnDetail() {
        String gateway = HomeTestSupport.uniqueName("gw");
        String sensor = HomeTestSupport.uniqueName("door");
        CloudDevices.add(home.getHomeId(), 0, device(gateway, "网关", null));
        CloudDevices.add(home.getHomeId(), 0, device(sensor, "门磁", gateway));
        mainOpen();
        // isTuyaDevice true with the gateway's id, so the screen lists the gateway's sub-devices.
        DeviceDetailActivity detail = open(new Intent().putExtra("devId", gateway).putExtra("isTuyaDevice", true));
        assertEquals(View.VISIBLE, detail.gwSubDeviceLayout.getVisibility());
        RecyclerView subDevices = detail.gwSubdeviceRv;
        // Only the sensor names this gateway as its parent, so the list has one row.
        assertEquals(1, subDevices.getAdapter().getItemCount());
        View row = HomeTestSupport.row(subDevices, 0);
        assertEquals("门磁", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.layout).performClick();
        idle();
        // The sub-device's detail is started for a result, carrying the sensor's id as "devId".
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(sensor, next.getStringExtra("devId"));
    }
}
