/*
 * Drives the scene edit page for new and existing scenes. The first test walks the save checks in
 * order (missing name, missing task, duplicate name), then saves under a free name and checks the
 * cloud scene, the device sync request and the SceneSaveEvent. The second opens an existing scene,
 * removes a task by swipe, saves, reopens with the saved copy and deletes it. Tasks reach the page
 * through SceneAddTaskEvent posts, and DeviceSyncServer records requests while it is open.
 */
package com.quavador.xtsmart.smart.index;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.DeviceSyncServer;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.event.SceneAddTaskEvent;
import com.quavador.xtsmart.event.SceneSaveEvent;
import com.quavador.xtsmart.event.SceneType;
import com.quavador.xtsmart.smart.SceneFixture;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConstants;

import static com.quavador.xtsmart.smart.SceneFixture.LAMP;
import static com.quavador.xtsmart.smart.SceneFixture.idle;
import static com.quavador.xtsmart.smart.SceneFixture.row;
import static com.quavador.xtsmart.smart.SceneFixture.task;
import static com.quavador.xtsmart.smart.SceneFixture.text;
import static com.quavador.xtsmart.smart.SceneFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SceneDetailActivityTest {

    @After
    public void close() {
        SceneFixture.closeAll();
    }

    /**
     * EventBus finds subscriber methods by reflection and requires them to be public; the field
     * keeps the last event received.
     */
    public static class Saved {
        public SceneSaveEvent event;

        @Subscribe
        public void on(SceneSaveEvent event) {
            this.event = event;
        }
    }

    /**
     * tv_right is the page's save action; the idle lets the validation toast show or the save run.
     */
    private static void save(SceneDetailActivity page) {
        page.findViewById(R.id.tv_right).performClick();
        idle();
    }

    @Test
    public void aNewSceneNeedsANameAndATaskAFreeNameThenIsSavedSyncedAndAnnounced() throws IOException {
        SceneFixture home = SceneFixture.signedIn("scene-create");
        // 回家 exists beforehand, so naming the new scene 回家 must fail the duplicate check.
        home.scene("回家", null, task(LAMP, "1", true, "开关", "开"));
        Saved saved = new Saved();
        EventBus.getDefault().register(saved);
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            // A null intent carries no scene extra, so the page starts a new scene.
            SceneDetailActivity page = SceneFixture.open(SceneDetailActivity.class, null);
            save(page);
            assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
            page.nameEt.setText("回家");
            save(page);
            assertEquals("请设置设备要执行的任务", ShadowToast.getTextOfLatestToast());

            // Posted on the test thread, the event adds the task at once; its row joins display
            // name and value with "： ".
            EventBus.getDefault().post(new SceneAddTaskEvent(new ArrayList<>(Arrays.asList(task(LAMP, "1", false, "开关", "关")))));
            assertEquals("开关： 关", text(row(page.recyclerView, 0), R.id.tv_task));
            save(page);
            assertEquals("已经存在相同的场景名称", ShadowToast.getTextOfLatestToast());

            page.nameEt.setText("离家");
            save(page);
            // Saving goes through the network, so the test polls for the event; a scene without
            // conditions is announced with type EXE.
            until(() -> saved.event != null);
            assertTrue(page.isFinishing());
            assertEquals(SceneType.EXE, saved.event.getSceneType());
            // Index 1, because 回家 was created earlier and comes first.
            SceneBean created = SceneFixture.scenes(home.home.getHomeId()).get(1);
            assertEquals("离家", created.getName());
            assertNull(created.getConditions());
            assertEquals(false, created.getActions().get(0).getExecutorProperty().get("1"));
            // The first recorded request carries the user's uid as accessToken and the app's skill
            // id.
            Map<String, String> request = sync.requests.get(0);
            assertEquals(TuyaHomeSdk.getUserInstance().getUser().getUid(), request.get("accessToken"));
            assertEquals(ApiConstants.SKILL_ID, request.get("skillId"));
        } finally {
            // Unregistered in finally so that the subscriber does not stay on the process-wide bus
            // after a failure.
            EventBus.getDefault().unregister(saved);
        }
    }

    @Test
    public void editingASceneSwipesATaskAwaySavesTheRestAndDeleteRemovesIt() throws IOException {
        SceneFixture home = SceneFixture.signedIn("scene-edit");
        SceneBean scene = home.scene("晚安", null, task(LAMP, "1", false, "开关", "关"), task(LAMP, "3", "white", "模式", "白光"));
        try (DeviceSyncServer sync = DeviceSyncServer.start()) {
            // The scene extra puts the page in edit mode: edit title, filled name and a visible
            // delete button.
            Intent edit = new Intent(AppApplication.getInstance(), SceneDetailActivity.class).putExtra("scene", scene);
            SceneDetailActivity page = SceneFixture.open(SceneDetailActivity.class, edit);
            assertEquals("编辑智能场景", page.title.getText().toString());
            assertEquals("晚安", page.nameEt.getText().toString());
            assertEquals(View.VISIBLE, page.deleteTv.getVisibility());

            // Opens the swipe menu of row 1 (the mode task), whose 删除 label clickText then finds
            // and clicks.
            page.recyclerView.smoothOpenRightMenu(1);
            clickText((ViewGroup) row(page.recyclerView, 1), "删除");
            assertEquals(1, page.recyclerView.getAdapter().getItemCount());
            save(page);
            // The page finishes once the save succeeds; only the switch task (dp 1) remains in the
            // cloud.
            until(page::isFinishing);
            List<SceneBean> scenes = SceneFixture.scenes(home.home.getHomeId());
            assertEquals(1, scenes.get(0).getActions().size());
            assertEquals("1", scenes.get(0).getActions().get(0).getExecutorProperty().keySet().iterator().next());

            // Reopened with the saved copy so that delete acts on the current scene; the same
            // intent is reused with its extra replaced.
            page = SceneFixture.open(SceneDetailActivity.class, edit.putExtra("scene", scenes.get(0)));
            page.deleteTv.performClick();
            // The OK button of the confirmation dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok).performClick();
            idle();
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertTrue(SceneFixture.scenes(home.home.getHomeId()).isEmpty());
            until(page::isFinishing);
            assertTrue(page.isFinishing());
        }
    }

    /**
     * Clicks the clickable view around the first text shown as the label.
     */
    private static boolean clickText(ViewGroup parent, String label) {
        // Depth-first search: it returns true at the first match so that outer loops stop, and
        // false if no text below parent matches.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                ((View) child.getParent()).performClick();
                return true;
            }
            if (child instanceof ViewGroup && clickText((ViewGroup) child, label)) {
                return true;
            }
        }
        return false;
    }
}
