// Stand-in for the IoT SDK's MVP BasePresenter (not served): the base of the bundles' presenters,
// which their screens destroy with themselves.
package com.tuya.smart.android.mvp.presenter;

public class BasePresenter {

    public void onDestroy() {
    }
}
