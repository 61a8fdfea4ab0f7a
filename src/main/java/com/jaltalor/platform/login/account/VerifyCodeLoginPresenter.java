/*
 * Drives phone login with a one-time code. requestVerifyCode asks the server to send a code.
 * loginWithVerifyCode runs the same three-step chain as password login: it logs in with phone and
 * code, exchanges the uid and token for an access token, then queries the profile. Results from
 * the first two steps are held until the profile arrives on the main thread, when a LoginAccount
 * is built and handed to the view. The static loadBabyInfo is shared by every login path and runs
 * after each successful login to store a VIP profile when baby mode is on.
 */
package com.jaltalor.platform.login.account;

import android.text.TextUtils;

import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.net.bean.user.BabyInfoResult;
import com.jaltalor.platform.net.bean.user.login.result.AccessTokenResult;
import com.jaltalor.platform.net.bean.user.login.result.LoginResult;
import com.jaltalor.platform.net.bean.user.login.result.VerifyCodeResult;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.sdk.exception.ServerException;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * @description 验证码登录业务逻辑
 */
public class VerifyCodeLoginPresenter {

    private SubscriptionEnable subscriptions;
    private VerifyCodeLoginView view;

    public VerifyCodeLoginPresenter(SubscriptionEnable subscriptions, VerifyCodeLoginView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    /**
     * Returns at once unless baby mode is enabled in ConfigManager. The request is not added to
     * any subscription holder. A failure leaves the session unchanged and posts nothing.
     */
    public static void loadBabyInfo(final String uid) {
        if (!ConfigManager.getInstance(AppContextHolder.getContext()).isBabyModeEnabled()) {
            return;
        }
        JaltalorApi.INSTANCE.babyApi().getBabyInfo(uid).subscribeOnMainUI(new CommonObserver<BabyInfoResult>() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onNext(BabyInfoResult result) {
                // A result with a VIP profile whose id is non-empty stores that profile in
                // UserSession and posts analytics event 4; a null profile or an empty id posts
                // event 6 instead.
                VipProfile vipProfile = result.getData().getVipProfile();
                if (vipProfile != null && !TextUtils.isEmpty(vipProfile.getId())) {
                    UserSession.getInstance().setVipProfile(vipProfile);
                    AnalyticsManager.getInstance().post(4, new AnalyticsEvent(0, null));
                } else {
                    AnalyticsManager.getInstance().post(6, new AnalyticsEvent(0, null));

                }
            }
        });
    }

    public void requestVerifyCode(String phone) {
        Subscription subscription = JaltalorApi.INSTANCE.accountApi().getVerifyCode(phone).subscribeOnMainUI(new CommonObserver<VerifyCodeResult>() {
            @Override
            public void onNext(VerifyCodeResult result) {
                // A reply that arrives but reports failure shows the server message, while a
                // failed request shows a fixed message.
                if (!result.isSuccess()) {
                    view.onVerifyCodeFailed(result.getMessage());
                } else {
                    view.onVerifyCodeSent("验证码发送成功");
                }
            }

            @Override
            public void onError(String message) {
                view.onVerifyCodeFailed("验证码发送失败");
            }
        });
        subscriptions.addSubscription(subscription);
    }

    public void loginWithVerifyCode(String phone, String verifyCode) {
        // One-element arrays carry the login and token results from the step functions into
        // onNext, and the profile request starts only after both are set.
        final LoginResult[] loginResults = new LoginResult[1];
        final AccessTokenResult[] accessTokens = new AccessTokenResult[1];
        Subscription subscription = JaltalorApi.INSTANCE.accountApi().loginByVerifyCode(phone, verifyCode).flatMap(new Func1<LoginResult, Observable<AccessTokenResult>>() {
            @Override
            public Observable<AccessTokenResult> call(LoginResult loginResult) {
                // Failure here is judged by isSuccess, whereas password login checks for a
                // non-zero code. Throwing routes the server message to onError.
                if (!loginResult.isSuccess()) {
                    throw new ServerException(loginResult.getMessage());
                } else {
                    loginResults[0] = loginResult;
                    return JaltalorApi.INSTANCE.accountApi().translateAccessToken(loginResult.getUid(), loginResult.getToken());
                }
            }
        }).flatMap(new Func1<AccessTokenResult, Observable<LoginUser>>() {
            @Override
            public Observable<LoginUser> call(AccessTokenResult accessTokenResult) {
                accessTokens[0] = accessTokenResult;
                return JaltalorApi.INSTANCE.accountApi().queryProfile(accessTokenResult.getAccessToken());
            }
        }).subscribeOnMainUI(new Observer<LoginUser>() {
            @Override
            public void onNext(LoginUser loginUser) {
                final LoginAccount account = buildAccount(accessTokens[0], loginResults[0]);
                view.onLoginSuccess(account, loginUser);
                VerifyCodeLoginPresenter.loadBabyInfo(String.valueOf(loginUser.getUid()));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both branches end in onLoginFailed, since this view has no separate server-error
                // callback; only the source of the message differs.
                if (e instanceof ServerException) {
                    view.onLoginFailed(((ServerException) e).getErrorMsg());
                } else {
                    view.onLoginFailed(e.getMessage());
                }
            }
        });
        // Held by the host together with its other subscriptions.
        subscriptions.addSubscription(subscription);
    }

    /**
     * Same assembly as in password login. Access token, expiry, scope and uid come from the
     * exchange result, and the refresh token is the login token behind a fixed prefix. The
     * lifetime equals expiresIn.
     */
    private LoginAccount buildAccount(AccessTokenResult accessTokenResult, LoginResult loginResult) {
        final LoginAccount account = new LoginAccount();
        account.setAccessToken(accessTokenResult.getAccessToken());
        account.setRefreshToken("______" + loginResult.getToken());
        account.setExpiresIn(accessTokenResult.getExpiresIn());
        account.setTokenLifetime(account.getExpiresIn());
        account.setScope(accessTokenResult.getScope());
        account.setUid(accessTokenResult.getUid());
        account.setUpdateTime(System.currentTimeMillis());
        return account;
    }

    public interface VerifyCodeLoginView {
        void onLoginSuccess(LoginAccount account, LoginUser user);

        void onVerifyCodeSent(String s);

        void onVerifyCodeFailed(String error);

        void onLoginFailed(String error);
    }
}
