/*
 * Gives an account from another app; UserSession's implementation always returns null.
 */
package com.jaltalor.platform.user;

public interface AccountInfo {
    /**
     * The account of another app the user logged in with, or null.
     */
    Object getThirdPartyUser();
}
