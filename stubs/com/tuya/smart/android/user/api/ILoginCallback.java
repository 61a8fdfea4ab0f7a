// Stand-in for the IoT cloud SDK's ILoginCallback (not served): the result of a login, the logged-in
// User or an error code with its message. Called on the main looper.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(String code, String error);
}
