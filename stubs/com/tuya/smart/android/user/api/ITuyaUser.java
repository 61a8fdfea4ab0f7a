// Stand-in for the IoT cloud SDK's ITuyaUser (not served): the account part of the cloud, as returned
// by TuyaHomeSdk.getUserInstance(). The in-memory implementation is in TuyaHomeSdk.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

/**
 * Only three calls; the SDK's ITuyaUser also offers phone and email login.
 */
public interface ITuyaUser {
    /**
     * Registers countryCode + uid with the password on first use and logs in with it; later calls
     * log in only if the password is the registered one.
     */
    void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback);

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    User getUser();

    /**
     * Ends the session of the logged-in user; the registered accounts stay.
     */
    void removeUser();
}
