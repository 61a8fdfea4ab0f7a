/*
 * Logs in through an external app's OAuth login screen. requestQuickLogin fetches the client id,
 * redirect URI, state and signature from the server and launches that screen with them. The host
 * forwards the result to onActivityResult, which builds a LoginAccount from the returned extras,
 * fetches the profile and reports success or failure through the callback. Launching is delegated
 * to LoginCallback, so the host must start the activity and route the matching result back.
 */
package com.jaltalor.platform.login.oauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.login.account.VerifyCodeLoginPresenter;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.net.bean.user.login.result.QuickLoginParams;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * @description 封装喜马拉雅登录接口
 */
public class XimalayaLoginHelper {
    private Context context;
    private LoginCallback callback;
    private SubscriptionEnable subscriptions;

    public XimalayaLoginHelper(Context context, LoginCallback callback, SubscriptionEnable subscriptions) {
        this.context = context;
        this.callback = callback;
        this.subscriptions = subscriptions;
    }

    public void requestQuickLogin() {
        Subscription subscription = JaltalorApi.INSTANCE.accountApi().quickLoginParams().subscribeOnMainUI(new CommonObserver<QuickLoginParams>() {
            @Override
            public void onNext(QuickLoginParams result) {
                OauthParams params = new OauthParams(context, result.getClientId(), result.getRedirectUri(), result.getState(), result.getSignature());
                // A false return, whether the screen is missing, too old or not found at launch,
                // is reported as the app not being installed.
                if (!startLoginActivity(params, "token", false)) {
                    callback.onAppNotInstalled("未检测到喜马拉雅App，请先安装！");
                }
            }

            @Override
            public void onError(String message) {
                callback.onLoginFailed("获取状态失败，请稍后再试！");
            }
        });
        subscriptions.addSubscription(subscription);
    }

    /**
     * Targets a fixed package and activity by class name, marks the request as coming from the
     * OAuth SDK, sets the response type and version in the params and copies them into the extras.
     * It launches only when the intent resolves and the installed package's version code is at
     * least 118. Otherwise, or if launching throws ActivityNotFoundException, it returns false.
     */
    private boolean startLoginActivity(OauthParams params, String type, boolean isQuickLogin) {
        Intent intent = new Intent();
        intent.setClassName("com.ximalaya.ting.android", "com.ximalaya.ting.android.activity.account.LoginActivity");
        intent.putExtra("login_from_oauth_sdk", true);
        intent.putExtra("is_quick_login", isQuickLogin);
        // An empty type falls back to "token", so the response type is never left unset;
        // requestQuickLogin always passes "token" anyway.
        if (!TextUtils.isEmpty(type)) {
            params.setResponseType(type);
        } else {
            params.setResponseType("token");
        }
        params.setVersion("2");
        intent.putExtras(params.toBundle());
        // 判断是否有此intent ,判断当前喜马拉雅版本是否支持这个Intent
        if (ObjEquals.isIntentAvailable(context, intent) && ObjEquals.getVersionCode(context, "com.ximalaya.ting.android") >= 118) {
            try {
                // Request code 4096 must match the check in onActivityResult, or the result is
                // ignored.
                callback.startActivityForResult(intent, 4096);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 4096) {
            return;
        }
        // Any result other than RESULT_OK, including a cancel, is reported as a cancelled login.
        if (resultCode != Activity.RESULT_OK) {
            //登录已取消
            callback.onLoginFailed("登录已取消");
            return;
        }
        //登录成功
        LoginAccount account = new LoginAccount();
        account.setAccessToken(data.getStringExtra("access_token"));
        account.setRefreshToken(data.getStringExtra("refresh_token"));
        account.setUid(data.getStringExtra("uid"));
        account.setDeviceId(data.getStringExtra("device_id"));
        account.setScope(data.getStringExtra("scope"));
        // expires_in arrives as a string and is handed to parseOrDefault with 7200 as the
        // fallback; the lifetime copies the resulting value.
        account.setExpiresIn(DensityUtil.parseOrDefault(data.getStringExtra("expires_in"), 7200));
        account.setTokenLifetime(account.getExpiresIn());
        account.setUpdateTime(System.currentTimeMillis());
        loadProfileAndSave(account);
    }

    private void loadProfileAndSave(final LoginAccount account) {
        Subscription subscription = JaltalorApi.INSTANCE.accountApi().queryProfile(account.getAccessToken()).subscribeOnMainUI(new CommonObserver<LoginUser>() {
            @Override
            public void onNext(LoginUser result) {
                // Success is reported only after the profile loads, and the baby info load uses
                // the uid from the returned extras rather than the profile's uid.
                callback.onLoginSuccess(account, result);
                VerifyCodeLoginPresenter.loadBabyInfo(account.getUid());
            }

            @Override
            public void onError(String message) {
                callback.onLoginFailed("用户信息拉取失败！");
            }
        });
        subscriptions.addSubscription(subscription);
    }

    public interface LoginCallback {
        void onLoginFailed(String error);

        void onLoginSuccess(LoginAccount account, LoginUser user);

        void onAppNotInstalled(String error);

        void startActivityForResult(Intent intent, int requestCode);
    }
}
