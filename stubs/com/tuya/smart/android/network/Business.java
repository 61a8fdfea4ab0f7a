// Stand-in for the IoT cloud SDK's Business (not served): the base of the bundles' cloud API
// callers. asyncRequest hands the request to the cloud (CloudApi, which keeps its state in memory)
// and answers the listener on the main looper, with the result parsed into the given type; a
// destroyed Business answers nothing more.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.http.BusinessResponse;

public class Business {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    public <T> void asyncRequest(TuyaApiParams params, Class<T> type, ResultListener<T> listener) {
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            BusinessResponse response = CloudApi.call(params);
            if (!response.isSuccess()) {
                listener.onFailure(response, null, params.getApiName());
                return;
            }
            T result = type == String.class ? type.cast(response.getResult())
                    : JSON.parseObject(response.getResult(), type);
            listener.onSuccess(response, result, params.getApiName());
        });
    }

    public void onDestroy() {
        destroyed = true;
    }
}
