/*
 * Exposes the login state through one interface; get hands back the UserSession singleton as the
 * provider.
 */
package com.jaltalor.platform.user.login;

import com.jaltalor.platform.user.UserSession;

/**
 * Where the platform's login state is kept.
 */
public interface LoginProvider {

    /**
     * The access token of the logged-in user, or null.
     */
    String getSession();

    static LoginProvider get() {
        return UserSession.getInstance();
    }
}
