// Stand-in for the IoT cloud SDK's DeviceDpInfoBean (not served): one data point of a device as the
// multi-control lists it, by its id and name.
package com.tuya.smart.android.device.bean;

public class DeviceDpInfoBean {
    private final String dpId;
    private final String name;

    public DeviceDpInfoBean(String dpId, String name) {
        this.dpId = dpId;
        this.name = name;
    }
}
