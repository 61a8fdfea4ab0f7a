/*
 * Lazily created singleton that forwards Bluetooth scan requests to a TyBlueScanService, looked up
 * once through MicroServiceManager by its interface name. Each start method builds a ScanType list
 * (SINGLE only, SINGLE plus SIG_MESH plus MESH, or types chosen by the caller) and calls the
 * service, with or without a timeout. Stopping goes through the same service, passing the
 * callback.
 */
package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.api.service.MicroServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对外搜索操作类
 */
public class TyBlueScanDeviceManager {

    /**
     * volatile pairs with the double-checked locking in getInstance, so other threads see a fully
     * built instance.
     */
    private static volatile TyBlueScanDeviceManager mInstance;
    private TyBlueScanService tyBlueScanService;

    /**
     * The service is resolved once here and reused for the lifetime of the singleton.
     */
    private TyBlueScanDeviceManager() {
        tyBlueScanService = (TyBlueScanService) MicroServiceManager.getInstance()
                .findServiceByInterface(TyBlueScanService.class.getName());
    }

    public static TyBlueScanDeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (TyBlueScanDeviceManager.class) {
                // The second null check, made under the lock, stops two threads that both passed
                // the first check from creating two instances.
                if (mInstance == null) {
                    mInstance = new TyBlueScanDeviceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * BLE_WIFI模式搜索
     * @param onScanCallback
     */
    public void startBLEWIFIScan(OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        tyBlueScanService.startBlueScan(scanTypeList, onScanCallback);
    }

    /**
     * 所有类型蓝牙搜索
     */
    public void startAllTypeScan(OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        scanTypeList.add(ScanType.SIG_MESH);
        scanTypeList.add(ScanType.MESH);
        tyBlueScanService.startBlueScan(scanTypeList, onScanCallback);
    }

    /**
     * With no types given, the method returns without starting a scan. Arrays.asList wraps the
     * varargs array as a fixed-size list, which is what the service receives.
     */
    public void startDIYTypeScan(OnScanCallback onScanCallback,ScanType... type) {
        if (type.length == 0) return;
        tyBlueScanService.startBlueScan(Arrays.asList(type),onScanCallback);
    }

    /**
     * 需要手动停止搜索
     * @param onScanCallback
     */
    public void stopBlueScan( OnScanCallback onScanCallback) {
        tyBlueScanService.stopBlueScan(onScanCallback);
    }

    /*---带搜索超时时间---*/

    public void startDIYTypeScan(long tiemout, OnScanCallback onScanCallback,ScanType... type) {
        // Same as the untimed variant, but the timeout is forwarded to the service. Any minimum
        // applied to it is left to the service.
        if (type.length == 0) return;
        tyBlueScanService.startBlueScan(Arrays.asList(type), tiemout,onScanCallback);
    }

    /**
     * BLE_WIFI模式搜索
     * 
     * @param onScanCallback
     */
    public void startBLEWIFIScan(long tiemout, OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        tyBlueScanService.startBlueScan(scanTypeList, tiemout,onScanCallback);
    }

    /**
     * 所有类型蓝牙搜索
     * 
     */
    public void startAllTypeScan(long tiemout, OnScanCallback onScanCallback) {
        List<ScanType> scanTypeList = new ArrayList<>();
        scanTypeList.add(ScanType.SINGLE);
        scanTypeList.add(ScanType.SIG_MESH);
        scanTypeList.add(ScanType.MESH);
        tyBlueScanService.startBlueScan(scanTypeList, tiemout,onScanCallback);
    }
}
