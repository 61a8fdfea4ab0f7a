/*
 * Opens the bedroom's detail page for a home with two rooms, a speaker bound to the bedroom and a
 * switch paired into the living room. Each test runs with MQTT connected and a DeviceSyncServer
 * started. rv1 lists the room's devices (roomDevices) and rv2 the home's devices outside it
 * (unassignedDevices); clicking a row's image1 moves that device across. Because the cloud answers
 * later, waitFor polls for each change. Results are checked in the cloud through homeDetail and on
 * the speaker's retained zone and roomList topics.
 */
package com.quavador.xtsmart.room.detail;

import android.content.Intent;

import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.DeviceSyncServer;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CommonDialog;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailActivityTest {
    /**
     * Filled in setUp for each test; speaker and lamp hold device ids made by uniqueName.
     */
    private HomeBean home;
    private RoomBean bedroom;
    private String speaker;
    private String lamp;

    @After
    public void tearDown() {
        HomeTestSupport.closeMain();
    }

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
        home = HomeTestSupport.signInWithHome("客厅", "卧室");
        // Index 1 is the bedroom, following the order in which the room names were passed.
        bedroom = home.getRooms().get(1);
        speaker = HomeTestSupport.uniqueName("speaker");
        lamp = HomeTestSupport.uniqueName("sw");
        HomeTestSupport.bindSpeaker(speaker, "卧室音箱", home.getHomeId(), bedroom.getRoomId(), "");
        // The switch goes into room 0, so from the bedroom's page it starts out unassigned.
        HomeTestSupport.pairSwitch(home.getHomeId(), home.getRooms().get(0).getRoomId(), lamp, "台灯", true);
        HomeTestSupport.openMain();
        HomeTestSupport.waitFor(() -> MqttManager.getInstance().isConnected());
    }

    private RoomDetailActivity open() {
        RoomDetailActivity room = Robolectric.buildActivity(RoomDetailActivity.class, new Intent()
                .putExtra("homeId", home.getHomeId()).putExtra("roomId", bedroom.getRoomId())
                .putExtra("roomName", bedroom.getName())).setup().get();
        idle();
        return room;
    }

    private RoomBean cloudBedroom() {
        return HomeTestSupport.homeDetail(home.getHomeId()).getRooms().get(1);
    }

    @Test
    public void devicesMoveInAndOutOfTheRoom() throws Exception {
        // try-with-resources closes the sync server even when an assertion fails.
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            RoomDetailActivity room = open();
            assertEquals(1, room.roomDevices.size());
            assertEquals(1, room.unassignedDevices.size());

            row(room.rv2, 0).findViewById(R.id.image1).performClick();
            // The move returns later, so the list size is polled instead of read at once.
            HomeTestSupport.waitFor(() -> room.roomDevices.size() == 2);
            assertEquals(lamp, cloudBedroom().getDeviceList().get(0).getDevId());
            // Moving the lamp in sent exactly one request to the sync server.
            assertEquals(1, sync.requests.size());

            // With the lamp now at row 0, row 1 of rv1 is the speaker.
            row(room.rv1, 1).findViewById(R.id.image1).performClick();
            HomeTestSupport.waitFor(() -> room.roomDevices.size() == 1);
            assertEquals(speaker, room.unassignedDevices.get(0).getQuavaDorDevice().getDeviceName());
            // A speaker taken out of the room is told an empty zone.
            assertEquals("{\"zone\":\"\"}", HomeTestSupport.retained(speaker + "/state/zone"));
        }
    }

    @Test
    public void aRenamedRoomIsToldToItsSpeakers() throws Exception {
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            RoomDetailActivity room = open();
            // layout1 opens the rename dialog, and btnRight confirms the new name.
            room.findViewById(R.id.layout1).performClick();
            CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
            dialog.editText.setText("主卧");
            dialog.btnRight.performClick();
            // Waits for the title to change, because the rename completes only after the cloud
            // answers.
            HomeTestSupport.waitFor(() -> room.nameTv.getText().toString().equals("主卧"));
            assertEquals("主卧", room.nameTv.getText().toString());
            assertEquals("主卧", cloudBedroom().getName());
            assertEquals("{\"zone\":\"主卧\"}", HomeTestSupport.retained(speaker + "/state/zone"));
            // The speaker's retained room list carries the new name in the bedroom's position.
            assertEquals("[{\"name\":\"客厅\"},{\"name\":\"主卧\"}]", HomeTestSupport.retained(speaker + "/state/roomList"));
        }
    }
}
