// Stand-in for the IoT cloud SDK's ServiceEventListener (not served): the fallback given to
// TuyaWrapper.init, called with the name of a service that nobody registered.
package com.tuya.smart.api.service;

public interface ServiceEventListener {
    void onFaild(String serviceName);
}
