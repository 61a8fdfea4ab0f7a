package com.jaltalor.platform.http;

import android.util.Log;

import com.google.gson.JsonObject;
import com.jaltalor.platform.net.bean.user.login.result.AccessTokenResult;
import com.jaltalor.platform.net.bean.user.login.result.LoginResult;
import com.jaltalor.platform.net.bean.user.login.result.QuickLoginParams;
import com.jaltalor.platform.net.bean.user.login.result.VerifyCodeResult;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.functions.Func1;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands for the audio-content platform's account API, a sign-in service kept in memory: the
 * accounts (those of the catalogue's "accounts", with the MD5 of their password, and those a code
 * login creates for a new phone number), the codes sent and not yet used, the one-time sign-in
 * tokens and the access tokens with their owner. An "SMS" is a line in the log under the tag
 * "JaltalorSms", e.g. "verify code for 13800000000: 123456". An account's VIP expiry is kept here
 * and set only by a confirmed VIP purchase.
 */
public class AccountApi {
    static final long TOKEN_LIFETIME_SECONDS = 7200;
    private static final String CLIENT_ID = "jaltalor-sdk";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByName = new HashMap<>();
    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> signInTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private long lastUid = 20000000L;
    private boolean loaded;

    private static class Account {
        String uid;
        String name;
        String password;
        String nickname;
        String avatar;
        long vipExpireTime;
    }

    public Observable<LoginResult> loginByAccount(final String account, final String password) {
        return Observable.create(new Func1<Void, LoginResult>() {
            @Override
            public LoginResult call(Void aVoid) {
                synchronized (AccountApi.this) {
                    Account found = accounts().get(trim(account));
                    if (trim(account).isEmpty() || trim(password).isEmpty()) {
                        return new LoginResult(400, "账号和密码不能为空", null, null);
                    } else if (found == null) {
                        return new LoginResult(404, "账号不存在", null, null);
                    } else if (found.password == null || !found.password.equals(password)) {
                        return new LoginResult(403, "账号或密码错误", null, null);
                    }
                    return signIn(found);
                }
            }
        });
    }

    /**
     * Sends a 6-digit code to any phone number; a new code replaces the one not yet used.
     */
    public Observable<VerifyCodeResult> getVerifyCode(final String phone) {
        return Observable.create(new Func1<Void, VerifyCodeResult>() {
            @Override
            public VerifyCodeResult call(Void aVoid) {
                synchronized (AccountApi.this) {
                    if (trim(phone).isEmpty()) {
                        return new VerifyCodeResult(400, "手机号不能为空");
                    }
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(trim(phone), code);
                    Log.i("JaltalorSms", "verify code for " + trim(phone) + ": " + code);
                    return new VerifyCodeResult(0, "ok");
                }
            }
        });
    }

    /**
     * Signs in with the code last sent to the number, which is used up; the first sign-in of a
     * number creates its account.
     */
    public Observable<LoginResult> loginByVerifyCode(final String phone, final String code) {
        return Observable.create(new Func1<Void, LoginResult>() {
            @Override
            public LoginResult call(Void aVoid) {
                synchronized (AccountApi.this) {
                    String name = trim(phone);
                    if (name.isEmpty() || trim(code).isEmpty()) {
                        return new LoginResult(400, "手机号和验证码不能为空", null, null);
                    } else if (!trim(code).equals(codes.get(name))) {
                        return new LoginResult(403, "验证码错误或已失效", null, null);
                    }
                    codes.remove(name);
                    Account account = accounts().get(name);
                    if (account == null) {
                        account = new Account();
                        account.name = name;
                        account.nickname = "用户" + name.substring(Math.max(0, name.length() - 4));
                        add(account);
                    }
                    return signIn(account);
                }
            }
        });
    }

    /**
     * Exchanges a sign-in token, once, for an access token of its account.
     */
    public Observable<AccessTokenResult> translateAccessToken(final String uid, final String token) {
        return Observable.create(new Func1<Void, AccessTokenResult>() {
            @Override
            public AccessTokenResult call(Void aVoid) {
                synchronized (AccountApi.this) {
                    if (token == null || uid == null || !uid.equals(signInTokens.remove(token))) {
                        throw new IllegalStateException("登录凭证无效");
                    }
                    String accessToken = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(accessToken, uid);
                    return new AccessTokenResult(uid, accessToken, TOKEN_LIFETIME_SECONDS, "basic");
                }
            }
        });
    }

    /**
     * The profile of the access token's account, with its VIP state.
     */
    public Observable<LoginUser> queryProfile(final String accessToken) {
        return Observable.create(new Func1<Void, LoginUser>() {
            @Override
            public LoginUser call(Void aVoid) {
                synchronized (AccountApi.this) {
                    Account account = accountsByUid.get(sessions.get(accessToken));
                    if (account == null) {
                        throw new IllegalStateException("登录已失效");
                    }
                    JsonObject user = new JsonObject();
                    user.addProperty("uid", account.uid);
                    user.addProperty("nickname", account.nickname);
                    user.addProperty("avatarUrl", Catalogue.mediaUrl(account.avatar));
                    user.addProperty("vip", account.vipExpireTime > System.currentTimeMillis());
                    user.addProperty("vipExpireTime", account.vipExpireTime);
                    return Catalogue.GSON.fromJson(user, LoginUser.class);
                }
            }
        });
    }

    /**
     * The parameters of a quick login through the companion app, with a new state each time.
     */
    public Observable<QuickLoginParams> quickLoginParams() {
        return Observable.create(new Func1<Void, QuickLoginParams>() {
            @Override
            public QuickLoginParams call(Void aVoid) {
                String state = UUID.randomUUID().toString();
                String signature = Integer.toHexString((CLIENT_ID + state).hashCode());
                return new QuickLoginParams(CLIENT_ID, "jaltalor://oauth/" + CLIENT_ID, state, signature);
            }
        });
    }

    /**
     * Where a confirmed VIP purchase sets the account's VIP expiry (epoch milliseconds).
     */
    public synchronized void setVipExpireTime(String uid, long expireTime) {
        accounts();
        Account account = accountsByUid.get(uid);
        if (account != null) {
            account.vipExpireTime = expireTime;
        }
    }

    private LoginResult signIn(Account account) {
        String token = UUID.randomUUID().toString();
        signInTokens.put(token, account.uid);
        return new LoginResult(0, "ok", account.uid, token);
    }

    private Map<String, Account> accounts() {
        if (!loaded) {
            loaded = true;
            for (JsonObject entry : Catalogue.list("accounts")) {
                Account account = new Account();
                account.name = entry.get("account").getAsString();
                account.password = entry.get("password").getAsString();
                account.nickname = entry.get("nickname").getAsString();
                account.avatar = entry.has("avatar") ? entry.get("avatar").getAsString() : null;
                add(account);
            }
        }
        return accountsByName;
    }

    private void add(Account account) {
        account.uid = String.valueOf(++lastUid);
        accountsByName.put(account.name, account);
        accountsByUid.put(account.uid, account);
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
