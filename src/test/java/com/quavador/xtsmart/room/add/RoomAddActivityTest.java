/*
 * Adds rooms through RoomAddActivity for a signed-in home that already has one room and a bound
 * speaker. The main screen is open and MQTT is connected, so room changes are published to the
 * speaker. A duplicate name is refused with a toast and leaves the page open. A new name closes
 * the page, is stored as the home's second room, and appears in the speaker's retained roomList
 * message. tearDown's closeMain undoes openMain.
 */
package com.quavador.xtsmart.room.add;

import android.content.Intent;

import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomAddActivityTest {

    @After
    public void tearDown() {
        HomeTestSupport.closeMain();
    }

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
    }

    @Test
    public void aRoomNamedLikeAnotherIsRefusedAndANewOneIsAddedAndToldToTheSpeakers() throws Exception {
        HomeBean home = HomeTestSupport.signInWithHome("客厅");
        String speaker = HomeTestSupport.uniqueName("speaker");
        HomeTestSupport.bindSpeaker(speaker, "音箱", home.getHomeId(), null, "");
        HomeTestSupport.openMain();
        // The wait ensures MQTT is connected before saving, so the room list published afterwards
        // can reach the broker.
        HomeTestSupport.waitFor(() -> MqttManager.getInstance().isConnected());
        RoomAddActivity add = Robolectric.buildActivity(RoomAddActivity.class,
                new Intent().putExtra("homeId", home.getHomeId())).setup().get();

        add.et.setText("客厅");
        // Clicks and then idles, so the page's response has run before the toast is read.
        add.findViewById(com.quavador.xtsmart.R.id.tv_right).performClick();
        idle();
        assertEquals("该家庭中已经存在相同名字的房间，房间名称不能相同", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.et.setText("书房");
        add.findViewById(com.quavador.xtsmart.R.id.tv_right).performClick();
        idle();
        assertTrue(add.isFinishing());
        assertEquals("书房", HomeTestSupport.homeDetail(home.getHomeId()).getRooms().get(1).getName());
        // The retained message lists every room of the home in order, old and new.
        assertEquals("[{\"name\":\"客厅\"},{\"name\":\"书房\"}]", HomeTestSupport.retained(speaker + "/state/roomList"));
    }
}
