/*
 * Lazily creates one instance from the application context and restores the session token, the
 * user and the child profile from private SharedPreferences. Each change from a setter or login is
 * written back as text or JSON. The static helpers go through getInstance, so the application
 * context holder must be ready before the first call. Writes use apply, which updates memory at
 * once and disk in the background; logout clears every stored key.
 */
package com.jaltalor.platform.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.user.login.LoginProvider;
import com.jaltalor.platform.utils.AppContextHolder;

/**
 * The platform user's login and profiles, kept across runs.
 */
public class UserSession implements LoginProvider, UserManager, AccountProvider, AccountInfo {
    /**
     * Created once under the class lock in getInstance and kept for the life of the process.
     */
    private static UserSession instance;
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;
    private String session;
    private LoginUser loginUser;
    /**
     * The child profile, which the code reads as the baby profile and as the VIP profile.
     */
    private VipProfile babyProfile;

    private UserSession(Context context) {
        preferences = context.getSharedPreferences("jaltalor_user_session", Context.MODE_PRIVATE);
        session = preferences.getString("session", null);
        // Gson returns null for the null string of a missing key, so a first run starts logged out
        // with no profile.
        loginUser = GSON.fromJson(preferences.getString("loginUser", null), LoginUser.class);
        babyProfile = GSON.fromJson(preferences.getString("babyProfile", null), VipProfile.class);
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession(AppContextHolder.getContext());
        }
        return instance;
    }

    /**
     * The logged-in user's id, or "" when nobody is logged in.
     */
    public static String getUid() {
        LoginUser user = getInstance().getLoginUser();
        // Also returns "" when the stored user has no id.
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    /**
     * A user is logged in with a session.
     */
    public static boolean isLoggedIn() {
        // Both a user and a session are needed; setLoginAccount alone leaves this false until
        // setLoginUser runs.
        return getInstance().getLoginUser() != null && getInstance().getSession() != null;
    }

    @Override
    public String getSession() {
        return session;
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }

    @Override
    public LoginUser getUserInfo() {
        return loginUser;
    }

    @Override
    public Object getThirdPartyUser() {
        // No external account is held, so this is always null.
        return null;
    }

    public VipProfile getBabyProfile() {
        return babyProfile;
    }

    public VipProfile getVipProfile() {
        // Returns the same object as getBabyProfile; setVipProfile and saveBabyProfile both
        // replace it.
        return babyProfile;
    }

    public void setVipProfile(VipProfile profile) {
        saveBabyProfile(profile);
    }

    /**
     * Keeps the account of a login; its access token is the session.
     */
    public void setLoginAccount(LoginAccount account) {
        session = account.getAccessToken();
        // The whole account is also stored as JSON next to the token, and the token is restored as
        // the session on the next start.
        preferences.edit().putString("session", session).putString("loginAccount", GSON.toJson(account)).apply();
    }

    public void setLoginUser(LoginUser user) {
        loginUser = user;
        preferences.edit().putString("loginUser", GSON.toJson(user)).apply();
    }

    public void saveBabyProfile(VipProfile profile) {
        babyProfile = profile;
        preferences.edit().putString("babyProfile", GSON.toJson(profile)).apply();
    }

    /**
     * Keeps a user who logged in with the access token.
     */
    public void login(String session, LoginUser user) {
        this.session = session;
        this.loginUser = user;
        // One editor writes the token and the user together.
        preferences.edit().putString("session", session).putString("loginUser", GSON.toJson(user)).apply();
    }

    public void logout() {
        session = null;
        loginUser = null;
        babyProfile = null;
        // clear removes every key in this preferences file, including the stored account JSON.
        preferences.edit().clear().apply();
    }
}
