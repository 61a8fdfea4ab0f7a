// Stand-in for the IoT SDK activator's TyDeviceActiveLimitBean (not served): a device whose pairing
// was refused, known by its id, as BindDeviceManager keeps it.
package com.tuya.smart.activator.core.api.bean;

public class TyDeviceActiveLimitBean {
    private String id;

    public String getId() {
        return id;
    }
}
