/*
 * Checks the smart tab. Automations and one-tap scenes land in separate child fragments, an
 * automation's switch disables it in the cloud, a save event brings the matching tab forward, and
 * tapping a one-tap scene runs its tasks and marks them done in a popup. Each test signs in with
 * its own uid and creates scenes through SceneFixture before opening the fragment. closeAll after
 * each test destroys the host, so no leftover fragment keeps receiving EventBus posts.
 */
package com.quavador.xtsmart.smart;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.event.SceneSaveEvent;
import com.quavador.xtsmart.event.SceneType;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavador.xtsmart.smart.SceneFixture.LAMP;
import static com.quavador.xtsmart.smart.SceneFixture.SENSOR;
import static com.quavador.xtsmart.smart.SceneFixture.idle;
import static com.quavador.xtsmart.smart.SceneFixture.row;
import static com.quavador.xtsmart.smart.SceneFixture.task;
import static com.quavador.xtsmart.smart.SceneFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmartFragmentTest {

    @After
    public void close() {
        SceneFixture.closeAll();
    }

    /**
     * The smart tab as the main screen's router builds it.
     */
    private static SmartFragment open() {
        // A bare FragmentActivity hosts the fragment; passing a null intent means it starts with
        // no extras.
        FragmentActivity host = SceneFixture.open(FragmentActivity.class, null);
        // Resolved by its ARouter path, which relies on the routing that SceneFixture.signedIn
        // sets up; both tests sign in before calling open.
        SmartFragment smart = (SmartFragment) ARouter.getInstance().build("/smart/SmartFragment").navigation();
        // commitNow attaches the fragment synchronously, so the idle that follows can load both
        // lists.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, smart).commitNow();
        idle();
        return smart;
    }

    @Test
    public void automationsAndOneTapScenesFillTheirTabsAndTheSwitchTurnsAnAutomationOff() {
        SceneFixture home = SceneFixture.signedIn("scenes-list");
        DeviceBean sensor = TuyaHomeSdk.getDataInstance().getDeviceBean(SENSOR);
        // Its condition on the sensor's dp 1 makes it an automation, so it is the only row in tab
        // 0; 回家, which has no conditions, goes to tab 1.
        SceneBean automation = home.scene("有人开灯",
                Collections.singletonList(SceneCondition.createDevCondition(sensor, "1", BoolRule.newInstance("dp1", true))),
                task(LAMP, "1", true, "开关", "开"));
        home.scene("回家", null, task(LAMP, "1", true, "开关", "开"), task(LAMP, "3", "white", "模式", "白光"));
        SmartFragment smart = open();

        RecyclerView automations = ((AutoFragment) smart.fragments.get(0)).recyclerView;
        assertEquals(1, automations.getAdapter().getItemCount());
        View row = row(automations, 0);
        // Names are shown inside quotes, and the count reads the number of tasks (one here, two
        // for 回家).
        assertEquals("“有人开灯”", text(row, R.id.tv_name));
        assertEquals("1个任务", text(row, R.id.tv_cnt));
        SwitchButton enabled = row.findViewById(R.id.switch_btn);
        assertTrue(enabled.isChecked());
        // The click turns the switch off; after idle, the cloud copy of the same scene id reports
        // it disabled.
        enabled.performClick();
        idle();
        assertFalse(SceneFixture.scenes(home.home.getHomeId()).get(0).isEnabled());
        assertEquals(automation.getId(), SceneFixture.scenes(home.home.getHomeId()).get(0).getId());

        smart.tabLayout.getTabAt(1).select();
        RecyclerView scenes = ((SceneFragment) smart.fragments.get(1)).recyclerView;
        assertEquals(1, scenes.getAdapter().getItemCount());
        assertEquals("“回家”", text(row(scenes, 0), R.id.tv_name));
        assertEquals("2个任务", text(row(scenes, 0), R.id.tv_cnt));

        // a scene saved elsewhere brings its own tab forward
        EventBus.getDefault().post(new SceneSaveEvent(SceneType.AUTO));
        // The previous select left page 1 current, so reaching page 0 shows that the AUTO event
        // moved the pager.
        assertEquals(0, smart.viewPager.getCurrentItem());
    }

    @Test
    public void tappingAOneTapSceneSetsItsDevicesAndTheWindowShowsTheTasksDone() {
        SceneFixture home = SceneFixture.signedIn("scenes-run");
        home.scene("彩光模式", null, task(LAMP, "1", true, "开关", "开"), task(LAMP, "3", "colour", "模式", "彩光"));
        SmartFragment smart = open();
        smart.tabLayout.getTabAt(1).select();
        SceneFragment page = (SceneFragment) smart.fragments.get(1);

        // The popup shows at once on click, before the idle that lets the tasks run.
        row(page.recyclerView, 0).performClick();
        assertTrue(page.operWindow.isShowing());
        assertEquals("彩光模式", page.operWindow.title.getText().toString());
        idle();

        // After the tasks run, the lamp's dp 1 is true and dp 3 is colour, and both task rows in
        // the window are marked complete.
        DeviceBean lamp = TuyaHomeSdk.getDataInstance().getDeviceBean(LAMP);
        assertEquals(true, lamp.getDps().get("1"));
        assertEquals("colour", lamp.getDps().get("3"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.operWindow.adapterBeans.get(0).isComplete());
        assertTrue(page.operWindow.adapterBeans.get(1).isComplete());
    }
}
