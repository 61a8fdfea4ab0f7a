// Stand-in for the IoT cloud SDK's ITuyaDataCallback (not served): the answer to a cloud call that
// returns data, the data or an error code with its message. Called on the main looper.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
