/*
 * Gates app start on a one-time consent to the user protocol and privacy policy, then on login,
 * before opening the main screen. onCreate reads the USER_PROTOCOL preference: when it is set,
 * checkLogin runs after 300 ms; otherwise showProtocolDialog builds the consent text with two
 * tappable links that fetch the about-us data and open it in WebViewActivity. Agreeing stores the
 * flag, calls the application's init and then runs checkLogin. A logged-in account goes straight
 * to main. Otherwise the login dialog opens, and on success loginTuya signs in to the Tuya home
 * SDK and refreshes the smart-home skill token before navigateToMain finishes this screen.
 */
package com.quavador.xtsmart.launch;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.smartHome.bean.SmartHomeSkillDetail;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.login.AccountDialogError;
import com.quavador.xtsmart.login.web.WebViewActivity;
import com.gyf.immersionbar.BarHide;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.io.IOException;

import unnamed.AccountDialog;
import unnamed.ApiConstants;
import unnamed.AppLog;
import unnamed.AuthManager;
import unnamed.BasePresenter2;
import unnamed.DialogBuilder;
import unnamed.GlobalInfo;
import unnamed.PreferenceUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

public class LaunchActivity extends BaseActivity {

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * activity, which is the main thread; both delayed login checks run through it.
     */
    public final Handler uiHandler = new Handler();

    @Override
    public void initImmersionBar() {
        // Hides the status bar so the launch screen shows full screen; the settings take effect
        // only when init is called.
        immersionBar = ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        immersionBar.init();
    }

    @Override
    public BasePresenter2 initPresenter() {
        // Returns no presenter, so this screen has no presenter layer.
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558462;
    }

