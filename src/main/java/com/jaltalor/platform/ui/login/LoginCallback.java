/*
 * Declares the one callback through which the login pages hand their host the cached account and
 * the user after a successful login.
 */
package com.jaltalor.platform.ui.login;

import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.user.LoginUser;

/**
 * A host of the login pages that decides what follows a successful login.
 */
public interface LoginCallback {
    void callLoginSuccess(LoginAccount account, LoginUser user);
}
