/*
 * Pairs a category with its types; the rows are built in AddActivity.
 */
package com.quavador.xtsmart.bean;

import java.util.List;

/**
 * One row of the add-device screen: a device category and its device types.
 */
public class DeviceTypeAdapterBean {
    private final DeviceCategory deviceCategory;
    /**
     * Stored as given, without a copy; AddActivity passes fixed-size Arrays.asList lists.
     */
    private final List<DeviceType> list;

    public DeviceTypeAdapterBean(DeviceCategory deviceCategory, List<DeviceType> list) {
        this.deviceCategory = deviceCategory;
        this.list = list;
    }

    public DeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public List<DeviceType> getList() {
        return list;
    }
}
