/*
 * Checks the UserSession state at once and calls the callback exactly once before returning.
 * requireLogin and checkLogin both pass straight to login.
 */
package com.jaltalor.platform.module.login;

import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.JsonUtils;

/**
 * Runs an action that needs a logged-in user: success with the user, or failure when nobody is
 * logged in, so that the caller can offer the login.
 */
public class LoginManager {

    public static void login(LoginCallback callback) {
        LoginUser user = UserSession.getInstance().getLoginUser();
        // Both a user and a session are needed; a user without a session is reported as a failure.
        if (user != null && UserSession.getInstance().getSession() != null) {
            // The user is turned into JSON by JsonUtils, so the callback gets text, not the
            // LoginUser object.
            callback.onLoginSuccess(JsonUtils.toJson(user));
        } else {
            callback.onLoginFailure();
        }
    }

    public static void requireLogin(LoginCallback callback) {
        login(callback);
    }

    public static void checkLogin(LoginCallback callback) {
        login(callback);
    }

    public interface LoginCallback {
        void onLoginSuccess(String json);

        void onLoginFailure();
    }
}
