/*
 * Opens the device chooser in condition mode for the fixture home and checks its tabs: an
 * all-devices tab followed by one tab per room, each listing that room's devices. Tapping the
 * sensor in the bedroom tab must start the data point page for that device, carrying its id with
 * the condition flag still on.
 */
package com.quavador.xtsmart.smart.device;

import android.content.Intent;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.smart.SceneFixture;
import com.quavador.xtsmart.smart.oper.OperatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavador.xtsmart.smart.SceneFixture.SENSOR;
import static com.quavador.xtsmart.smart.SceneFixture.idle;
import static com.quavador.xtsmart.smart.SceneFixture.row;
import static com.quavador.xtsmart.smart.SceneFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceChooseActivityTest {

    @After
    public void close() {
        SceneFixture.closeAll();
    }

    @Test
    public void theHomesDevicesAreOfferedByRoomAndATapOpensTheDataPointsOfOne() {
        AppApplication app = AppApplication.getInstance();
        SceneFixture.signedIn("choose-device");
        DeviceChooseActivity page = SceneFixture.open(DeviceChooseActivity.class,
                new Intent(app, DeviceChooseActivity.class).putExtra("isCondition", true));
        idle();
        // The first tab plus 客厅 and 卧室 in the home's room order, which puts 卧室 at index 2.
        assertEquals(3, page.tabLayout.getTabCount());
        assertEquals("卧室", page.tabLayout.getTabAt(2).getText().toString());
        DeviceChooseFragment all = (DeviceChooseFragment) page.fragments.get(0);
        // The first tab lists the lamp and the sensor; row 1 is the sensor, and it names its room.
        assertEquals(2, all.recyclerView.getAdapter().getItemCount());
        assertEquals("卧室", text(row(all.recyclerView, 1), R.id.room));

        page.tabLayout.getTabAt(2).select();
        // Selecting a tab and then idling lets that page's fragment build its list.
        idle();
        DeviceChooseFragment bedroom = (DeviceChooseFragment) page.fragments.get(2);
        assertEquals(1, bedroom.recyclerView.getAdapter().getItemCount());
        assertEquals("人体传感器", text(row(bedroom.recyclerView, 0), R.id.tv_name));
        row(bedroom.recyclerView, 0).findViewById(R.id.layout).performClick();
        // Read from the application's shadow; each call consumes the next recorded start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OperatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SENSOR, next.getStringExtra("devId"));
        assertTrue(next.getBooleanExtra("isCondition", false));
    }
}
