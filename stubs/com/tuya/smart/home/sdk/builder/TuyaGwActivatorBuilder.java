// Stand-in for the IoT cloud SDK's TuyaGwActivatorBuilder (not served): a wired gateway pairing run's settings.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwActivatorBuilder {
    public String token;
    public long timeOut;
    public ITuyaSmartActivatorListener listener;

    public TuyaGwActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TuyaGwActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * The context is ignored here; the SDK's builder keeps it for the gateway pairing run.
     */
    public TuyaGwActivatorBuilder setContext(Context context) {
        return this;
    }

    public TuyaGwActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
