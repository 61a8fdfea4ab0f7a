// Stand-in for the IoT cloud SDK's ITuyaResultCallback (not served): the answer to a cloud call
// that returns a result, the result or an error code with its message. Called on the main looper.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
