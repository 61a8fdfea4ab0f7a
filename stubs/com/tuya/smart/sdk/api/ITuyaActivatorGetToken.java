// Stand-in for the IoT cloud SDK's ITuyaActivatorGetToken (not served): answer to a pairing token request.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String code, String message);
}
