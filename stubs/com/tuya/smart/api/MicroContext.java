// Stand-in for the IoT cloud SDK's MicroContext (not served): where the biz bundles' services are
// looked up.
package com.tuya.smart.api;

import com.tuya.smart.api.service.MicroServiceManager;

public class MicroContext {

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }
}
