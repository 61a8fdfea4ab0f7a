/*
 * Supplies the logged-in user; UserSession returns its stored LoginUser, which is null when logged
 * out.
 */
package com.jaltalor.platform.user;

public interface UserManager {
    LoginUser getUserInfo();
}
