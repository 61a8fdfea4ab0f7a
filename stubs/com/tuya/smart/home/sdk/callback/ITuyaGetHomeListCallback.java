// Stand-in for the IoT cloud SDK's ITuyaGetHomeListCallback (not served): the homes of the
// logged-in user, or an error code with its message. Called on the main looper.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface ITuyaGetHomeListCallback {
    void onSuccess(List<HomeBean> homeBeans);

    void onError(String errorCode, String error);
}
