/*
 * Lists the signed-in user's homes and follows a row to its detail screen and the last row to the
 * new-home form. Two homes exist: "我的家", made by signInWithHome, and "公司", created directly
 * through the IoT SDK with two rooms. The list shows them in that order, followed by an add row.
 * Started screens are read from the application's shadow queue, and the detail screen is built
 * from the intent found there.
 */
package com.quavador.xtsmart.family.index;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.family.add.FamilyAddActivity;
import com.quavador.xtsmart.family.add.FamilyDetailActivity;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilyIndexActivityTest {

    @Before
    public void setUp() {
        HomeTestSupport.prepare();
    }

    @Test
    public void theHomesAreListedAndOneOpensWithItsNameAndRooms() {
        HomeTestSupport.signInWithHome("客厅");
        // The home is created after sign-in so that it belongs to the same user. Its callback can
        // stay empty because the idle below lets the creation finish before the list screen loads.
        TuyaHomeSdk.getHomeManagerInstance().createHome("公司", 0, 0, "", Arrays.asList("会议室", "茶水间"),
                new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }
                });
        idle();
        FamilyIndexActivity homes = Robolectric.buildActivity(FamilyIndexActivity.class).setup().get();
        idle();
        // Two homes plus the add row; the add row is last and its add view is visible.
        assertEquals(3, homes.rv.getAdapter().getItemCount());
        assertEquals("我的家", ((TextView) row(homes.rv, 0).findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, row(homes.rv, 2).findViewById(R.id.add).getVisibility());

        // Tapping the second home opens FamilyDetailActivity for it. The detail screen shows the
        // home's name and one child view per room, in the order the rooms were given at creation.
        row(homes.rv, 1).performClick();
        idle();
        Intent next = shadowOf(AppApplication.getInstance()).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), next.getComponent().getClassName());
        FamilyDetailActivity detail = Robolectric.buildActivity(FamilyDetailActivity.class, next).setup().get();
        idle();
        assertEquals("公司", detail.nameTv.getText().toString());
        LinearLayout rooms = detail.roomsLayout;
        assertEquals(2, rooms.getChildCount());
        assertEquals("茶水间", ((TextView) rooms.getChildAt(1)).getText().toString());

        // Row 2 is the add row, and tapping it opens FamilyAddActivity.
        row(homes.rv, 2).performClick();
        idle();
        assertEquals(FamilyAddActivity.class.getName(),
                shadowOf(AppApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
