/*
 * Checks the shortcut list page against the speaker cloud. Shortcuts are stored through
 * QuickTestSupport, and the page is built and idled so that its title and list load. The title
 * opens a popup listing the user's speakers; choosing one reloads the list for that speaker and
 * records its device name in preferences under CUR_SELECT_DEVICE. Deleting goes through a
 * CommonDialog whose left button cancels and whose right button confirms.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.CommonDialog;
import unnamed.PreferenceUtil;

import static com.quavador.xtsmart.quick.activity.QuickTestSupport.addInstruction;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.click;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.idle;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.prepare;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.instructions;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.signInWithSpeakers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickInstructionActivityTest {

    @Before
    public void setUp() {
        prepare();
    }

    private static QuickInstructionActivity open() {
        QuickInstructionActivity activity = Robolectric.buildActivity(QuickInstructionActivity.class).setup().get();
        // Lets queued main-looper work run, so the instruction query has answered and the rows are
        // laid out before any is read.
        idle();
        return activity;
    }

    @Test
    public void listsTheChosenSpeakersShortcutsAndSwitchesSpeakerFromThePopup() {
        List<DeviceBean> speakers = signInWithSpeakers("13900000801");
        addInstruction("278587921", "我回家了", "打开客厅的灯", "播放轻音乐");
        QuickInstructionActivity activity = open();

        // The title starts as the first speaker's alias, the device signInWithSpeakers made
        // current.
        assertEquals("客厅音箱", activity.title.getText().toString());
        View row = activity.mRecyclerView.getChildAt(0);
        assertEquals("我回家了", ((TextView) row.findViewById(R.id.tv_quick_list_title)).getText().toString());
        RecyclerView commands = row.findViewById(R.id.rl_quick_commands);
        // Two stored operations give two command rows nested under the shortcut's row.
        assertEquals(2, commands.getAdapter().getItemCount());

        click(activity.title);
        // The speaker popup is read from the Application's shadow as its latest popup window.
        RecyclerView devices = shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // Row 1 is the second speaker, whose product has no stored shortcuts.
        click(devices.getChildAt(1));
        assertEquals("卧室音箱", activity.title.getText().toString());
        assertEquals(View.VISIBLE, activity.rlNoQuick.getVisibility());
        // none of the first speaker's rows stays beside the placeholder
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
        // The choice is saved by device name, not by alias.
        assertEquals(speakers.get(1).getDeviceName(), PreferenceUtil.getValue(activity, "CUR_SELECT_DEVICE", ""));
    }

    @Test
    public void aShortcutIsDeletedOnlyAfterTheConfirmation() {
        signInWithSpeakers("13900000802");
        addInstruction("278587921", "晚安", "关闭所有窗帘");
        QuickInstructionActivity activity = open();
        // the delete area behind the row, whose id the adapter replaces by the row's position
        View delete = ((ViewGroup) activity.mRecyclerView.getChildAt(0)).getChildAt(1);

        click(delete);
        // The left button cancels, so the cloud still holds the shortcut.
        click(((CommonDialog) ShadowDialog.getLatestDialog()).btnLeft);
        assertEquals(1, instructions("278587921").size());

        click(delete);
        // The right button confirms; the shortcut leaves the cloud and the empty placeholder
        // shows.
        click(((CommonDialog) ShadowDialog.getLatestDialog()).getBtnRight());
        assertTrue(instructions("278587921").isEmpty());
        assertEquals(View.VISIBLE, activity.rlNoQuick.getVisibility());
    }
}
