// Stand-in for the speaker-cloud SDK's account API client (not served): the account cloud, kept
// in memory. It holds the accounts (by phone number or email, with a user id, a password once one
// is set and a remember-me token), the verification codes sent and not yet used, and the access
// tokens handed out with their owner and expiry. An "SMS" is a line in the log under the tag
// "DcaSms", e.g. "verify code for 13800000000 (type 1): 123456". A successful sign-in stores the
// session in AccountManager before the caller hears of it, as the SDK does. WeChat sign-in goes
// through WeChatServer (codes, tokens, profiles); an account can be linked to one WeChat identity
// (unionid) with an SMS code of type 4, after which that WeChat login signs in to it.
package com.quavador.dca;

import android.util.Log;

import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.dui.account.api.bean.WeChatLoginBean;
import com.quavador.dui.account.api.bean.UserForgetPassword;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserSetPassword;
import com.quavador.dui.account.api.bean.UserVerifyBean;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountApiClient {
    static final long TOKEN_LIFETIME_SECONDS = 7200;
    static final long RMEM_AUTH_LIFETIME_SECONDS = 30L * 24 * 3600;
    /**
     * Code types of UserVerifyBean: sign-in, and password reset.
     */
    private static final int TYPE_LOGIN = 1;
    private static final int TYPE_RESET = 2;
    private static final int TYPE_WECHAT_LINK = 4;
    private static final int ERR_BAD_REQUEST = 400;
    private static final int ERR_DENIED = 403;
    private static final int ERR_NO_ACCOUNT = 404;
    private static final int ERR_CONFLICT = 409;
    /**
     * weChatLogin: no account is linked to this WeChat identity yet.
     */
    private static final int ERR_WECHAT_NOT_LINKED = 103658;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByName = new HashMap<>();
    private final Map<Long, Account> accountsById = new HashMap<>();
    private final Map<String, Account> accountsByUnionId = new HashMap<>();
    /**
     * Codes sent and not yet used, by "<type>:<userName>". A new code replaces the old one.
     */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private long lastUserId = 10000000L;

    private static class Account {
        long userId;
        String password;
        String rmemAuth;
        String unionId;
    }

    private static class Session {
        long userId;
        long expiresAt;
    }

    /**
     * Sends a 6-digit code: type 1 to sign in (any number), type 2 to reset the password (only an
     * existing account).
     */
    public synchronized void getVerifyCode(UserVerifyBean request, Callback2 callback) {
        String userName = trim(request.getUserName());
        int type = request.getType();
        if (userName.isEmpty()) {
            fail(callback, ERR_BAD_REQUEST, "userName must not be empty");
        } else if (type != TYPE_LOGIN && type != TYPE_RESET) {
            fail(callback, ERR_BAD_REQUEST, "unknown code type " + type);
        } else if (type == TYPE_RESET && !accountsByName.containsKey(userName)) {
            fail(callback, ERR_NO_ACCOUNT, "账号不存在");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(type + ":" + userName, code);
            Log.i("DcaSms", "verify code for " + userName + " (type " + type + "): " + code);
            DcaSdk.post(callback::onSuccess);
        }
    }

    /**
     * With an SMS code: signs in, creating the account on the first sign-in of that number (then
     * isNewUser is true). With a password: signs in to an account whose password was set.
     */
    public synchronized void login(UserLoginBean request, Callback<User> callback) {
        String userName = trim(request.getUserName());
        String smsCode = trim(request.getSmsCode());
        String password = request.getPassword() == null ? "" : request.getPassword();
        Account account = accountsByName.get(userName);
        if (userName.isEmpty()) {
            fail(callback, ERR_BAD_REQUEST, "userName must not be empty");
        } else if (!smsCode.isEmpty()) {
            String key = TYPE_LOGIN + ":" + userName;
            if (smsCode.length() != 6) {
                fail(callback, ERR_BAD_REQUEST, "smsCode length must be 6");
            } else if (!smsCode.equals(codes.get(key))) {
                fail(callback, ERR_DENIED, "验证码错误或已失效");
            } else {
                codes.remove(key);
                boolean created = account == null;
                signIn(created ? createAccount(userName) : account, created, callback);
            }
        } else if (password.isEmpty()) {
            fail(callback, ERR_BAD_REQUEST, "password must not be empty");
        } else if (account == null) {
            fail(callback, ERR_NO_ACCOUNT, "账号不存在");
        } else if (account.password == null) {
            fail(callback, ERR_DENIED, "该账号未设置密码，请使用验证码登录");
        } else if (!account.password.equals(password)) {
            fail(callback, ERR_DENIED, "账号或密码错误");
        } else {
            signIn(account, false, callback);
        }
    }

    /**
     * Sets the password of the account that owns the token; userId must be that account's.
     */
    public synchronized void setPassword(UserSetPassword request, Callback2 callback) {
        Long owner = userIdForToken(request.getToken());
        String password = request.getPassword() == null ? "" : request.getPassword();
        if (owner == null || !String.valueOf(owner).equals(trim(request.getUserId()))) {
            fail(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        } else if (password.isEmpty()) {
            fail(callback, ERR_BAD_REQUEST, "password must not be empty");
        } else {
            accountsById.get(owner).password = password;
            DcaSdk.post(callback::onSuccess);
        }
    }

    /**
     * Checks a password-reset code (type 2) and signs the account in, so that its new password can
     * be set with the returned token.
     */
    public synchronized void validateCode(UserForgetPassword request, Callback<User> callback) {
        String userName = trim(request.getUserName());
        String key = TYPE_RESET + ":" + userName;
        Account account = accountsByName.get(userName);
        if (account == null) {
            fail(callback, ERR_NO_ACCOUNT, "账号不存在");
        } else if (!trim(request.getCode()).equals(codes.get(key))) {
            fail(callback, ERR_DENIED, "验证码错误或已失效");
        } else {
            codes.remove(key);
            signIn(account, false, callback);
        }
    }

    /**
     * Exchanges WeChat's sign-in code for an access token (grant type "authorization_code").
     */
    public void getWeiXinToken(String appId, String secret, String grantType, String code,
                               Callback<WeiXinTokenBean> callback) {
        if (trim(secret).isEmpty() || !"authorization_code".equals(grantType)) {
            fail(callback, ERR_BAD_REQUEST, "invalid appsecret or grant_type");
            return;
        }
        WeiXinTokenBean token = WeChatServer.getInstance().exchange(trim(appId), trim(code));
        if (token == null) {
            fail(callback, ERR_BAD_REQUEST, "invalid code");
        } else {
            DcaSdk.post(() -> callback.onSuccess(token));
        }
    }

    /**
     * The WeChat profile that an access token opens.
     */
    public void getWeiXinUserInfo(String accessToken, String openid, Callback<WeiXinUserBean> callback) {
        WeiXinUserBean user = WeChatServer.getInstance().userInfo(accessToken, trim(openid));
        if (user == null) {
            fail(callback, ERR_DENIED, "invalid access_token or openid");
        } else {
            WeiXinUserBean answer = DcaSdk.copy(user, WeiXinUserBean.class);
            DcaSdk.post(() -> callback.onSuccess(answer));
        }
    }

    /**
     * Signs in to the account linked to this WeChat identity; 103658 while none is.
     */
    public synchronized void weChatLogin(WeChatLoginBean request, Callback<User> callback) {
        Account account = accountsByUnionId.get(trim(request.getUnionId()));
        if (account == null) {
            fail(callback, ERR_WECHAT_NOT_LINKED, "该微信未绑定手机号");
        } else {
            signIn(account, false, callback);
        }
    }

    /**
     * Sends a code (type 4) to the phone number that a WeChat login is to be linked to.
     */
    public synchronized retrofit2.Call<Void> getWeChatVerifyCode(WeChatVerifyBean request, Callback2 callback) {
        String userName = trim(request.getUserName());
        if (userName.isEmpty()) {
            return Answer.failure(callback, ERR_BAD_REQUEST, "userName must not be empty");
        } else if (request.getType() != TYPE_WECHAT_LINK) {
            return Answer.failure(callback, ERR_BAD_REQUEST, "unknown code type " + request.getType());
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(TYPE_WECHAT_LINK + ":" + userName, code);
        Log.i("DcaSms", "verify code for " + userName + " (type " + TYPE_WECHAT_LINK + "): " + code);
        return Answer.success(callback);
    }

    /**
     * Links the WeChat identity to the phone number that the code proves (creating its account on
     * first use) and signs in to it. A number linked to another WeChat identity is refused. Returns
     * null: the answer comes from memory, so there is no request to cancel.
     */
    public synchronized retrofit2.Call<User> weChatLinkPhoneNumber(WeChatCorrelateRequest request, Callback<User> callback) {
        String mobile = trim(request.getMobile());
        String unionId = trim(request.getUnionId());
        String key = TYPE_WECHAT_LINK + ":" + mobile;
        Account account = accountsByName.get(mobile);
        if (mobile.isEmpty() || unionId.isEmpty()) {
            fail(callback, ERR_BAD_REQUEST, "mobile and unionId must not be empty");
        } else if (!trim(request.getSmsCode()).equals(codes.get(key))) {
            fail(callback, ERR_DENIED, "验证码错误或已失效");
        } else if (account != null && account.unionId != null && !account.unionId.equals(unionId)) {
            fail(callback, ERR_CONFLICT, "该手机号已绑定其他微信");
        } else {
            codes.remove(key);
            boolean created = account == null;
            if (created) {
                account = createAccount(mobile);
            }
            account.unionId = unionId;
            accountsByUnionId.put(unionId, account);
            signIn(account, created, callback);
        }
        return null;
    }

    /**
     * The owner of a live access token, or null for an unknown or expired one.
     */
    synchronized Long userIdForToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session.userId;
    }

    /**
     * A new access token for the account of a remember-me token, or null if none has it.
     */
    synchronized String refreshToken(String rmemAuth) {
        for (Account account : accountsById.values()) {
            if (account.rmemAuth.equals(rmemAuth)) {
                return newSession(account.userId);
            }
        }
        return null;
    }

    private Account createAccount(String userName) {
        Account account = new Account();
        account.userId = ++lastUserId;
        account.rmemAuth = UUID.randomUUID().toString().replace("-", "");
        accountsByName.put(userName, account);
        accountsById.put(account.userId, account);
        return account;
    }

    private String newSession(long userId) {
        Session session = new Session();
        session.userId = userId;
        session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        return token;
    }

    private void signIn(Account account, boolean created, Callback<User> callback) {
        final User user = new User(account.userId,
                new User.Token(newSession(account.userId), TOKEN_LIFETIME_SECONDS),
                new User.Token(account.rmemAuth, RMEM_AUTH_LIFETIME_SECONDS), created);
        DcaSdk.post(() -> {
            AccountManager.getInstance().storeToken(user);
            callback.onSuccess(user);
        });
    }

    private static void fail(Callback<?> callback, int code, String message) {
        DcaSdk.post(() -> callback.onFailure(code, message));
    }

    private static void fail(Callback2 callback, int code, String message) {
        DcaSdk.post(() -> callback.onFailure(code, message));
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
