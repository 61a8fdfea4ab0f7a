// Stand-in for the IoT cloud SDK's ITuyaActivator (not served): one pairing run.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
