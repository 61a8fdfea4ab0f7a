/*
 * Runs a Bluetooth LE scan through the SDK's BLE operator and reports each newly seen device once,
 * together with its product name and icon. startBlueScan stores the scan types and callback,
 * builds the scan settings, and filters each scan result by device id against mDiscoverDeviceList.
 * A new device triggers a product-info request, and either outcome ends in addNewDevice, which
 * passes a TyDiscoverDeviceData to the callback. stopBlueScan stops the scan and clears the seen
 * list, so a later scan reports the same devices again. Each init() call returns a separate
 * instance with its own list and state.
 */
package com.tuya.smart.activator.bluescan;

import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.bean.TyNewProductInfo;
import com.tuya.smart.android.ble.api.LeScanSetting;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 低功耗蓝牙搜索
 */
public class BlueScanManager {

    private static final String TAG = "BlueScanManager";

    /**
     * Scan timeout in milliseconds (60 * 1000 = 60000). It is also the floor applied to any
     * shorter requested timeout.
     */
    public final static int DEFAULT_TIMEOUT = 60 * 1000;

    /**
     * Devices already reported in the current scan. It is used only for duplicate checks by id,
     * and stopBlueScan empties it.
     */
    private List<ScanDeviceBean> mDiscoverDeviceList = new ArrayList<>();

    private List<ScanType> mScanTypeList = new ArrayList<>();

    private OnScanCallback mScanCallback;

    private BlueScanBusiness mBlueScanBusiness = new BlueScanBusiness();

    private BlueScanManager() {}

    public static BlueScanManager init() {
        return new BlueScanManager();
    }

    /**
     * Called from the product-info result listeners. Synchronizing keeps callback deliveries from
     * running at the same time for this instance.
     */
    private synchronized void addNewDevice(ScanDeviceBean scanDeviceBean, String name, String iconUrl) {
        TyDiscoverDeviceData tyDiscoverDeviceData = new TyDiscoverDeviceData(scanDeviceBean,name,iconUrl);
        mScanCallback.deviceFound(tyDiscoverDeviceData);
    }

    /**
     * 构造 LeScanSetting
     * @param tiemout 搜索超时时间
     * @return 搜索配置
     */
    private LeScanSetting buildLeScanConfig(long tiemout) {
        LeScanSetting.Builder builder = new LeScanSetting.Builder();
        // Raises a short timeout to the minimum. For example, 30000 becomes 60000, while 90000 is
        // kept as is.
        builder.setRepeatFilter(true);
        //搜索超时时间
        if (tiemout < DEFAULT_TIMEOUT) {
            tiemout = DEFAULT_TIMEOUT;
        }
        builder.setTimeout(tiemout);
        //设置搜索类型
        for (ScanType scanType : mScanTypeList) {
            builder.addScanType(scanType);
        }
        L.d(TAG, "scanType List : " + mScanTypeList.size());
        return builder.build();
    }

    /**
     * Linear search that compares ids with equals. A null or empty list means the device has not
     * been seen.
     */
    private boolean isInListNow(ScanDeviceBean scanDeviceBean) {
        if (mDiscoverDeviceList == null || mDiscoverDeviceList.isEmpty()) {
            return false;
        }
        for (ScanDeviceBean deviceBean : mDiscoverDeviceList) {
            if (deviceBean.getId().equals(scanDeviceBean.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A failed lookup still reports the device, with empty name and icon, so a network error does
     * not hide a found device.
     */
    private void getProductInfo(ScanDeviceBean scanDeviceBean) {
        mBlueScanBusiness.getProductInfo(scanDeviceBean, new Business.ResultListener<TyNewProductInfo>() {
            @Override
            public void onFailure(BusinessResponse result, TyNewProductInfo info, String error) {
                L.d(TAG, "onFailure: " + result.getErrorMsg());
                addNewDevice(scanDeviceBean,"","");
            }

            @Override
            public void onSuccess(BusinessResponse result, TyNewProductInfo info, String error) {
                L.d(TAG, "onSuccess: " + info.toString());
                addNewDevice(scanDeviceBean, info.getName(), info.getIcon());
            }
        });
    }

    /*---外部接口---*/

    /**
     * 启动扫描，可自定义搜索模式SIG_MESH, MESH, SINGLE
     * @param list  扫描的类型
     * @param tiemout  扫描超时时间，>= DEFAULT_TIMEOUT
     * @param scanCallback
     */
    public void startBlueScan(List<ScanType> list, long tiemout, OnScanCallback scanCallback) {
        // A null or empty type list returns before anything is stored, so no scan starts and the
        // previous callback is kept.
        if (list == null || list.isEmpty()) {
            return;
        }
        mScanTypeList = list;
        mScanCallback = scanCallback;
        L.d(TAG, "------------- startBlueScan --------------");
        TuyaHomeSdk.getBleOperator().startLeScan(buildLeScanConfig(tiemout), new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean scanDeviceBean) {
                L.d(TAG, "scan device onResult: " + scanDeviceBean.toString());
                // The device is added to the list before its product request returns. Repeated
                // advertisements that arrive while the request is pending therefore do not start a
                // second lookup.
                if (!isInListNow(scanDeviceBean)) {
                    mDiscoverDeviceList.add(scanDeviceBean);
                    getProductInfo(scanDeviceBean);
                }
            }
        });
    }

    public void stopBlueScan() {
        TuyaHomeSdk.getBleOperator().stopLeScan();
        L.d(TAG, "------------- stopBlueScan --------------");
        // Clearing here lets devices found in this scan be reported again on the next
        // startBlueScan.
        if (mDiscoverDeviceList != null) {
            mDiscoverDeviceList.clear();
            L.d(TAG, "------------- clearData --------------");
        }
    }

}
