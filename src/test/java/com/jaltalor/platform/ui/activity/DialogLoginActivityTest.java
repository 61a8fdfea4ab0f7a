/*
 * Drives the login dialog activity under Robolectric through its quick, password and SMS-code
 * logins, checking toasts, button enablement and the UserSession state each one leaves. Every test
 * starts logged out with a freshly built activity. The view helper idles the main looper before
 * each lookup, so text changes, enablement and layout swaps posted to it have already run. The
 * quick-login fallback is the first step of the password tests because it replaces the quick-login
 * layout with the account form. The code-login test routes RxJava's computation scheduler to a
 * TestScheduler to step the resend countdown, and the @After method undoes that.
 */
package com.jaltalor.platform.ui.activity;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.R;
import com.jaltalor.platform.user.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogLoginActivityTest {
    private DialogLoginActivity activity;

    @Before
    public void loggedOut() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        JaltalorPlatform.init(app);
        // Logging out before the activity is built makes it open on the logged-out layout, with no
        // session left by an earlier test.
        UserSession.getInstance().logout();
        activity = Robolectric.buildActivity(DialogLoginActivity.class).setup().get();
    }

    @After
    public void resetSchedulers() {
        // Removes the computation scheduler handler that codeLoginCountsDownAndSignsIn installs;
        // without this the TestScheduler would stay in place and later timers would never fire.
        RxJavaPlugins.reset();
    }

    private TextView view(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The companion app is not on the phone, so a quick login falls back to account and password.
     */
    private void quickLoginFallsBack() {
        view(R.id.btn_fast_login).performClick();
        // The account field exists only after the layout swap, so the wait ends when it appears;
        // the quick-login button being gone then shows the form replaced the old views rather than
        // being added beside them.
        await(() -> activity.findViewById(R.id.et_account) != null);
        assertEquals("未检测到喜马拉雅App，请先安装！", toast());
        assertNull(activity.findViewById(R.id.btn_fast_login));
    }

    @Test
    public void quickLoginFallsBackAndPasswordLoginEndsSignedInWithTheProfile() {
        quickLoginFallsBack();
        type(R.id.et_account, "jaltalor_demo");
        type(R.id.et_password, "654321");
        view(R.id.btn_login).performClick();
        // The credential check completes asynchronously, so the rejection is awaited through its
        // toast before the session is checked.
        await(() -> "账号或密码错误".equals(toast()));
        assertNull(UserSession.getInstance().getLoginUser());

        type(R.id.et_password, "123456");
        view(R.id.btn_login).performClick();
        // Finishing the activity marks a completed login, so the toast and session are read only
        // after it.
        await(() -> activity.isFinishing());
        assertEquals("登录成功！", toast());
        assertEquals("小听众", UserSession.getInstance().getLoginUser().getNickname());
        assertNotNull(UserSession.getInstance().getSession());
        assertFalse(UserSession.getInstance().getLoginUser().isVip());
    }

    @Test
    public void passwordTypedBeforeTheAccountEnablesTheLogin() {
        quickLoginFallsBack();
        type(R.id.et_password, "123456");
        // Typing the password first checks that enablement is recomputed whenever either field
        // changes, not only when the account is typed.
        type(R.id.et_account, "jaltalor_demo");
        assertTrue(view(R.id.btn_login).isEnabled());
    }

    @Test
    public void emptyEntriesAreRefused() {
        quickLoginFallsBack();
        // With both fields empty the account prompt appears first; once the account is filled, the
        // same click yields the password prompt.
        view(R.id.btn_login).performClick();
        assertEquals("请输入账号", toast());
        type(R.id.et_account, "jaltalor_demo");
        view(R.id.btn_login).performClick();
        assertEquals("请输入密码", toast());

        // Switches to the phone-code form, where requesting a code with no phone number is refused
        // before anything is sent.
        view(R.id.tv_switch_login).performClick();
        view(R.id.btn_get_code).performClick();
        assertEquals("请输入手机号", toast());
        type(R.id.et_phone_number, "13800000001");
        view(R.id.btn_login).performClick();
        assertEquals("请输入验证码", toast());
        // None of the refused attempts may create a session or close the dialog.
        assertNull(UserSession.getInstance().getSession());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeTypedBeforeThePhoneEnablesTheLogin() {
        view(R.id.btn_phone_login).performClick();
        type(R.id.et_valid_code, "123456");
        type(R.id.et_phone_number, "13800000003");
        assertTrue(view(R.id.btn_login).isEnabled());
    }

    @Test
    public void codeLoginCountsDownAndSignsIn() {
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler returns this one TestScheduler, so the
        // countdown moves only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Clearing the log means the loop below can only find the SMS message sent during this
        // test.
        ShadowLog.clear();
        view(R.id.btn_phone_login).performClick();
        type(R.id.et_phone_number, "13800000002");
        TextView getCode = view(R.id.btn_get_code);
        getCode.performClick();
        await(() -> "验证码发送成功".equals(toast()));
        // triggerActions runs the zero-delay first tick, which shows 60s and disables the button;
        // 59 more seconds bring the label to 1s, and one more restores the get-code label and
        // re-enables the button.
        clock.triggerActions();
        await(() -> "60s后重新获取".contentEquals(getCode.getText()));
        assertFalse(getCode.isEnabled());
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        await(() -> "1s后重新获取".contentEquals(getCode.getText()));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        await(() -> "获取验证码".contentEquals(getCode.getText()));
        assertTrue(getCode.isEnabled());

        String sms = null;
        // Keeps the last message logged under this tag, which is the one for the request just
        // made.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JaltalorSms")) {
            sms = item.msg;
        }
        // The code is the last six characters of the logged message.
        type(R.id.et_valid_code, sms.substring(sms.length() - 6));
        view(R.id.btn_login).performClick();
        await(() -> activity.isFinishing());
        // The new account's nickname carries the last four digits of the phone number 13800000002.
        assertEquals("用户0002", UserSession.getInstance().getLoginUser().getNickname());
    }
}
