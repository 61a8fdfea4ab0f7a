// Stand-in for the IoT cloud SDK's RedirectService (not served): the types of the route interceptors
// that TuyaWrapper.registerRouter takes.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public abstract class RedirectService {

    /**
     * Sees every route request; it passes the request on with callback.onContinue, or stops it by
     * not calling it.
     */
    public interface UrlInterceptor {
        void forUrlBuilder(UrlBuilder urlBuilder, InterceptorCallback callback);
    }

    public interface InterceptorCallback {
        void onContinue(UrlBuilder urlBuilder);
    }
}
