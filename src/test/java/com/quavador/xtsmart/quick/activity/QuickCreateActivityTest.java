/*
 * Exercises creating a quick instruction. Claims are typed into the presenter's dialog. Operations
 * come from the operation dialog's rows, which start editor activities; each editor is built from
 * the captured intent and writes into GlobalInfo's shared lists. save posts the instruction to the
 * speaker cloud under the current speaker's product id, and instructions reads it back. prepare
 * empties the shared lists before each test, and signInWithSpeakers makes the first speaker the
 * current device.
 */
package com.quavador.xtsmart.quick.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.QuickOperateAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.DialogBuilder;
import unnamed.GlobalInfo;
import unnamed.QuickCreatePresenter;

import static com.quavador.xtsmart.quick.activity.QuickTestSupport.addInstruction;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.click;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.idle;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.prepare;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.instructions;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.signInWithSpeakers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickCreateActivityTest {

    @Before
    public void setUp() {
        prepare();
    }

    /**
     * The presenter keeps the claim dialog in its dialog field, so the text box and save button
     * are reached directly instead of being searched for in a window.
     */
    private static void addClaim(QuickCreateActivity activity, String claim) {
        click(activity.llAddClaim);
        DialogBuilder dialog = ((QuickCreatePresenter) activity.presenter).dialog;
        dialog.getEtQuickCreate().setText(claim);
        click(dialog.getTvSave());
    }

    /**
     * Picks the operation dialog's row and returns the editor it opens.
     */
    private static Intent pickOperation(QuickCreateActivity activity, int row) {
        // The row id picks which editor the dialog starts; the started intent is read from the
        // Application's shadow, where it is recorded.
        click(activity.llAddOperation);
        click(ShadowDialog.getLatestDialog().findViewById(row));
        return shadowOf(AppApplication.getInstance()).getNextStartedActivity();
    }

    private static void addReply(QuickCreateActivity activity, String text) {
        // The reply editor adds its command to GlobalInfo's operation list rather than returning a
        // result, so nothing is handed back to the create page here.
        QuickReplyActivity reply = Robolectric.buildActivity(QuickReplyActivity.class, pickOperation(activity, R.id.ll_reply))
                .setup().get();
        reply.etReply.setText(text);
        click(reply.findViewById(R.id.submit_view));
    }

    private static void save(QuickCreateActivity activity) {
        // The create page's save control uses the ll_alarm_clock_add id.
        click(activity.findViewById(R.id.ll_alarm_clock_add));
    }

    @Test
    public void aClaimAndAWeatherOperationAreSavedToTheSpeakerCloud() {
        signInWithSpeakers("13900000811");
        ActivityController<QuickCreateActivity> controller = Robolectric.buildActivity(QuickCreateActivity.class).setup();
        QuickCreateActivity activity = controller.get();
        addClaim(activity, "我回家了");

        Intent weather = pickOperation(activity, R.id.ll_weather);
        WeatherSelActivity picker = Robolectric.buildActivity(WeatherSelActivity.class, weather).setup().get();
        // Lets the picker's list lay out so that row 0 exists before it is clicked.
        idle();
        click(picker.recyclerView.getChildAt(0).findViewById(R.id.item));
        assertTrue(picker.isFinishing());
        // The picker wrote into GlobalInfo's operation list; pausing and resuming the create page
        // makes it reload that list, which the item count checked next depends on.
        controller.pause().resume();
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());

        save(activity);
        // The instruction is read back from the cloud under the first speaker's product id, so the
        // check covers the request that was really sent and not just local state.
        QuickListResultV2 saved = instructions("278587921").get(0);
        assertEquals("[我回家了]", saved.getSentences().toString());
        assertEquals("今天天气怎么样", saved.getCommands().get(0).getText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAClaimOrWithoutAnOperationNothingIsSaved() {
        signInWithSpeakers("13900000812");
        QuickCreateActivity activity = Robolectric.buildActivity(QuickCreateActivity.class).setup().get();
        addClaim(activity, "出门了");
        save(activity);
        // A claim with no operation is refused with the add_focus toast.
        assertEquals(activity.getString(R.string.add_focus), ShadowToast.getTextOfLatestToast());

        idle();
        // the delete mark, whose id the adapter replaces by the row's position
        click(((ViewGroup) activity.mRecyclerViewAddClaim.getChildAt(0)).getChildAt(0));
        // With the claim deleted, an operation alone gets the same toast, and the cloud stays
        // empty.
        addReply(activity, "好的");
        save(activity);
        assertEquals(activity.getString(R.string.add_focus), ShadowToast.getTextOfLatestToast());
        assertTrue(instructions("278587921").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aClaimOfSeveralWordsCanBeTypedWordByWord() {
        signInWithSpeakers("13900000816");
        QuickCreateActivity activity = Robolectric.buildActivity(QuickCreateActivity.class).setup().get();
        click(activity.llAddClaim);
        DialogBuilder dialog = ((QuickCreatePresenter) activity.presenter).dialog;
        // Appending in two steps checks that the dialog's text box keeps earlier input, trailing
        // space included, when more is typed.
        dialog.getEtQuickCreate().append("good ");
        dialog.getEtQuickCreate().append("night");
        assertEquals("good night", dialog.getEtQuickCreate().getText().toString());
    }

    @Test
    public void aRepeatedClaimIsRefusedHereAndOneAnotherShortcutUsesByTheCloud() {
        signInWithSpeakers("13900000813");
        // A shortcut with the same claim is stored in the cloud first.
        addInstruction("278587921", "我回家了", "打开客厅的灯");
        QuickCreateActivity activity = Robolectric.buildActivity(QuickCreateActivity.class).setup().get();
        addClaim(activity, "我回家了");
        // The second identical claim is refused locally, so the claim list keeps one entry.
        addClaim(activity, "我回家了");
        assertEquals(activity.getString(R.string.claim_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, GlobalInfo.getListClaim().size());

        addReply(activity, "欢迎回家");
        // Saving a claim that another shortcut already uses is rejected by the cloud and shown as
        // add_sentence_failed; the stored count stays at one and the page stays open.
        save(activity);
        assertEquals(activity.getString(R.string.add_sentence_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, instructions("278587921").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEditedShortcutKeepsItsRowsClosedAndIsSavedInItsNewOrder() {
        signInWithSpeakers("13900000814");
        addInstruction("278587921", "起床了", "播放轻音乐", "今天天气怎么样");
        // Passing a stored instruction under QUICKDATA opens the page in edit mode, which the
        // title shows.
        Intent edit = new Intent().putExtra("QUICKDATA", instructions("278587921").get(0));
        QuickCreateActivity activity = Robolectric.buildActivity(QuickCreateActivity.class, edit).setup().get();
        idle();
        assertEquals("编辑场景模式", activity.ctQuickCreate.getTitle().getText().toString());
        // Clicking an operation row of an edited shortcut starts no editor, so the next started
        // intent is null.
        click(activity.mRecyclerView.getChildAt(0));
        assertNull(shadowOf(AppApplication.getInstance()).getNextStartedActivity());

        ((QuickOperateAdapter) activity.mRecyclerView.getAdapter()).onItemMoved(0, 1);
        save(activity);
        List<QuickListResultV2> saved = instructions("278587921");
        assertEquals(1, saved.size());
        assertEquals("今天天气怎么样", saved.get(0).getCommands().get(0).getText());
        assertEquals("播放轻音乐", saved.get(0).getCommands().get(1).getText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playSettingIsOfferedOnlyForTheSpeakerProductThatHasIt() {
        // The second speaker, on the other product, becomes current, and its operation dialog
        // hides the play-time row.
        GlobalInfo.setCurrentDeviceBean(signInWithSpeakers("13900000815").get(1));
        QuickCreateActivity activity = Robolectric.buildActivity(QuickCreateActivity.class).setup().get();
        // showOperateDialog is called directly each time, so the latest dialog reflects whichever
        // device is current at that moment.
        activity.showOperateDialog();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_playtime).getVisibility());

        // Back on the first speaker, the row shows and clicking it starts PlaySettingActivity.
        GlobalInfo.setCurrentDeviceBean(GlobalInfo.getDevices().get(0));
        activity.showOperateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_playtime).getVisibility());
        click(dialog.findViewById(R.id.ll_playtime));
        assertEquals(PlaySettingActivity.class.getName(),
                shadowOf(AppApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
