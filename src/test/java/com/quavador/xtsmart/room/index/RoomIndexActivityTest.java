/*
 * Exercises the room list screen against a signed-in home with three rooms, a speaker bound to the
 * first room and a switch paired there. setUp builds that home and opens the main screen before
 * each test, and tearDown closes it again. Each test opens the room screen for the home's id,
 * works its edit mode, and then checks the cloud's copy of the home, the requests recorded by the
 * device sync server and the speaker's retained state topic.
 */
package com.quavador.xtsmart.room.index;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.DeviceSyncServer;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomIndexActivityTest {
    /**
     * Set by setUp; its id is the extra that open passes and the key that cloudHome reads back.
     */
    private HomeBean home;
    /**
     * A unique name per run, so the retained topic read in the first test belongs only to this
     * speaker.
     */
    private String speaker;

    @After
    public void tearDown() {
        HomeTestSupport.closeMain();
    }

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
        home = HomeTestSupport.signInWithHome("客厅", "卧室", "书房");
        speaker = HomeTestSupport.uniqueName("speaker");
        // Rooms come back in the order given to signInWithHome, so index 0 is 客厅; the speaker and
        // the switch both go there, which is why that row later counts 2 devices.
        long livingRoom = home.getRooms().get(0).getRoomId();
        HomeTestSupport.bindSpeaker(speaker, "客厅音箱", home.getHomeId(), livingRoom, "");
        HomeTestSupport.pairSwitch(home.getHomeId(), livingRoom, HomeTestSupport.uniqueName("sw"), "客厅灯", true);
        HomeTestSupport.openMain();
        idle();
    }

    private RoomIndexActivity open() {
        // setup() drives create, start and resume; the idle afterwards lets the room list load
        // before the caller reads the adapter.
        RoomIndexActivity rooms = Robolectric.buildActivity(RoomIndexActivity.class,
                new Intent().putExtra("homeId", home.getHomeId())).setup().get();
        idle();
        return rooms;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private HomeBean cloudHome() {
        return HomeTestSupport.homeDetail(home.getHomeId());
    }

    @Test
    public void theRoomsShowTheirDevicesAndADeletedRoomIsSyncedAndToldToTheSpeakers() throws Exception {
        // The deletion is checked through a retained MQTT topic, so the connection must be up
        // before the test starts.
        HomeTestSupport.waitFor(() -> MqttManager.getInstance().isConnected());
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            RoomIndexActivity rooms = open();
            // Four items for three rooms; 客厅 counts the speaker and the switch, while 卧室 has no
            // devices and shows an empty count rather than a zero.
            assertEquals(4, rooms.recyclerView.getAdapter().getItemCount());
            assertEquals("客厅", text(row(rooms.recyclerView, 0), R.id.name));
            assertEquals("2个设备", text(row(rooms.recyclerView, 0), R.id.roomCnt));
            assertEquals("", text(row(rooms.recyclerView, 1), R.id.roomCnt));

            // Edit mode is entered first; row 2 is 书房, the room deleted here.
            rooms.editImage.performClick();
            idle();
            row(rooms.recyclerView, 2).findViewById(R.id.delete).performClick();
            // Deletion completes asynchronously, so the test polls until the list drops from three
            // rooms to two.
            HomeTestSupport.waitFor(() -> rooms.roomList.size() == 2);
            assertEquals(2, cloudHome().getRooms().size());
            // Exactly one sync call is expected, carrying the signed-in user's uid as its
            // accessToken.
            assertEquals(1, sync.requests.size());
            assertEquals(TuyaHomeSdk.getUserInstance().getUser().getUid(), sync.requests.get(0).get("accessToken"));
            // The remaining rooms, in order, are published as a JSON array of name objects.
            assertEquals("[{\"name\":\"客厅\"},{\"name\":\"卧室\"}]", HomeTestSupport.retained(speaker + "/state/roomList"));
        }
    }

    @Test
    public void aRoomIsDeletedEvenWhenTheDeviceSyncFails() throws Exception {
        // Starting a server and closing it at once leaves nothing to answer, so the sync fails;
        // the room must still be removed, and a toast reports the failed sync.
        DeviceSyncServer.start().close();
        RoomIndexActivity rooms = open();
        rooms.editImage.performClick();
        idle();
        row(rooms.recyclerView, 2).findViewById(R.id.delete).performClick();
        HomeTestSupport.waitFor(() -> rooms.roomList.size() == 2);
        assertEquals("设备同步失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cloudHome().getRooms().size());
    }

    @Test
    public void draggedRoomsAreSavedInTheirNewOrder() {
        RoomIndexActivity rooms = open();
        rooms.editImage.performClick();
        idle();
        assertEquals(View.VISIBLE, rooms.saveTxt.getVisibility());
        // what the list's drag does when the first room is dropped last
        rooms.adapter.onItemMoved(0, 2);
        // With 客厅 moved from position 0 to 2, the others shift up, so the saved order is 卧室, 书房,
        // 客厅; a successful save also hides the save button again.
        rooms.saveTxt.performClick();
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rooms.saveTxt.getVisibility());
        HomeBean sorted = cloudHome();
        assertEquals("卧室", sorted.getRooms().get(0).getName());
        assertEquals("书房", sorted.getRooms().get(1).getName());
        assertEquals("客厅", sorted.getRooms().get(2).getName());
    }
}
