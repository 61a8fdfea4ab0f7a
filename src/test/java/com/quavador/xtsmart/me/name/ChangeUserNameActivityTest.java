/*
 * Drives the nickname page the way a user reaches it: the basic info page's username row is
 * clicked, and the intent it starts is replayed into a new ChangeUserNameActivity. save types a
 * name and clicks the title bar's right button. Each test resets shared state through prepare and
 * signs a user in. It then checks the outcome in three places: whether the page is finishing, the
 * latest toast, and the nickname held both in the stored profile and in GlobalInfo's current user.
 */
package com.quavador.xtsmart.me.name;

import android.content.Intent;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.me.info.BasicInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.GlobalInfo;

import static com.quavador.xtsmart.me.MeTestSupport.click;
import static com.quavador.xtsmart.me.MeTestSupport.prepare;
import static com.quavador.xtsmart.me.MeTestSupport.profile;
import static com.quavador.xtsmart.me.MeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserNameActivityTest {

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    /**
     * The nickname page as the basic info page opens it, with the name it shows.
     */
    private static ChangeUserNameActivity open() {
        // Starting from BasicInfoActivity instead of building the nickname page directly means the
        // page gets whatever extras the info page puts in its intent, so a change to that hand-off
        // shows up here.
        BasicInfoActivity info = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        click(info.llUsername);
        Intent opened = shadowOf(info.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChangeUserNameActivity.class, opened).setup().get();
    }

    /**
     * Sets the text and clicks the right button, which is the page's save action; the caller reads
     * the result from the toast or the finishing state.
     */
    private static void save(ChangeUserNameActivity page, String name) {
        page.nameEdit.setText(name);
        click(page.findViewById(R.id.tv_right));
    }

    @Test
    public void aValidNameIsSavedAndThePageCloses() {
        signIn("13900000721", "小明", "男");
        ChangeUserNameActivity page = open();
        // The field comes prefilled with the signed-in nickname, which shows the hand-off carried
        // it.
        assertEquals("小明", page.nameEdit.getText().toString());

        save(page, "小红1");
        // A valid save must close the page and update both the stored profile and the in-memory
        // user; checking only one would miss a path that writes just the other.
        assertTrue(page.isFinishing());
        assertEquals("小红1", profile().getNickName());
        assertEquals("小红1", GlobalInfo.getCurrentUserInfo().getNickName());
    }

    @Test
    public void emptyAndInvalidNamesAreRefused() {
        signIn("13900000722", "小明", "男");
        ChangeUserNameActivity page = open();

        // Blank input has its own message, separate from the invalid-name one.
        save(page, "   ");
        assertEquals(page.getString(R.string.change_user_name_empty), ShadowToast.getTextOfLatestToast());
        // Refused here: one character, two trailing digits, a space, eleven characters, and a
        // leading digit; with the accepted name ending in one digit, these mark the edges of what
        // the page allows.
        for (String name : new String[]{"明", "小红12", "Tom Lee", "一二三四五六七八九十一", "1小红"}) {
            save(page, name);
            // The name is the assertion message, so a failure reports which input got through.
            assertEquals(name, page.getString(R.string.change_name_fail), ShadowToast.getTextOfLatestToast());
            assertFalse(name, page.isFinishing());
        }
        // After every refusal the stored nickname is still the original.
        assertEquals("小明", profile().getNickName());
    }
}
