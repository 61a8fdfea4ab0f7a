/*
 * Holder.get returns the UserSession singleton, creating it on first use.
 */
package com.jaltalor.platform.user;

public interface AccountProvider {

    class Holder {
        public static AccountProvider get() {
            return UserSession.getInstance();
        }
    }
}
