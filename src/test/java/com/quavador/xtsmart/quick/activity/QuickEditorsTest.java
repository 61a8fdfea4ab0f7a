/*
 * Each test builds one editor activity on its own, drives it, and reads the last entry of
 * GlobalInfo's operation list through assertLast. Editors that need a category start a picker for
 * a result. pick replays that request into a real picker, clicks a row, and delivers the picker's
 * result code and intent to the editor through receiveResult, as the framework would after the
 * picker finishes. Edit cases preload the list and pass the command with its index, then check
 * that the entry was replaced in place.
 */
package com.quavador.xtsmart.quick.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

import unnamed.GlobalInfo;
import unnamed.HomeManager;

import static com.quavador.xtsmart.quick.activity.QuickTestSupport.click;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.idle;
import static com.quavador.xtsmart.quick.activity.QuickTestSupport.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each operation editor writes its command, with its category, into GlobalInfo's operation list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickEditorsTest {

    @Before
    public void setUp() {
        prepare();
    }

    /**
     * Only the last entry is compared, because a new command is appended; edit tests also check
     * the size to tell a replacement from an append.
     */
    private static void assertLast(String text, QuickCategory category) {
        List<CommandAdapter> list = GlobalInfo.getListOperate();
        assertEquals(text, list.get(list.size() - 1).getCommand().getText());
        assertEquals(category, list.get(list.size() - 1).getCategory());
    }

    /**
     * Opens the picker the editor asked for, clicks its row and hands the result back.
     */
    private static void pick(Activity editor, Class<? extends Activity> pickerClass, int row) {
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Fails early if the editor asked for a different picker than the test expects.
        assertEquals(pickerClass.getName(), request.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(pickerClass, request).setup().get();
        // Lets the picker's recycler lay out its rows so that getChildAt(row) is not null.
        idle();
        click(((RecyclerView) picker.findViewById(R.id.recycler_view)).getChildAt(row).findViewById(R.id.item));
        ShadowActivity result = shadowOf(picker);
        shadowOf(editor).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void musicCategoryComesFromItsPicker() {
        QuickMusicActivity editor = Robolectric.buildActivity(QuickMusicActivity.class).setup().get();
        click(editor.rlType);
        // Row 3 of the music picker sets the type shown on the editor and the command built from
        // it.
        pick(editor, MusicSelActivity.class, 3);
        assertEquals("轻音乐", editor.tvType.getText().toString());
        click(editor.findViewById(R.id.submit_view));
        // MUISC is the enum constant's own spelling.
        assertLast("播放轻音乐", QuickCategory.MUISC);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void newsCategoryComesFromItsPicker() {
        QuickNewsActivity editor = Robolectric.buildActivity(QuickNewsActivity.class).setup().get();
        click(editor.rlType);
        pick(editor, NewsSelActivity.class, 1);
        click(editor.findViewById(R.id.submit_view));
        assertLast("播放财经新闻", QuickCategory.NEWS);
    }

    @Test
    public void anEditedNewsCommandKeepsItsCategoryWithoutPickingAgain() {
        // The command and index extras are what the editor reads in edit mode; index 0 points at
        // the entry added just above.
        GlobalInfo.getListOperate().add(new CommandAdapter(new Command("播放财经新闻", CommandType.OPERATION), QuickCategory.NEWS));
        Intent edit = new Intent().putExtra("command", GlobalInfo.getListOperate().get(0).getCommand()).putExtra("index", 0);
        QuickNewsActivity editor = Robolectric.buildActivity(QuickNewsActivity.class, edit).setup().get();
        click(editor.findViewById(R.id.submit_view));
        // The size stays 1, so the save replaced the entry instead of appending, and it kept NEWS
        // although no picker ran.
        assertEquals(1, GlobalInfo.getListOperate().size());
        assertLast("播放财经新闻", QuickCategory.NEWS);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void audioCategoryComesFromItsPicker() {
        QuickAudioActivity editor = Robolectric.buildActivity(QuickAudioActivity.class).setup().get();
        click(editor.rlType);
        pick(editor, AudioSelActivity.class, 0);
        // The audio editor saves through ll_alarm_clock_add, not submit_view as the music and news
        // editors do.
        click(editor.findViewById(R.id.ll_alarm_clock_add));
        assertLast("播放故事", QuickCategory.AUDIO);
    }

    @Test
    public void playSettingWritesTheChosenDuration() {
        PlaySettingActivity editor = Robolectric.buildActivity(PlaySettingActivity.class).setup().get();
        idle();
        // Play setting saves on the row click with no submit step; row 1 gives the five-minute
        // command.
        click(editor.recyclerView.getChildAt(1).findViewById(R.id.item));
        assertLast("组合指令设置播放5分钟", QuickCategory.PLAYSETTING);
    }

    @Test
    public void anEditedReplyTakesThePlaceOfTheOldOne() {
        // Two entries, so that replacing index 0 can be told apart from appending or from
        // overwriting the last entry.
        GlobalInfo.getListOperate().add(new CommandAdapter(new Command("你好", CommandType.REPLY), QuickCategory.REPLY));
        GlobalInfo.getListOperate().add(new CommandAdapter(new Command("播放新闻", CommandType.OPERATION), QuickCategory.NEWS));
        Intent edit = new Intent().putExtra("command", GlobalInfo.getListOperate().get(0).getCommand()).putExtra("index", 0);
        QuickReplyActivity editor = Robolectric.buildActivity(QuickReplyActivity.class, edit).setup().get();
        assertEquals("你好", editor.etReply.getText().toString());
        editor.etReply.setText("欢迎回家");
        click(editor.findViewById(R.id.submit_view));
        assertEquals(2, GlobalInfo.getListOperate().size());
        assertEquals("欢迎回家", GlobalInfo.getListOperate().get(0).getCommand().getText());
        // The type is compared through getType on both sides and must still be a reply after the
        // edit.
        assertEquals(CommandType.REPLY.getType(), GlobalInfo.getListOperate().get(0).getCommand().getType());
    }

    @Test
    public void aCustomOperationCanBeTakenFromTheSamples() {
        QuickAddOperationActivity editor = Robolectric.buildActivity(QuickAddOperationActivity.class).setup().get();
        // The samples page reports its choice by starting the editor again with a new intent
        // rather than returning a result, so a second editor is built from that intent below.
        click(editor.tvQuickAddSample);
        Intent sampleIntent = shadowOf(AppApplication.getInstance()).getNextStartedActivity();
        QuickSampleActivity samples = Robolectric.buildActivity(QuickSampleActivity.class, sampleIntent).setup().get();
        idle();
        // The left list selects the sample group at index 1, and the right list then offers that
        // group's first sample.
        click(((RecyclerView) samples.findViewById(R.id.rv_quick_sample_left)).getChildAt(1));
        click(((RecyclerView) samples.findViewById(R.id.rv_quick_sample_right)).getChildAt(0));

        Intent back = shadowOf(AppApplication.getInstance()).getNextStartedActivity();
        editor = Robolectric.buildActivity(QuickAddOperationActivity.class, back).setup().get();
        assertEquals("明天早上七点叫我起床", editor.eetQuickAdd.getText().toString());
        click(editor.findViewById(R.id.ll_alarm_clock_add));
        // Typed or taken from the samples, a free-form operation is filed as CUSTOM.
        assertLast("明天早上七点叫我起床", QuickCategory.CUSTOM);
    }

    @Test
    public void smartHomeListsTheHomesDevicesByRoom() {
        // Builds a one-room home in memory and sets it as HomeManager's current home detail, from
        // which the smart home editor lists devices; the lamp is in both the room's and the home's
        // device lists.
        DeviceBean lamp = new DeviceBean();
        lamp.setDevId("lamp-1");
        lamp.setName("吸顶灯");
        RoomBean room = new RoomBean();
        room.setName("客厅");
        room.getDeviceList().add(lamp);
        HomeBean home = new HomeBean();
        home.setRooms(Collections.singletonList(room));
        home.getDeviceList().add(lamp);
        HomeManager.getInstance().setCurrentHomeDetail(home);

        QuickSmartHomeActivity editor = Robolectric.buildActivity(QuickSmartHomeActivity.class).setup().get();
        idle();
        View row = ((RecyclerView) editor.findViewById(R.id.rv_smart_home)).getChildAt(0);
        assertEquals("吸顶灯", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The row shows the name of the room the device sits in.
        assertEquals("位置：客厅", ((TextView) row.findViewById(R.id.room)).getText().toString());
        editor.etSmartHome.setText("打开吸顶灯");
        click(editor.findViewById(R.id.submit_view));
        assertLast("打开吸顶灯", QuickCategory.SMARTHOME);
    }
}
