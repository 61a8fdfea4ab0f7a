/*
 * Checks the new-home form and the room-name screen it opens. A name typed in RoomAddActivity is
 * validated there and returned in the result intent's "name" extra. That result is fed by hand to
 * FamilyAddActivity.onActivityResult, which appends the room unless one of that name is already
 * listed. Saving creates the home with the checked rooms through HomeManager and makes it current,
 * which the second test reads back.
 */
package com.quavador.xtsmart.family.add;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeManager;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilyAddActivityTest {

    @Before
    public void setUp() {
        // Only the second test signs in, because it is the only one that creates a home.
        HomeTestSupport.prepare();
    }

    /**
     * RoomAddActivity as the add row opens it: the name typed there comes back to the caller.
     */
    private static Intent roomNamed(String name) {
        RoomAddActivity add = Robolectric.buildActivity(RoomAddActivity.class).setup().get();
        add.et.setText(name);
        add.findViewById(R.id.tv_right).performClick();
        idle();
        // The screen finishes only when the name passes its check, so the returned intent always
        // carries an accepted name.
        assertTrue(add.isFinishing());
        return shadowOf(add).getResultIntent();
    }

    @Test
    public void aRoomNameIsCheckedBeforeItGoesBack() {
        RoomAddActivity add = Robolectric.buildActivity(RoomAddActivity.class).setup().get();
        // "书房!" breaks the rule of letters and Chinese characters only, so the screen shows the
        // rule as a toast and stays open instead of returning.
        add.et.setText("书房!");
        add.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符",
                ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals("阳台", roomNamed("阳台").getStringExtra("name"));
    }

    @Test
    public void aNewHomeIsCreatedWithTheCheckedRoomsAndBecomesTheCurrentOne() {
        HomeTestSupport.signInWithHome("客厅");
        FamilyAddActivity add = Robolectric.buildActivity(FamilyAddActivity.class).setup().get();
        RecyclerView list = add.recyclerView;
        // Eight rows before any edit, including the name field at position 0 and the add-room row
        // at position 7.
        assertEquals(8, list.getAdapter().getItemCount());
        // Saving with the name still empty is refused, and the length rule appears as a toast.
        add.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("长度必须在20个字以内,不支持特殊字符", ShadowToast.getTextOfLatestToast());
        ((EditText) row(list, 0).findViewById(R.id.et)).setText("新家");
        ((CheckBox) row(list, 5).findViewById(R.id.cb)).setChecked(false);
        // The add-room row starts RoomAddActivity; its result is simulated below with roomNamed
        // rather than returned by the started screen.
        row(list, 7).findViewById(R.id.layout3).performClick();
        assertEquals(RoomAddActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // "客厅" is already listed, so it is refused with a duplicate-name toast and adds no row.
        // "阳台" is new and raises the count from 8 to 9.
        add.onActivityResult(1, 1, roomNamed("客厅"));
        assertEquals("已经存在相同的房间，房间名称不能重复", ShadowToast.getTextOfLatestToast());
        add.onActivityResult(1, 1, roomNamed("阳台"));
        assertEquals(9, list.getAdapter().getItemCount());

        add.findViewById(R.id.tv_right).performClick();
        idle();
        assertTrue(add.isFinishing());
        HomeBean current = HomeManager.getInstance().getCurrentHome();
        assertEquals("新家", current.getName());
        List<String> rooms = new ArrayList<>();
        for (RoomBean room : current.getRooms()) {
            rooms.add(room.getName());
        }
        // Only checked rooms are created, in list order with the added room last; row 5, unchecked
        // above, is missing from the list.
        assertEquals("[客厅, 主卧, 次卧, 餐厅, 书房, 阳台]", rooms.toString());
    }
}
