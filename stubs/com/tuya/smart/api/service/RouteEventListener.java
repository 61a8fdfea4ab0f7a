// Stand-in for the IoT cloud SDK's RouteEventListener (not served): the fallback given to
// TuyaWrapper.init, called with a route request that no module serves.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
