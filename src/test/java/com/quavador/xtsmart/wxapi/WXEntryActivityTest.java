/*
 * Each test signs out, has the SDK's WeChat server answer an authorization request for a given
 * WeChat user, and opens WXEntryActivity with the intent that answer starts. What the entry screen
 * starts next, and the account state, show which path the login took. A WeChat identity with no
 * linked phone leads to RelevanceActivity; a linked one signs in and opens MainActivity. The third
 * test links through the RelevanceActivity screen itself, then repeats the WeChat login after
 * signing out of both accounts, with onTheirHome() checking both landings.
 */
package com.quavador.xtsmart.wxapi;

import android.app.Dialog;
import android.content.Intent;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.WeChatServer;
import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.login.wx.RelevanceActivity;
import com.quavador.xtsmart.main.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountDialog;
import unnamed.ApiConstants;
import unnamed.GlobalInfo;

import static com.quavador.xtsmart.home.HomeTestSupport.NONE;
import static com.quavador.xtsmart.home.HomeTestSupport.closeMain;
import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static com.quavador.xtsmart.home.HomeTestSupport.next;
import static com.quavador.xtsmart.home.HomeTestSupport.open;
import static com.quavador.xtsmart.home.HomeTestSupport.openMain;
import static com.quavador.xtsmart.home.HomeTestSupport.prepare;
import static com.quavador.xtsmart.home.HomeTestSupport.smsCode;
import static com.quavador.xtsmart.me.MeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final AppApplication app = AppApplication.getInstance();

    @Before
    public void consented() {
        prepare();
        // Each test starts signed out, so any sign-in seen afterwards comes from the WeChat login.
        AccountManager.getInstance().clearToken();
    }

    @After
    public void closeScreens() {
        // Closes a main screen a test may have opened, so the next test starts without it.
        closeMain();
    }

    /**
     * The user agrees in WeChat to the login dialog's request; WeChat answers the app.
     */
    private WXEntryActivity answerFromWeChat(WeiXinUserBean weChatUser) {
        // The scope and state are those the login dialog sends; the answer carries them back to
        // the entry screen.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        WeChatServer.getInstance().authorize(app, ApiConstants.APP_ID_WECHAT, req, weChatUser);
        // authorize() starts the app's entry screen with WeChat's answer; that started intent is
        // taken here and used to build the activity.
        Intent answer = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // Runs the account calls the entry screen posts, so the asserts see their outcome.
        idle();
        return entry;
    }

    @Test
    public void aWeChatUserWithoutAPhoneIsAskedToLinkOne() {
        WeiXinUserBean weChatUser = new WeiXinUserBean("o-wx-201", "u-wx-201", "小明", 1, "http://127.0.0.1/head.png");
        WXEntryActivity entry = answerFromWeChat(weChatUser);

        // The first activity started after the WeChat entry must be the link screen, carrying the
        // WeChat user so a phone can be bound to its union id.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RelevanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u-wx-201", ((WeiXinUserBean) next.getSerializableExtra("WeiXinUserBean")).getUnionid());
        assertTrue(entry.isFinishing());
        assertFalse(AccountManager.getInstance().isLogined());
    }

    @Test
    public void aLinkedWeChatUserSignsInAndOpensTheMainScreen() {
        WeChatVerifyBean verify = new WeChatVerifyBean();
        verify.setUserName("13800000202");
        verify.setType(4);
        // A verification code is requested for the phone first, because the link call below
        // submits the code that smsCode() then returns.
        DcaSdk.getAccountApiClient().getWeChatVerifyCode(verify, NONE);
        idle();
        WeChatCorrelateRequest link = new WeChatCorrelateRequest();
        link.setUnionId("u-wx-202");
        link.setOpenId("o-wx-202");
        link.setMobile("13800000202");
        link.setSmsCode(smsCode());
        DcaSdk.getAccountApiClient().weChatLinkPhoneNumber(link, new Callback<User>() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        // Cleared after linking, so a signed-in state seen later can only come from the WeChat
        // login.
        AccountManager.getInstance().clearToken();

        // Same open id and union id as the link above, so the account side finds the linked phone;
        // the nickname ends in a surrogate-pair emoji.
        WXEntryActivity entry = answerFromWeChat(new WeiXinUserBean("o-wx-202", "u-wx-202", "小红\uD83D\uDE00", 2, "http://127.0.0.1/h.png"));

        assertTrue(AccountManager.getInstance().isLogined());
        // The app's global user id must be the account's id as text.
        assertEquals(String.valueOf(AccountManager.getInstance().getUserId()), GlobalInfo.currentUserId);
        // the profile made from WeChat's, without the emoji
        assertEquals("小红", GlobalInfo.getCurrentUserInfo().getNickName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    /**
     * The main screen that the login opened shows the user's home, and no login dialog covers it.
     */
    private static void onTheirHome() {
        next(MainActivity.class);
        assertEquals("我的家", openMain().homeTv.getText().toString());
        // Walks every dialog shown so far and fails if any login dialog still shows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AccountDialog && dialog.isShowing());
        }
    }

    @Test
    public void aNewWeChatUserLinksAPhoneAndEachWeChatLoginEndsOnTheirHome() {
        WeiXinUserBean weChatUser = new WeiXinUserBean("o-wx-203", "u-wx-203", "小刚", 1, "http://127.0.0.1/g.png");
        answerFromWeChat(weChatUser);
        // The link screen opened by the first answer is built from the intent it was started with;
        // the phone and code are then entered as a user would.
        RelevanceActivity link = open(RelevanceActivity.class, next(RelevanceActivity.class));
        link.etMobileRelevance.setText("13800000203");
        click(link.tvGetVerify);
        link.etVerifyRelevance.setText(smsCode());
        click(link.btnMobileRelevance);
        onTheirHome();

        // signed out of both clouds, as the me page's logout leaves the app
        closeMain();
        AccountManager.getInstance().clearToken();
        TuyaWrapper.onLogout(app);
        // The same WeChat user again: the phone is now linked, so this login is expected to reach
        // the home directly.
        answerFromWeChat(weChatUser);
        onTheirHome();
    }
}
