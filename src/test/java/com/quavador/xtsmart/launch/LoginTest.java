/*
 * Robolectric tests of the sign-in flows in the launcher's AccountDialog: SMS login of a new
 * number, a start with a saved session, input checks and a password reset. Before each test,
 * HomeManager is cleared, the router and MQTT are pointed at this app, and the token is dropped.
 * loginDialog reaches the dialog through LaunchActivity and agrees first when the consent flag is
 * unset. Codes are read back from log lines under the "DcaSms" tag. Every tap zeroes
 * CommonUtils.lastClickTime and then idles 1100 ms, so the next tap is not dropped and work posted
 * up to a second ahead has run.
 */
package com.quavador.xtsmart.launch;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.MqttOnThisApp;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.main.MainActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountDialog;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;
import unnamed.HomeManager;
import unnamed.PreferenceUtil;

import static com.quavador.xtsmart.home.HomeTestSupport.NONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppApplication app = AppApplication.getInstance();

    @Before
    public void installed() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        HomeManager.getInstance().clear();
        RouterOnThisApp.use(app);
        MqttOnThisApp.use(app);
        AccountManager.getInstance().clearToken();
    }

    private static void idle() {
        // 1100 ms is just over the one-second window the dialog and launcher post their work into.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * A tap a while after the last one: the dialog drops taps within a second of each other.
     */
    private static void tap(View view) {
        CommonUtils.lastClickTime = 0;
        view.performClick();
        idle();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    /**
     * The code that the cloud sent to this number, as read in the SMS.
     */
    private static String sms(String phone) {
        // Searches newest first, so a resend's newer code wins over an older one for the same
        // number.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DcaSms");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.contains(phone)) {
                // Takes the last six characters, so the logged line must end with the six-digit
                // code. With no match, the result is null.
                return logs.get(i).msg.substring(logs.get(i).msg.length() - 6);
            }
        }
        return null;
    }

    /**
     * The launcher's login dialog, after the consent on a first start.
     */
    private AccountDialog loginDialog() {
        // The flag is read before building the activity, because the launch itself decides whether
        // consent shows. After the first agreement, later calls in the same test skip the click.
        boolean agreed = PreferenceUtil.getValue(app, "USER_PROTOCOL", false);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        if (!agreed) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog0_btnright).performClick();
        }
        idle();
        // The cast fails if the newest dialog is not the login dialog, for example when consent is
        // still open.
        return (AccountDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void smsLoginOfANewNumberSignsInEverywhereAndOpensTheMainScreen() {
        AccountDialog dialog = loginDialog();
        // Without this tick, the login button only toasts the agreement message, as the validation
        // test shows.
        dialog.agreeCheckBox.setChecked(true);
        type(dialog.mobileLoginInput, "13800000101");
        // Asks the cloud for a code, which then appears under the DcaSms log tag for sms() to
        // read.
        tap(dialog.mobileLoginResend);
        assertEquals(View.VISIBLE, dialog.mobileLoginCountdown.getVisibility());
        type(dialog.mobileLoginCodeInput, sms("13800000101"));
        tap(dialog.mobileLoginButton);
        // a new number may set a password first, or skip it
        assertEquals(View.VISIBLE, dialog.improvePasswordLayout.getVisibility());
        tap(dialog.skipImprovePassword);

        assertFalse(dialog.isShowing());
        assertTrue(AccountManager.getInstance().isLogined());
        assertEquals(String.valueOf(AccountManager.getInstance().getUserId()), GlobalInfo.currentUserId);
        assertNotNull(TuyaHomeSdk.getUserInstance().getUser());
        // The nickname preference, under the key "nick_ame", holds the phone number for a user who
        // signed in by SMS.
        assertEquals("13800000101", PreferenceUtil.getValue(app, "nick_ame", ""));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        // The main screen names the home "我的家" once it has loaded for the new user.
        assertEquals("我的家", mainActivity.get().homeTv.getText().toString());
        // its devices tab listens to the app's events: close it
        mainActivity.pause().stop().destroy();
    }

    @Test
    public void aSignedInUserGoesToTheMainScreenAtOnce() {
        // Signs in through the SDK directly, not the dialog. NONE ignores the reply, and idle lets
        // the code be logged before sms() reads it.
        DcaSdk.getAccountApiClient().getVerifyCode(verify("13800000102"), NONE);
        idle();
        UserLoginBean login = new UserLoginBean();
        login.setUserName("13800000102");
        login.setSmsCode(sms("13800000102"));
        DcaSdk.getAccountApiClient().login(login, new Callback<User>() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        // With the consent flag already set and a saved session, the launcher should show no
        // dialog at all.
        PreferenceUtil.putValue(app, "USER_PROTOCOL", true);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(String.valueOf(AccountManager.getInstance().getUserId()), GlobalInfo.currentUserId);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static UserVerifyBean verify(String phone) {
        UserVerifyBean bean = new UserVerifyBean();
        bean.setUserName(phone);
        bean.setType(1);
        return bean;
    }

    @Test
    public void wrongOrEmptyEntriesGetTheMessagesOfTheCode() {
        // The checks run in a fixed order: agreement, phone format, empty code, code length, then
        // the cloud's verdict. A 7-digit number fails format, a 5-digit code gets "验证码错误", and a
        // 6-digit wrong code reaches the cloud and gets "验证码错误或已失效".
        AccountDialog dialog = loginDialog();
        tap(dialog.mobileLoginButton);
        assertEquals("请先同意用户协议和隐私协议", ShadowToast.getTextOfLatestToast());
        dialog.agreeCheckBox.setChecked(true);
        type(dialog.mobileLoginInput, "1380000");
        tap(dialog.mobileLoginButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(dialog.mobileLoginInput, "13800000103");
        tap(dialog.mobileLoginButton);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(dialog.mobileLoginCodeInput, "12345");
        tap(dialog.mobileLoginButton);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(dialog.mobileLoginCodeInput, "123456");
        tap(dialog.mobileLoginButton);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        // The checkbox is still ticked from above. Account login checks for empty fields, then
        // accepts only a phone-number user name, so an email-like name gets the phone format
        // message.
        tap(dialog.gotoAccountTab);
        tap(dialog.accountLoginButton);
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        type(dialog.usernameInput, "user@mail.example");
        type(dialog.passwordInput, "secret12");
        tap(dialog.accountLoginButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(dialog.usernameInput, "13800000103");
        tap(dialog.accountLoginButton);
        // This number never signed up in this test, so the cloud answers that the account does not
        // exist.
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(AccountManager.getInstance().isLogined());
    }

    @Test
    public void aForgottenPasswordIsChangedWithAnSmsCodeAndThenSignsIn() {
        // an account of this number, made by an SMS login
        AccountDialog dialog = loginDialog();
        // This first sign-in by SMS creates the account; skipping the password step leaves it with
        // no password.
        dialog.agreeCheckBox.setChecked(true);
        type(dialog.mobileLoginInput, "13800000104");
        tap(dialog.mobileLoginResend);
        type(dialog.mobileLoginCodeInput, sms("13800000104"));
        tap(dialog.mobileLoginButton);
        tap(dialog.skipImprovePassword);
        // Signing out makes the next loginDialog show the login dialog again, with no consent
        // click this time.
        AccountManager.getInstance().clearToken();

        dialog = loginDialog();
        tap(dialog.gotoAccountTab);
        tap(dialog.forgetPasswordLink);
        type(dialog.forgetMobileInput, "13800000104");
        tap(dialog.forgetMobileResend);
        type(dialog.forgetMobileCodeInput, sms("13800000104"));
        tap(dialog.forgetMobileVerifyButton);
        assertEquals(View.VISIBLE, dialog.changePasswordLayout.getVisibility());
        type(dialog.changePasswordInput, "newpass1");
        type(dialog.changePasswordConfirmInput, "newpass2");
        // Mismatch is checked before length. The equal but 5-character "short" then fails the 7 to
        // 20 rule.
        tap(dialog.changePasswordButton);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(dialog.changePasswordInput, "short");
        type(dialog.changePasswordConfirmInput, "short");
        tap(dialog.changePasswordButton);
        assertEquals("密码长度必须在7～20位", ShadowToast.getTextOfLatestToast());
        type(dialog.changePasswordInput, "newpass1");
        type(dialog.changePasswordConfirmInput, "newpass1");
        tap(dialog.changePasswordButton);
        // A successful change closes the dialog. The token is then cleared, so the final part must
        // sign in again.
        assertFalse(dialog.isShowing());
        AccountManager.getInstance().clearToken();

        dialog = loginDialog();
        dialog.agreeCheckBox.setChecked(true);
        tap(dialog.gotoAccountTab);
        type(dialog.usernameInput, "13800000104");
        // "newpass2" was only ever a mismatched confirmation, so its refusal shows that "newpass1"
        // alone was saved.
        type(dialog.passwordInput, "newpass2");
        tap(dialog.accountLoginButton);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(dialog.passwordInput, "newpass1");
        tap(dialog.accountLoginButton);
        assertFalse(dialog.isShowing());
        assertTrue(AccountManager.getInstance().isLogined());
    }
}
