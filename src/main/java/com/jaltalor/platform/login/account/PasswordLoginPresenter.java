/*
 * Logs in with an account and password by chaining three requests: a login call with the password
 * hashed, an exchange of the returned uid and token for an access token, and a profile query with
 * that access token. The results of the first two steps are kept. When the profile arrives on the
 * main thread, a LoginAccount is assembled from them and passed to the view with the user, and a
 * baby info load follows. loadAndSaveAccount covers the case where the tokens are already known
 * and only the profile is fetched.
 */
package com.jaltalor.platform.login.account;

import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.net.bean.user.login.result.AccessTokenResult;
import com.jaltalor.platform.net.bean.user.login.result.LoginResult;
import com.jaltalor.platform.sdk.exception.ServerException;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * @description 密码登录业务逻辑
 */
public class PasswordLoginPresenter {

    private SubscriptionEnable subscriptions;
    private PasswordLoginView view;

    public PasswordLoginPresenter(SubscriptionEnable subscriptions, PasswordLoginView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    public void loginWithPassword(String account, String password) {
        // One-element arrays let the anonymous step functions store the login and token results
        // for the final observer. Both slots are filled before the profile request is issued, so
        // onNext can read them.
        final LoginResult[] loginResults = new LoginResult[1];
        final AccessTokenResult[] accessTokens = new AccessTokenResult[1];
        Subscription subscription = JaltalorApi.INSTANCE.accountApi().loginByAccount(account, md5(password)).flatMap(new Func1<LoginResult, Observable<AccessTokenResult>>() {
            @Override
            public Observable<AccessTokenResult> call(LoginResult loginResult) {
                // Any non-zero code ends the chain by throwing, which reaches onError as a
                // ServerException carrying the server message.
                if (loginResult.getCode() != 0) {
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
                // Server-side rejections go to onServerError, while all other failures go to
                // onLoginFailed with the exception message.
                if (e instanceof ServerException) {
                    view.onServerError(((ServerException) e).getErrorMsg());
                } else {
                    view.onLoginFailed(e.getMessage());
                }
            }
        });
        // Hands the subscription to the host, which holds it with its other subscriptions.
        subscriptions.addSubscription(subscription);
    }

    private String md5(String input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input.getBytes());
            // Hex-encodes the MD5 digest as a positive number padded to 32 lowercase digits, so a
            // digest whose first byte is 0x0a gives "0a..." rather than a 31-digit string. Any
            // exception is swallowed, and the method then returns null.
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
        }
        return null;
    }

    private LoginAccount buildAccount(AccessTokenResult accessTokenResult, LoginResult loginResult) {
        final LoginAccount account = new LoginAccount();
        account.setAccessToken(accessTokenResult.getAccessToken());
        // The refresh token is the login-step token behind a fixed prefix, not a value from the
        // token exchange.
        account.setRefreshToken("______" + loginResult.getToken());
        account.setExpiresIn(accessTokenResult.getExpiresIn());
        // The token lifetime starts equal to expiresIn, and the update time records when the
        // account was built.
        account.setTokenLifetime(account.getExpiresIn());
        account.setScope(accessTokenResult.getScope());
        account.setUid(accessTokenResult.getUid());
        account.setUpdateTime(System.currentTimeMillis());
        return account;
    }

    /**
     * Skips the login and exchange steps. Only the profile is queried with the given access token,
     * and the account is built from the caller's values, so no scope is set.
     */
    public void loadAndSaveAccount(final String uid, final String accessToken,
                                   final String refreshToken, final long expiresIn) {
        Subscription subscription = JaltalorApi.INSTANCE.accountApi().queryProfile(accessToken).subscribeOnMainUI(new CommonObserver<LoginUser>() {
            @Override
            public void onNext(LoginUser result) {
                //获取OAuth信息
                final LoginAccount account = new LoginAccount();
                account.setAccessToken(accessToken);
                account.setRefreshToken(refreshToken);
                account.setExpiresIn(expiresIn);
                account.setTokenLifetime(account.getExpiresIn());
                account.setUid(uid);
                account.setUpdateTime(System.currentTimeMillis());
                // The null checks let this path run without a view or without a subscription
                // holder.
                if (view != null) {
                    view.onLoginSuccess(account, result);
                }
                VerifyCodeLoginPresenter.loadBabyInfo(String.valueOf(result.getUid()));
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.onServerError(message);
                }
            }
        });
        if (subscriptions != null) {
            subscriptions.addSubscription(subscription);
        }
    }

    public interface PasswordLoginView {
        void onLoginSuccess(LoginAccount account, LoginUser user);

        void onServerError(String error);

        void onLoginFailed(String e);
    }
}
