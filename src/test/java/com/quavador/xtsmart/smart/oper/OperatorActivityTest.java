/*
 * Checks the data point page that turns a device's values into scene tasks or a condition. Each
 * test signs in, opens the page for the lamp or the sensor, picks values through the popup windows
 * its rows open, and confirms with tv_right. The results show up on a SceneDetailActivity: new
 * tasks added, a condition that fills in the automation's name, or a changed task replacing the
 * old one in place. Screens are chained by reading the intent each click started and opening it
 * with SceneFixture.open.
 */
package com.quavador.xtsmart.smart.oper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.smart.SceneFixture;
import com.quavador.xtsmart.smart.device.DeviceChooseActivity;
import com.quavador.xtsmart.smart.index.SceneDetailActivity;
import com.quavador.xtsmart.widget.SceneValueWindow;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavador.xtsmart.smart.SceneFixture.LAMP;
import static com.quavador.xtsmart.smart.SceneFixture.SENSOR;
import static com.quavador.xtsmart.smart.SceneFixture.idle;
import static com.quavador.xtsmart.smart.SceneFixture.row;
import static com.quavador.xtsmart.smart.SceneFixture.task;
import static com.quavador.xtsmart.smart.SceneFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperatorActivityTest {

    @After
    public void close() {
        SceneFixture.closeAll();
    }
    /**
     * Used to read started intents and popups from the application's shadow.
     */
    private final AppApplication app = AppApplication.getInstance();

    private static OperatorActivity open(Intent intent) {
        OperatorActivity page = SceneFixture.open(OperatorActivity.class, intent);
        idle();
        return page;
    }

    private Intent next() {
        // Each call consumes the oldest started intent not yet read.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Taps the data point's row, then the choice in the window that opens, then its OK.
     */
    private void choose(OperatorActivity page, int row, int choice) {
        // The row's click opens a popup, found as the application's latest one. For the lamp
        // switch, choice 0 is the first entry, true shown as 开, in the fixture's order.
        row(page.recyclerView, row).performClick();
        idle();
        View window = shadowOf(app).getLatestPopupWindow().getContentView();
        row((RecyclerView) window.findViewById(R.id.recycler_view), choice).performClick();
        window.findViewById(R.id.tv_right).performClick();
        idle();
    }

    @Test
    public void pickedValuesBecomeTasksOfTheSceneBeingEditedAndTheDeviceChooserCloses() {
        SceneFixture.signedIn("oper-tasks");
        SceneDetailActivity detail = SceneFixture.open(SceneDetailActivity.class, null);
        // add starts the chooser; opening it from that intent lets the test check that it finishes
        // when the tasks are confirmed.
        detail.findViewById(R.id.add).performClick();
        DeviceChooseActivity chooser = SceneFixture.open(DeviceChooseActivity.class, next());
        idle();
        // With no isCondition extra, picks become tasks; there are three rows, one per lamp data
        // point, with brightness second.
        OperatorActivity page = open(new Intent(app, OperatorActivity.class).putExtra("devId", LAMP));
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());
        assertEquals("亮度", text(row(page.recyclerView, 1), R.id.tv));

        choose(page, 0, 0);
        assertEquals("开", text(row(page.recyclerView, 0), R.id.status));
        row(page.recyclerView, 1).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The brightness row opens a value window rather than a choice list; a picker value of 40
        // is shown as 50% and saved as 50.
        SceneValueWindow value = (SceneValueWindow) popup;
        value.valuePicker.setValue(40);
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("50%", text(row(page.recyclerView, 1), R.id.status));

        // Confirming finishes both the operator page and the chooser, and the detail page gains
        // the two tasks in the order picked.
        page.findViewById(R.id.tv_right).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertTrue(chooser.isFinishing());
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        assertEquals("开关： 开", text(row(detail.recyclerView, 0), R.id.tv_task));
        assertEquals("亮度： 50%", text(row(detail.recyclerView, 1), R.id.tv_task));
        assertEquals(50, detail.sceneBean.getActions().get(1).getExecutorProperty().get("2"));
    }

    @Test
    public void aPickedConditionGoesBackToTheDetailPageWhichNamesTheAutomationAfterIt() {
        SceneFixture.signedIn("oper-condition");
        // With isCondition true, a single choice ends the page at once.
        OperatorActivity page = open(new Intent(app, OperatorActivity.class).putExtra("devId", SENSOR)
                .putExtra("isCondition", true));
        choose(page, 0, 0);
        assertTrue(page.isFinishing());

        // The started intent carries the condition to a new detail page, which composes the name
        // as 如果 + device + data point + value label; expression index 2 holds the value, true.
        SceneDetailActivity detail = SceneFixture.open(SceneDetailActivity.class, next());
        assertEquals(View.VISIBLE, detail.conditionLayout.getVisibility());
        assertEquals("人体传感器", detail.tvName.getText().toString());
        assertEquals("状态：有人", detail.tvDp.getText().toString());
        assertEquals("如果人体传感器状态有人", detail.nameEt.getText().toString());
        assertEquals(true, detail.sceneBean.getConditions().get(0).getExpr().get(2));
    }

    @Test
    public void changingASavedTaskShowsItsValueAndReplacesItInPlace() {
        SceneFixture home = SceneFixture.signedIn("oper-change");
        SceneBean scene = home.scene("晚安", null, task(LAMP, "1", false, "开关", "关"), task(LAMP, "3", "white", "模式", "白光"));
        SceneDetailActivity detail = SceneFixture.open(SceneDetailActivity.class,
                new Intent(app, SceneDetailActivity.class).putExtra("scene", scene));
        // the task's row, inside the swipe layout that holds its delete menu
        ((ViewGroup) row(detail.recyclerView, 0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content))
                .getChildAt(0).performClick();
        // The click started the operator page for that task; open reads that intent.
        OperatorActivity page = open(next());
        // The rows show the scene's saved values: 关 for the switch and 白光 for the mode.
        assertEquals("关", text(row(page.recyclerView, 0), R.id.status));
        assertEquals("白光", text(row(page.recyclerView, 2), R.id.status));

        // Switching to 开 keeps two actions, and the first one keeps its id, so the task was
        // replaced in place rather than appended.
        choose(page, 0, 0);
        page.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals(2, detail.sceneBean.getActions().size());
        assertEquals(scene.getActions().get(0).getId(), detail.sceneBean.getActions().get(0).getId());
        assertEquals("开关： 开", text(row(detail.recyclerView, 0), R.id.tv_task));
    }
}
