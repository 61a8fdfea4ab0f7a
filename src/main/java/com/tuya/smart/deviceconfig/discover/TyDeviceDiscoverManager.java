/*
 * Runs one shared discovery session that looks for nearby unpaired devices over Bluetooth and over
 * the local network. Each new find becomes a DeviceScanConfigBean, which is kept in beanList,
 * broadcast through DeviceScanSender and signalled to the caller's IResponse. startScan runs both
 * scans except kinds the user declined earlier, and startOnlyBlueScan runs Bluetooth alone; both
 * call stopScan first, which also empties the caches. popResponseView opens the discovery screen
 * with the collected list, and flags limit when that happens. operateAdd and operateNotAdd record
 * the user's answer, stop any declined scan kind and clear the list for the next round.
 */
package com.tuya.smart.deviceconfig.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.core.api.ITyLightningSearchManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.deviceconfig.api.IResponse;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.deviceconfig.discover.activity.TyDeviceDiscoverActivity;
import com.tuya.smart.deviceconfig.discover.event.DeviceScanSender;
import com.tuya.smart.deviceconfig.utils.BluetoothUtils;
import com.tuya.smart.deviceconfig.utils.PermissionUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TyDeviceDiscoverManager {

    /**
     * Created when the class loads, so every caller of getInstance shares this object's flags and
     * caches.
     */
    private static TyDeviceDiscoverManager mInstance = new TyDeviceDiscoverManager();
    /**
     * 蓝牙扫描超时时间
     */
    private static final long BLUE_SCAN_TIMEOUT = 2 * 60 * 1000;

    /**
     * 服务端超时时间
     */
    private static final Long LIGHTNING_SERVER_TIMEOUT = 120L;
    /**
     * 客户端超时时间
     */
    private static final Long LIGHTNING_CLIENT_TIMEOUT = LIGHTNING_SERVER_TIMEOUT;
    /**
     * Created on the first local-network scan that has server devices, then reused. operateNotAdd
     * also uses it to cancel activation.
     */
    private ITyLightningSearchManager mLightningSearchManager;
    /**
     * Listener stored by the latest successful startBlueScan; the Bluetooth callback notifies it
     * once for each reported find.
     */
    private IResponse mBlueIResponse;

    /**
     * 持续加设中是否弹出了第一次弹窗，如果没有弹出，确认窗口显示后需要弹出。
     */
    private boolean hasFirstPop;

    /**
     * 是否需要弹出第二次弹窗
     */
    private boolean shouldSecondPop;

    /**
     * 单蓝牙加设模式：是否已经弹出过窗口
     */
    private boolean hasOnlyPopBlue;

    /**
     * 蓝牙扫描是否在继续
     */
    private boolean isBlueStarting;
    /**
     * 局域网扫描是否在继续
     */
    private boolean isLightningStarting;
    /**
     * 是否是单蓝牙扫描模式
     */
    private boolean isOnlyBlueScan;

    /**
     * 加设弹窗中是否已经点击过蓝牙扫描的不加设，如果点击过不加设，则不应该再继续蓝牙扫描
     */
    private boolean hasPopBlueWhenNotAdd = false;
    /**
     * 加设弹窗中是否点击过局域网扫描的不加设，如果点击过不加设，则不应该继续局域网扫描
     */
    private boolean hasPopLightningWhenNotAdd = false;

    private TyDeviceDiscoverManager() {
    }

    /**
     * Returns the eagerly created shared instance; the null branch builds an object that is not
     * stored.
     */
    public static TyDeviceDiscoverManager getInstance() {
        if (mInstance == null) {
            return new TyDeviceDiscoverManager();
        }
        return mInstance;
    }

    /**
     * 单蓝牙扫描回调 包括多模网关
     */
    private OnScanCallback mOnScanCallback = new OnScanCallback() {

        // Finds with a UUID are reported once per cache lifetime, keyed in discoverCacheMap. Finds
        // with only an id are converted on every callback without dedup, and finds with neither
        // are ignored. A null conversion result is not reported.
        @Override
        public void deviceFound(TyDiscoverDeviceData deviceBean) {
            DeviceScanConfigBean bean = null;
            if (!TextUtils.isEmpty(deviceBean.getUuid())) {
                if (!discoverCacheMap.containsKey(deviceBean.getUuid())) {
                    // The UUID is cached before conversion, so a device whose conversion returned
                    // null is also skipped on later callbacks.
                    discoverCacheMap.put(deviceBean.getUuid(), deviceBean.getUuid());
                    bean = convertBlueSearchDeviceData(deviceBean);
                }
            } else if (!TextUtils.isEmpty(deviceBean.getId())) {
                bean = convertBlueSearchDeviceData(deviceBean);
            }

            if (bean != null) {
                if (mBlueIResponse != null) {
                    mBlueIResponse.onResponse();
                }
                DeviceScanSender.sendConfigProcess(bean);
            }
        }
    };

    /**
     * 设备列表
     */
    private List<DeviceScanConfigBean> beanList = new ArrayList<>();
    /**
     * 缓存map 用于去重
     */
    private Map<String, String> discoverCacheMap = new HashMap<>();

    /**
     * Returns true only when serverId equals the id of a device in the current home's device list.
     * Otherwise, including when that list is empty, it stops the local-network scan and returns
     * false.
     */
    private boolean checkLightningScan(String serverId) {
        List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(ConfigConstant.getHomeId());
        boolean isAct = false;
        for (DeviceBean deviceBean : deviceBeanList) {
            if (TextUtils.equals(serverId, deviceBean.getDevId())) {
                isAct = true;
                break;
            }
        }
        if (!isAct) {
            stopLightningScan();
            return false;
        }
        return true;
    }

    /**
     * Empties both the found list and the dedup map, so a device seen earlier can be reported
     * again afterwards.
     */
    private synchronized void clearCache() {
        beanList.clear();
        discoverCacheMap.clear();
    }

    /**
     * 转换为配网的数据信息
     *
     * @param deviceBean 扫描到的数据
     */
    private DeviceScanConfigBean convertBlueSearchDeviceData(TyDiscoverDeviceData deviceBean) {
        // The single-BLE provider is keyed by UUID and gets type 2 for the single config type,
        // otherwise 6. The mesh provider is keyed by id: single gives 4, the exact together type
        // gives 5, and other types starting with the together prefix give 7. It returns null for a
        // null config type, for a together type without a product id, or for any other type. Other
        // providers get no id or type but are still kept.
        DeviceScanConfigBean bean = new DeviceScanConfigBean();
        bean.setDeviceConfigName(deviceBean.getDeviceName());
        bean.setDeviceConfigIcon(deviceBean.getDeviceIcon());
        if (TextUtils.equals(BleConfigType.PROVIDER_SINGLE_BLE.getType(), deviceBean.getProviderName())) {
            bean.setDeviceConfigId(deviceBean.getUuid());
            if (TextUtils.equals(BleConfigType.CONFIG_TYPE_SINGLE.getType(), deviceBean.getConfigType())) {
                bean.setDeviceType(2);
            } else {
                bean.setDeviceType(6);
            }
        } else if (TextUtils.equals(BleConfigType.PROVIDER_MESH.getType(), deviceBean.getProviderName())) {
            bean.setDeviceConfigId(deviceBean.getId());
            if (!TextUtils.equals(BleConfigType.CONFIG_TYPE_SINGLE.getType(), deviceBean.getConfigType())) {
                // Checked here because the startsWith call below would throw on null.
                if (deviceBean.getConfigType() == null) {
                    return null;
                }
                if (deviceBean.getConfigType().startsWith(BleConfigType.CONFIG_TYPE_TOGETHER.getType())) {
                    if (TextUtils.isEmpty(deviceBean.getProductId())) {
                        return null;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    // The raw scan data is passed on as a one-element list.
                    list.add(deviceBean.getData());
                    bean.setData(list);
                    if (TextUtils.equals(BleConfigType.CONFIG_TYPE_TOGETHER.getType(), deviceBean.getConfigType())) {
                        bean.setDeviceType(5);
                    } else {
                        bean.setDeviceType(7);
                    }
                } else {
                    return null;
                }
            } else {
                bean.setDeviceType(4);
                ArrayList<String> list = new ArrayList<>();
                list.add(deviceBean.getData());
                bean.setData(list);
            }
        }
        // Every non-null result is also kept in beanList, which popResponseView later shows.
        beanList.add(bean);
        return bean;
    }

    /**
     * 转换为配网的数据信息
     *
     * @param lightningDeviceBean 扫描到的数据
     */
    private DeviceScanConfigBean convertLightningSearchDeviceData(SearchDeviceInfoBean lightningDeviceBean) {
        DeviceScanConfigBean deviceScanConfigBean = new DeviceScanConfigBean();
        // Local-network finds are keyed by their search bean's UUID and always get type 9, the
        // value operateNotAdd treats as local network.
        deviceScanConfigBean.setDeviceConfigId(lightningDeviceBean.getLightningSearchBean().getUuid());
        deviceScanConfigBean.setDeviceConfigIcon(lightningDeviceBean.getIcon());
        deviceScanConfigBean.setLightningBean(lightningDeviceBean.getLightningSearchBean());
        deviceScanConfigBean.setDeviceConfigName(lightningDeviceBean.getName());
        deviceScanConfigBean.setDeviceType(9);
        beanList.add(deviceScanConfigBean);
        return deviceScanConfigBean;
    }

    /**
     * 操作加设后，执行缓存删除操作
     */
    public synchronized void operateAdd(){
        // With nothing found this does nothing. Otherwise the scans keep running, the next
        // popResponseView may pop again, and the list restarts empty.
        if (beanList.isEmpty()) {
            return;
        }
        shouldSecondPop = true;
        clearCache();
    }

    /**
     * 操作不加设后，可以继续扫描
     */
    public synchronized void operateNotAdd() {
        // With nothing found this does nothing, and no flag changes.
        if (beanList.isEmpty()) {
            return;
        }
        // In Bluetooth-only mode, declining ends that scan and leaves the mode, so the next
        // startScan runs both kinds as usual.
        if (isOnlyBlueScan) {
            stopBlueScan();
            isOnlyBlueScan = false;
            return;
        }
        List lightningDeviceBeanList = new ArrayList<>();
        // Types 2, 4, 5, 6 and 7 come from Bluetooth conversion and 9 from the local network. No
        // method of this class resets these two flags, so later startScan calls keep skipping a
        // declined kind.
        for (DeviceScanConfigBean bean : beanList) {
            if (bean.getDeviceType() == 2
                    || bean.getDeviceType() == 6
                    || bean.getDeviceType() == 4
                    || bean.getDeviceType() == 7
                    || bean.getDeviceType() == 5) {
                // 蓝牙
                hasPopBlueWhenNotAdd = true;
            } else if (bean.getDeviceType() == 9) {
                // 局域网
                hasPopLightningWhenNotAdd = true;
                lightningDeviceBeanList.add(bean.getLightningBean());
            }
        }
        // A kind that was not declined keeps scanning and allows another pop. For example, if only
        // Bluetooth finds were declined, Bluetooth stops, the local-network scan continues and
        // shouldSecondPop becomes true.
        if (hasPopBlueWhenNotAdd) {
            // 不加设了，那么就不用扫描蓝牙了
            stopBlueScan();
        } else {
            shouldSecondPop = true;
        }
        if (hasPopLightningWhenNotAdd) {
            // 不加设了，那么就不用扫描局域网了
            stopLightningScan();
        } else {
            shouldSecondPop = true;
        }
        // 取消激活，让停止的设备可以继续激活
        if (mLightningSearchManager != null && !lightningDeviceBeanList.isEmpty()) {
            mLightningSearchManager.cancelActive(lightningDeviceBeanList);
        }
        clearCache();
    }

    /**
     * 弹窗
     */
    public void popResponseView(Activity activity) {
        // Requires a non-empty list; the discovery screen receives the current beanList.
        if (beanList.isEmpty()) {
            return;
        }
        // Bluetooth-only mode pops once per startOnlyBlueScan, because only that method resets
        // hasOnlyPopBlue. Mixed mode pops on the first call in the manager's lifetime. After that
        // it pops only when operateAdd or operateNotAdd has set shouldSecondPop, which is consumed
        // here.
        if (isOnlyBlueScan) {
            if (!hasOnlyPopBlue) {
                hasOnlyPopBlue = true;
                TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
            }
        } else {
            if (!hasFirstPop) {
                // 如果没有弹出过第一次窗口，则弹出，弹出之后再开始继续扫描
                hasFirstPop = true;
                TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
            } else if (shouldSecondPop) {
                // 如果第一窗口弹出了，且需要弹出第二个窗口，则弹出，其他情况都继续扫描
                shouldSecondPop = false;
                TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
            }
        }
    }

    /**
     * 蓝牙扫描
     */
    public void startBlueScan(IResponse iResponse) {
        // Returns without scanning or storing the listener when Bluetooth support is off, the
        // adapter is disabled or fine-location permission is missing.
        if (!ConfigConstant.isSupportBluetooth() || !BluetoothUtils.isBluetoothEnabled() || !PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, TuyaSdk.getApplication())) {
            return;
        }
        mBlueIResponse = iResponse;
        isBlueStarting = true;
        // BLUE_SCAN_TIMEOUT is 2 × 60 × 1000 = 120000 ms.
        TyBlueScanDeviceManager.getInstance().startAllTypeScan(BLUE_SCAN_TIMEOUT, mOnScanCallback);
    }

    /**
     * Server devices come from the home's router list, or from its plain device list when the
     * router list is empty. With no server device the search never starts and isLightningStarting
     * stays false.
     */
    @SuppressLint("JavaChineseString")
    public void startLightningScan(IResponse iResponse) {
        List<String> serverList = new ArrayList<>();
        TyDeviceActivator deviceActivator = TyDeviceActivator.INSTANCE;
        List<String> odmGwId = deviceActivator.getLightningRouterDeviceList(ConfigConstant.getHomeId());
        if (!odmGwId.isEmpty()) {
            serverList.addAll(odmGwId);
        } else {
            List<String> list = deviceActivator.getLightningDeviceList(ConfigConstant.getHomeId());
            if (!list.isEmpty()) {
                serverList.addAll(list);
            }
        }
        if (!serverList.isEmpty()) {
            isLightningStarting = true;
            if (mLightningSearchManager == null) {
                mLightningSearchManager = deviceActivator.newTyLightningSearchManager();
            }
            // Both timeouts are 120, because the client timeout is defined as the server one.
            mLightningSearchManager.startSearch(serverList, LIGHTNING_SERVER_TIMEOUT, LIGHTNING_CLIENT_TIMEOUT, new IDataResponse<SearchDeviceInfoBean>() {
                @Override
                public void onResponse(SearchDeviceInfoBean lightningDeviceBean) {
                    if (lightningDeviceBean != null && lightningDeviceBean.getLightningSearchBean() != null) {
                        // If a find's server device is no longer in the home, the whole search
                        // stops and activation of that find is cancelled.
                        if (!checkLightningScan(lightningDeviceBean.getLightningSearchBean().getServerId())) {
                            stopLightningScan();
                            List list = new ArrayList<>();
                            list.add(lightningDeviceBean.getLightningSearchBean());
                            mLightningSearchManager.cancelActive(list);
                            return;
                        }
                        // Dedup shares discoverCacheMap with Bluetooth finds and is keyed by the
                        // search bean's UUID.
                        if (!discoverCacheMap.containsKey(lightningDeviceBean.getLightningSearchBean().getUuid())) {
                            discoverCacheMap.put(lightningDeviceBean.getLightningSearchBean().getUuid(), lightningDeviceBean.getLightningSearchBean().getUuid());
                            DeviceScanConfigBean bean = convertLightningSearchDeviceData(lightningDeviceBean);
                            // Notifies the listener passed to this call, not mBlueIResponse.
                            if (iResponse != null) {
                                iResponse.onResponse();
                            }
                            DeviceScanSender.sendConfigProcess(bean);
                        }
                    }
                }
            });
        }
    }

    public void startOnlyBlueScan(IResponse iResponse) {
        // Stops and clears everything first, then turns on Bluetooth-only mode with a fresh single
        // pop.
        stopScan();
        isOnlyBlueScan = true;
        hasOnlyPopBlue = false;
        startBlueScan(iResponse);
    }

    public void startScan(IResponse iResponse) {
        // The mode flag is cleared before stopScan. Kinds the user declined earlier are skipped.
        isOnlyBlueScan = false;
        stopScan();
        if (!hasPopBlueWhenNotAdd) {
            startBlueScan(iResponse);
        }
        if (!hasPopLightningWhenNotAdd) {
            startLightningScan(iResponse);
        }
    }

    public void stopBlueScan() {
        // Stops only a scan this class started, so a second call does nothing.
        if (isBlueStarting) {
            isBlueStarting = false;
            TyBlueScanDeviceManager.getInstance().stopBlueScan(mOnScanCallback);
        }
    }

    public void stopLightningScan() {
        // Resets the flag even when no search manager exists yet.
        if (isLightningStarting) {
            isLightningStarting = false;
            if (mLightningSearchManager != null) {
                mLightningSearchManager.stopSearch();
            }
        }
    }

    public void stopScan() {
        stopBlueScan();
        stopLightningScan();
        // Also empties the found list and dedup map, so a restarted scan reports every device
        // afresh.
        clearCache();
    }

}