    /**
     * isUserProtocol picks the document: true opens the user protocol and false opens the privacy
     * policy. The loading dialog is dismissed in both callbacks. A failure is only logged, and a
     * successful call with a null bean opens nothing.
     */
    public final void loadAboutUs(final boolean isUserProtocol) {
        showLoadingDialog("");
        DcaSdk.getAppManager().loadAboutUsMsgData(new Callback<AboutUsBean>() {
            @Override
            public void onFailure(int i, String message) {
                dismissLoadingDialog();
                AppLog.d("LaunchActivity", "getAboutUs errCode = " + i + " , errMsg = " + message);
            }

            @Override
            public void onSuccess(AboutUsBean aboutUsBean) {
                dismissLoadingDialog();
                if (aboutUsBean != null) {
                    AppLog.d("LaunchActivity", "getAboutUs aboutUsBean = " + aboutUsBean.toString());
                    if (isUserProtocol) {
                        // String.valueOf turns a null protocol field into the text "null", which
                        // WebViewActivity replaces with its default page.
                        WebViewActivity.start(LaunchActivity.this, getString(2131951672), String.valueOf(aboutUsBean.getUserProtocol()));
                    } else {
                        WebViewActivity.start(LaunchActivity.this, getString(2131951670), String.valueOf(aboutUsBean.getSecrecyProtocol()));
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false, so a first launch, or one after the app data is cleared, shows the
        // consent dialog.
        final boolean isAgreed = PreferenceUtil.getValue(AppApplication.getInstance(), "USER_PROTOCOL", false);

        if (isAgreed) {
            uiHandler.postDelayed(this::checkLogin, 300);
        } else {
            showProtocolDialog();
        }
    }

    /**
     * Finishing here takes the launch screen off the back stack, so Back from the main screen does
     * not return to it.
     */
    public final void navigateToMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
        finish();
    }

    public final void checkLogin() {
        // An account that is already logged in skips loginTuya and the token update; only a fresh
        // login goes through them.
        if (AccountManager.getInstance().isLogined()) {
            //已登录状态下，设置全局的Uid
            GlobalInfo.setCurrentUserId("" + AccountManager.getInstance().getUserId());
            navigateToMain();
        } else {
            // Login errors and third-party platform clicks are ignored. If the dialog is dismissed
            // while the account is still not logged in, the activity finishes, so closing the
            // login dialog exits the app.
            AuthManager.getInstance().authorize(this, new AccountDialog.LoginStatusListener() {
                @Override
                public void onError(AccountDialogError accountDialogError) {
                }

                @Override
                public void onComplete() {
                    // Sets the global user id the same way as the logged-in branch before the Tuya
                    // sign-in starts.
                    GlobalInfo.setCurrentUserId("" + AccountManager.getInstance().getUserId());
                    // navigateToMain runs only when loginTuya reaches toMain. If the Tuya login
                    // fails, toMain never runs and this screen stays open.
                    loginTuya(LaunchActivity.this, LaunchActivity.this::navigateToMain);
                }

                @Override
                public void onClickThirdPlatform(int i) {
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!AccountManager.getInstance().isLogined()) {
                        finish();
                    }
                }
            });
        }
    }

    public final void showProtocolDialog() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String message = "请你务必阅读、充分理解";
        spannableStringBuilder.append(message);
        String userProtocol = "\"用户协议\"";
        spannableStringBuilder.append(userProtocol);
        String describe = "和\"隐私政策\"各条款，" +
                "包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。您可阅读";
        spannableStringBuilder.append(describe);

        // Each link is its own SpannableString. For example, "《用户协议》" has length 6, so both spans
        // cover 0 to 6 and only that text is tinted and tappable.
        SpannableString spanNyRule = new SpannableString("《用户协议》");
        //可点击的文字
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                loadAboutUs(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the paint's link colour and turns off the underline, so the link looks like
                // coloured text.
                ds.setColor(ds.linkColor);
                //去除点击后，下划线出现
                ds.setUnderlineText(false);
            }
        };
        // The same ForegroundColorSpan instance is attached to both link strings, so both links
        // share the colour.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3882FF"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside the
        // span, so the plain text appended around it is not tinted.
        spanNyRule.setSpan(foregroundColorSpan, 0, spanNyRule.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //开始的位置和结束的位置
        spanNyRule.setSpan(clickableSpan, 0, spanNyRule.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanNyRule);

        spannableStringBuilder.append("和");

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                loadAboutUs(false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                //去除点击后，下划线出现
                ds.setUnderlineText(false);
            }
        };
        SpannableString spanns2 = new SpannableString("《隐私政策》");
        spanns2.setSpan(foregroundColorSpan, 0, spanns2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //开始的位置和结束的位置
        spanns2.setSpan(clickableSpan2, 0, spanns2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(spanns2);
        String ps = "。 如果你同意,请点击同意开始接收我们的服务。";
        spannableStringBuilder.append(ps);

        String titleColor = "#3882FF";
        String titleStr = "用户协议和隐私政策";
        DialogBuilder dialog = new DialogBuilder(this)
                .builderProtocol(titleColor, titleStr, spannableStringBuilder, "不同意", "同意", new DialogBuilder.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        // Disagreeing finishes without storing the flag, so the dialog appears
                        // again on the next launch.
                        finish();
                    }

                    // The order matters: the flag is stored first, then the application's deferred
                    // init runs, and only after that is the login checked, 100 ms later.
                    @Override
                    public void onRightClick() {
                        //设置同意开始参加应用服务协议的标志位
                        PreferenceUtil.putValue(AppApplication.getInstance(), "USER_PROTOCOL", true);

                        //当用户第一次允许开启后，才开始进行初始化
                        ((AppApplication) getApplication()).init();

                        uiHandler.postDelayed(() -> checkLoginAfterProtocol(), 100);
                    }
                });
        // The dialog can't be cancelled or dismissed by touching outside it, so only the two
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setTouchOutSide(false);
        dialog.show();
    }

    /**
     * Only forwards to checkLogin.
     */
    private void checkLoginAfterProtocol() {
        checkLogin();
    }

    /**
     * Sends the Tuya user's uid as the smart-home access token in two steps: a query for the skill
     * detail supplies the version, then the token update is sent. Every outcome calls toMain
     * exactly once. A failure in either step shows a toast first, and onResult proceeds whatever
     * statusCode is.
     */
    public static void updateSmartHomeToken(Activity activity, User user, Runnable toMain) {
        SmartHomeTokenRequest smartHomeTokenRequest = new SmartHomeTokenRequest();
        smartHomeTokenRequest.setProductId(ApiConstants.PRODUCT_ID);
        smartHomeTokenRequest.setSkillId(ApiConstants.SKILL_ID);
        smartHomeTokenRequest.setSmartHomeAccessToken(user.getUid());
        DcaSdk.getSmartHomeManager().querySmartHomeSkillDetail(ApiConstants.SKILL_ID, new Callback<SmartHomeSkillDetail>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                toMain.run();
            }

            @Override
            public void onSuccess(SmartHomeSkillDetail smartHomeSkillDetail) {
                // The version is known only after the query, so the request is built beforehand,
                // captured by the callback and completed here.
                String version = smartHomeSkillDetail.getVersion();
                smartHomeTokenRequest.setSkillVersion(version);
                DcaSdk.getSmartHomeManager().updateSmartHomeTokenInfo(smartHomeTokenRequest, new DcaListener() {
                    @Override
                    public void onFailure(IOException e) {
                        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
                        toMain.run();
                    }

                    @Override
                    public void onResult(int statusCode, String result) {
                        AppLog.d("LaunchActivity", "updateSmartHomeTokenInfo onResult" + result);
                        toMain.run();
                    }
                });
            }
        });
    }

    /**
     * What follows every login to the speaker cloud, the login dialog's and WeChat's: the IoT sign-in
     * under the user's id and the smart-home skill's token, then toMain on the given screen.
     */
    public static void loginTuya(Activity activity, Runnable toMain) {
        // Logs in, or registers on first use, with country code "86" and the speaker account's
        // user id as the uid. On success TuyaWrapper is told of the login and the token update
        // runs. On error the code and message are logged and shown in a toast, and toMain is never
        // called.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", "" + AccountManager.getInstance().getUserId(), "123456", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                AppLog.d("LaunchActivity", "tuyaLogin success : " + user);
                TuyaWrapper.onLogin();
                updateSmartHomeToken(activity, user, toMain);
            }

            @Override
            public void onError(String code, String error) {
                AppLog.e("LaunchActivity", "tuyaLogin error : " + code + " msg : " + error);
                Toast.makeText(activity, "code: " + code + "error:" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
