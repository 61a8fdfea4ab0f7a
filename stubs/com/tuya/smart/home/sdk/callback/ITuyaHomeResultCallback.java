// Stand-in for the IoT cloud SDK's ITuyaHomeResultCallback (not served): the answer to a call on
// one home, the home or an error code with its message. Called on the main looper.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {
    void onSuccess(HomeBean bean);

    void onError(String errorCode, String errorMsg);
}
