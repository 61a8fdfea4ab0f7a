// Stand-in for the IoT cloud SDK's DeviceBean (not served): a device of a home, by its id and name,
// with its icon, online state, product category, its data points' schema and their current values
// (dps, by dp id, with the time each was last reported); a Zigbee gateway, or the gateway a
// sub-device joined through.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean implements Serializable {
    private String devId;
    private String name;
    private String iconUrl;
    private boolean isOnline;
    private String category;
    private List<SchemaBean> schema = new ArrayList<>();
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, Long> dpsTime = new HashMap<>();
    private Map<String, String> dpName = new HashMap<>();
    private boolean zigBeeWifi;
    private String parentDevId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getDeviceCategory() {
        return category;
    }

    public void setDeviceCategory(String category) {
        this.category = category;
    }

    public List<SchemaBean> getSchema() {
        return schema;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public Map<String, Long> getDpsTime() {
        return dpsTime;
    }

    /**
     * The names the user gave data points, by dp id.
     */
    public Map<String, String> getDpName() {
        return dpName;
    }

    /**
     * Whether the device is a Zigbee gateway (on Wi-Fi) that sub-devices join through.
     */
    public boolean isZigBeeWifi() {
        return zigBeeWifi;
    }

    public void setZigBeeWifi(boolean zigBeeWifi) {
        this.zigBeeWifi = zigBeeWifi;
    }

    /**
     * The gateway that a sub-device joined through, or null.
     */
    public String getParentDevId() {
        return parentDevId;
    }

    public void setParentDevId(String parentDevId) {
        this.parentDevId = parentDevId;
    }
}
