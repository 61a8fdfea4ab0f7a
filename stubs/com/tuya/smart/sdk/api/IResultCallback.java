// Stand-in for the IoT cloud SDK's IResultCallback (not served): the answer to a cloud call that
// returns no data, success or an error code with its message. Called on the main looper.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
