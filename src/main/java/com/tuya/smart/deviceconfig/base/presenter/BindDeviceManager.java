/*
 * Lazily created shared store of the devices that configured successfully and those that failed.
 * Each list is de-duplicated by device id. configDevSuccess and configDevFailure append an entry
 * only when no stored entry has the same id. setDeviceList and setFailureList replace a list's
 * contents, and onDestroy empties both. The getters return the live lists, so callers see later
 * additions.
 */
package com.tuya.smart.deviceconfig.base.presenter;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceManager {

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a partly built
     * instance. The constructor is public, so direct construction creates separate, unshared
     * stores.
     */
    public volatile static BindDeviceManager ourInstance;
    public List<DeviceBean> deviceList;
    public List<TyDeviceActiveLimitBean> failureList;

    public static BindDeviceManager getInstance() {
        if (ourInstance == null) {
            synchronized (BindDeviceManager.class) {
                if (ourInstance == null) {
                    ourInstance = new BindDeviceManager();
                }
            }
        }
        return ourInstance;
    }

    public BindDeviceManager() {
        deviceList = new ArrayList<>();
        failureList = new ArrayList<>();
    }

    public void configDevFailure(TyDeviceActiveLimitBean activeLimitBean) {
        // Linear scan where each stored bean's id is compared with equals, so stored beans must
        // have non-null ids. A duplicate id keeps the first bean and drops the new one.
        for (TyDeviceActiveLimitBean bean : failureList) {
            if (bean.getId().equals(activeLimitBean.getId())) {
                return;
            }
        }
        failureList.add(activeLimitBean);
    }

    public void configDevSuccess(DeviceBean deviceBean) {
        for (DeviceBean bean : deviceList) {
            if (bean.getDevId().equals(deviceBean.getDevId())) {
                return;
            }
        }
        deviceList.add(deviceBean);
    }

    public List<DeviceBean> getDevList() {
        return deviceList;
    }

    public List<TyDeviceActiveLimitBean> getFailureList() {
        return failureList;
    }

    public void onDestroy() {
        if (deviceList != null) {
            deviceList.clear();
        }
        if (failureList != null) {
            failureList.clear();
        }
    }

    public void setDeviceList(List<DeviceBean> devList){
        // Clears the list and then copies devList into it, so devList must not be the list
        // returned by getDevList, or the result is empty.
        deviceList.clear();
        deviceList.addAll(devList);
    }
    public void setFailureList(List<TyDeviceActiveLimitBean> actives){
        failureList.clear();
        failureList.addAll(actives);
    }
}
