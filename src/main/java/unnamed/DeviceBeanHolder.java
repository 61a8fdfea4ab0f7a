/*
 * Keeps one process-wide device list in a static field; readers get whatever list was last set, or
 * null before any set.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DeviceBeanHolder {
    public static List<DeviceBean> deviceBeans;

    public static List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public static void setDeviceBeans(List<DeviceBean> deviceBeans) {
        DeviceBeanHolder.deviceBeans = deviceBeans;
    }
}
