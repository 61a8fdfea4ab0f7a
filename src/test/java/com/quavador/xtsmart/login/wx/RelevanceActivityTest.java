/*
 * Robolectric tests of RelevanceActivity, which links a WeChat user without a phone number to a
 * number confirmed by SMS. open builds the WeiXinUserBean the way WXEntryActivity passes it, with
 * its openid formed as "o-" plus the union id. tap clicks and then idles through HomeTestSupport,
 * and smsCode reads the latest code sent. A correct link signs in, opens MainActivity and finishes
 * the page. Bad input leaves the page open and the user signed out.
 */
package com.quavador.xtsmart.login.wx;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.GlobalInfo;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelevanceActivityTest {
    private final AppApplication app = AppApplication.getInstance();

    @Before
    public void installed() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        RouterOnThisApp.use(app);
        AccountManager.getInstance().clearToken();
    }

    /**
     * The page as WXEntryActivity opens it for a WeChat user with no phone number.
     */
    private RelevanceActivity open(String unionId) {
        Intent intent = new Intent(app, RelevanceActivity.class)
                .putExtra("WeiXinUserBean", new WeiXinUserBean("o-" + unionId, unionId, "阿\uD83D\uDC31", 2, "http://127.0.0.1/a.png"));
        return Robolectric.buildActivity(RelevanceActivity.class, intent).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void aPhoneLinkedByItsSmsCodeSignsInAndOpensTheMainScreen() {
        // Each test uses its own union id and number, so the account made here does not affect the
        // other test.
        RelevanceActivity page = open("u-wx-301");
        page.etMobileRelevance.setText("13800000301");
        tap(page.tvGetVerify);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // A successful request swaps the get-code button for the countdown text.
        assertEquals(View.VISIBLE, page.tvTimeRelevance.getVisibility());
        assertEquals(View.GONE, page.tvGetVerify.getVisibility());
        // smsCode takes no number, so it returns the code just requested above.
        page.etVerifyRelevance.setText(smsCode());
        tap(page.btnMobileRelevance);

        assertTrue(AccountManager.getInstance().isLogined());
        // the nickname has an emoji, so the phone number stands for it
        assertEquals("13800000301", GlobalInfo.getCurrentUserInfo().getNickName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWrongNumberOrCodeIsRefused() {
        RelevanceActivity page = open("u-wx-302");
        page.etMobileRelevance.setText("1380000");
        // A 7-digit number is refused before any code is requested.
        tap(page.tvGetVerify);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        page.etMobileRelevance.setText("13800000302");
        tap(page.btnMobileRelevance);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A well-formed but unissued code passes the local checks and is refused by the cloud.
        page.etVerifyRelevance.setText("123456");
        tap(page.btnMobileRelevance);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLogined());
        assertFalse(page.isFinishing());
    }
}
