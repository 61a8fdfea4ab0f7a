// Stand-in for the IoT cloud SDK's MicroServiceManager (not served): looks up the services that the
// app registered with TuyaWrapper.registerService, by interface name.
package com.tuya.smart.api.service;

import com.tuya.smart.wrapper.api.TuyaWrapper;

public class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T findServiceByInterface(String name) {
        return TuyaWrapper.findServiceByInterface(name);
    }
}
