/*
 * Coordinates a device search screen: it holds the shared search state (found devices in mDevMap,
 * plus success, error and sub-device lists) and hands the work to five sub-presenters for
 * permissions, routing, scanning, configuration and device operations, each given this object as
 * its host. startSearch restarts every scan and config path on one background thread and arms two
 * timers on mHandler. Messages on mHandler are fanned out to four of the sub-presenters.
 * finishSearch opens a list page or sends the single found device to the flow for its deviceType,
 * then stops everything. buildAndShowRect gives each new device a random, non-overlapping spot in
 * the view.
 */
package com.tuya.smart.deviceconfig.searchv2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.Message

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.extension.dp2px
import com.tuya.smart.deviceconfig.base.extension.getScreenWidth
import com.tuya.smart.deviceconfig.searchv2.presenter.ConfigPresenter
import com.tuya.smart.deviceconfig.searchv2.presenter.DeviceOperatePresenter
import com.tuya.smart.deviceconfig.searchv2.presenter.PermissionPresenter
import com.tuya.smart.deviceconfig.searchv2.presenter.RoutePresenter
import com.tuya.smart.deviceconfig.searchv2.presenter.ScanPresenter
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread
import com.tuya.smart.deviceconfig.utils.wifiutil.Wifi
import com.tuya.smart.sdk.bean.DeviceBean

import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.Executors

import unnamed.CacheStore

class SearchConfigPresenter(
        val mContext: Context,
        val mView: Contract.View
) : BasePresenter(), Contract.HostPresenter {

    /**
     * The model shares this presenter's mHandler, so it is built with the handler that
     * handleMessage serves.
     */
    override val mModel = SearchConfigModel(mContext, mHandler)

    /**
     * Found devices, keyed by a string. Its size decides the path finishSearch takes, and whether
     * the timeout dialog and Wi-Fi tip appear.
     */
    override val mDevMap = HashMap<String, DeviceScanConfigBean>()

    override val mConfigSuccessDevices = ArrayList<DeviceBean>()

    override val mConfigErrorDevices = ArrayList<TyDeviceActiveLimitBean>()

    override val mBindSubDevices = ArrayList<String>()

    /**
     * Each sub-presenter receives this object as its host, so they all read and write the same
     * maps and lists exposed through Contract.HostPresenter.
     */
    private val mPermissionPresenter = PermissionPresenter(mContext, mView, this)

    private val mRouterPresenter = RoutePresenter(mContext, mView, this)

    private val mScanPresenter = ScanPresenter(mContext, mView, this)

    private val mConfigPresenter = ConfigPresenter(mContext, mView, this)

    private val mDeviceOperatePresenter = DeviceOperatePresenter(mContext, mView, this)

    /**
     * Screen areas already taken by shown devices. It can hold nulls, because buildAndShowRect
     * also stores a failed placement.
     */
    internal val mDevRectangles = ArrayList<Rect?>()

    /**
     * One thread, so search start-up and rectangle placement run one task at a time, in submission
     * order.
     */
    private val mSingleExecutor = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        mPermissionPresenter.onDestroy()
        mScanPresenter.onDestroy()
        mRouterPresenter.onDestroy()
        mModel.onDestroy()
        mDeviceOperatePresenter.onDestroy()
        mConfigPresenter.onDestroy()
        // Clears the timers that startSearch posted, so the tip and timeout callbacks do not fire
        // after teardown.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Each message goes to all four sub-presenters, and each one picks out what it handles. The
     * permission presenter gets none. Returning true marks every message as consumed.
     */
    override fun handleMessage(msg: Message): Boolean {
        mScanPresenter.handleMessage(msg)
        mRouterPresenter.handleMessage(msg)
        mConfigPresenter.handleMessage(msg)
        mDeviceOperatePresenter.handleMessage(msg)
        return true
    }

    override fun bindNewDevice(bean: DeviceScanConfigBean?) = mDeviceOperatePresenter.bindNewDevice(bean)

    override fun buildAndShowRect(configBean: DeviceScanConfigBean) {
        // Placement runs on mSingleExecutor, so calls are handled one at a time. The view is then
        // updated back on the UI thread.
        mSingleExecutor.execute {
            var rect: Rect?
            do {
                // Retries until a rectangle overlaps no stored one, or buildRect returns null
                // because MAX_DEVICE entries already exist.
                rect = buildRect()
            } while (rect != null && intersect(rect))
            rect?.also {
                runOnUiThread{ mView.notifyFindNewDevice(it, configBean) }
            }
            // The result is stored even when null, so every call counts toward MAX_DEVICE.
            // intersect skips the null entries.
            mDevRectangles.add(rect)
        }
    }

    override fun chooseGateway() = mConfigPresenter.chooseGateway()

    override fun finishSearch() {
        when {
            // With several devices the user picks from a list. With zero or one, the firstOrNull
            // block runs at most once, and does nothing for an empty map.
            mDevMap.size > 1 -> openFindDevicePage()
            else -> mDevMap.values.firstOrNull {
                when (it.deviceType) {
                    1 -> bindNewDevice(it)
                    2 -> startBleConfig(it)
                    3 -> startGatewayConfig(it)
                    4 -> startMeshGatewayConfig(it)
                    5 -> {
                        // Only configStatus 4097 starts mesh configuration. Any other status opens
                        // the result page for the same mesh type.
                        if (it.configStatus == 4097) {
                            startSubMeshConfig(it, BLUE_MESH)
                        } else {
                            openSubMeshResultPage(it, BLUE_MESH)
                        }
                    }
                    6 -> startBleWifiConfig(it)
                    7 -> {
                        if (it.configStatus == 4097) {
                            startSubMeshConfig(it, SINGLE_MESH)
                        } else {
                            openSubMeshResultPage(it, SINGLE_MESH)
                        }
                    }
                    8 -> {
                        addAndOpenCompletePage(it)
                    }
                    9 -> startLightningConfig(it)
                    else -> {
                    }
                }
                // Returns true so iteration stops at the first device, even for an unlisted
                // deviceType that matched the empty branch.
                return@firstOrNull true
            }
        }
        // Runs on every path, including an empty map, so scans and configs are stopped and the
        // device toggle is reset after each finish.
        stopAllScan()
        stopAllConfig()
        mDeviceOperatePresenter.resetDeviceToggle()
    }

    override fun isBluetoothAvailable() = mPermissionPresenter.isBluetoothAvailable()

    override fun isLocationAvailable() = mPermissionPresenter.isLocationAvailable()

    override fun isWifiConnected() = mPermissionPresenter.isWifiConnected()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each result goes to both presenters, and each checks the requestCode itself.
        mConfigPresenter.onActivityResult(requestCode, resultCode, data)
        mRouterPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mPermissionPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun openAppSettingPage() = mRouterPresenter.openAppSettingPage()

    override fun openCompletePage(type: Int) {
        mRouterPresenter.openCompletePage(type)
    }

    override fun openFindDevicePage() {
        mRouterPresenter.openFindDevicePage()
    }

    override fun openGatewayChoosePage(id: String) {
        mRouterPresenter.openGatewayChoosePage(id)
    }

    override fun openHelpWebPage(key: String) {
        mRouterPresenter.openHelpWebPage(key)
    }

    override fun openLocationSettingPage() {
        mRouterPresenter.openLocationSettingPage()
    }

    override fun openSubMeshResultPage(configBean: DeviceScanConfigBean, meshType: String) {
        mRouterPresenter.openSubMeshResultPage(configBean, meshType)
    }

    override fun openWebPage(type: Int) {
        mRouterPresenter.openWebPage(type)
    }

    override fun openWifiChoosePage() {
        mRouterPresenter.openWifiChoosePage()
    }

    override fun openWifiSettingPage() {
        mRouterPresenter.openWifiSettingPage()
    }

    override fun removeSubDevices() {
        mDeviceOperatePresenter.removeSubDevices()
    }

    override fun requestBluetoothPermission() {
        mPermissionPresenter.requestBluetoothPermission()
    }

    override fun requestLocationPermission() {
        mPermissionPresenter.requestLocationPermission()
    }

    override fun resetDevice() = mDeviceOperatePresenter.resetDevice()

    override fun resetDeviceToggle() {
        // Uses the interface's default body rather than a sub-presenter, unlike the internal call
        // in finishSearch, which goes to mDeviceOperatePresenter.
        super<Contract.HostPresenter>.resetDeviceToggle()
    }

    override fun resetSmartButtonsAndSearchButton() {
        mPermissionPresenter.resetSmartButtonsAndSearchButton()
    }

    override fun startBleConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startBleConfig(bean)
    }

    override fun startBleWifiConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startBleWifiConfig(bean)
    }

    override fun startEZConfig() {
        mConfigPresenter.startEZConfig()
    }

    override fun startFreePwdConfig() = mConfigPresenter.startFreePwdConfig()

    override fun startGatewayConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startGatewayConfig(bean)
    }

    override fun startGatewayRouterConfig() {
        mConfigPresenter.startGatewayRouterConfig()
    }

    override fun startGatewaySubDeviceConfig() {
        mConfigPresenter.startGatewaySubDeviceConfig()
    }

    override fun startLightningConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startLightningConfig(bean)
    }

    override fun startMeshGatewayConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startMeshGatewayConfig(bean)
    }

    override fun startScanBlueTooth() {
        mScanPresenter.startScanBlueTooth()
    }

    override fun startScanGWDevice() {
        mScanPresenter.startScanGWDevice()
    }

    override fun startScanLightningDevice() {
        mScanPresenter.startScanLightningDevice()
    }

    override fun startSearch() {
        mSingleExecutor.execute {
            // The executor thread gets a Looper the first time, so code called below that needs
            // one on the current thread finds it. Later tasks reuse it.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            // Stops any earlier scans and configs before the model's Wi-Fi token is reset and
            // every path starts again.
            stopSearch()
            l("startSeatch")
            mModel.resetWifiToken()
            startScanBlueTooth()
            startScanGWDevice()
            startScanLightningDevice()
            startWifiConfig()
            startGatewaySubDeviceConfig()
        }
        // These lines run on the calling thread, not the executor. Earlier timers are dropped,
        // then the tip fires after 10 s and the timeout after 90 s.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ onShowWifiConfigTip() }, WIFI_TIME_OUT)
        mHandler.postDelayed({ onShowTimeoutWindow() }, SCAN_TIME_OUT)
    }

    override fun startSubMeshConfig(bean: DeviceScanConfigBean, type: String) {
        mConfigPresenter.startSubMeshConfig(bean, type)
    }

    override fun startWifiConfig() {
        mConfigPresenter.startWifiConfig()
    }

    override fun stopAllConfig() {
        mConfigPresenter.stopAllConfig()
    }

    override fun stopAllScan() {
        mScanPresenter.stopAllScan()
    }

    override fun stopScanBlueTooth() {
        mScanPresenter.stopScanBlueTooth()
    }

    override fun stopSearch() {
        l("stopSearch")
        stopAllScan()
        stopAllConfig()
    }

    private fun onShowTimeoutWindow() {
        // Acts only if nothing was found and the context is ConfigAllDMSActivity. The dialog needs
        // SearchConfigFragment to be current, but scanning stops either way.
        if (mDevMap.isEmpty() && mContext is ConfigAllDMSActivity) {
            if ((mContext as ConfigAllDMSActivity).currentFragment is SearchConfigFragment) {
                mView.showScanTimeoutDialog()
            }
            stopAllScan()
            stopAllConfig()
        }
    }

    private fun onShowWifiConfigTip() {
        val ssid = Wifi.getCurrentSsid()
        // The stored password is looked up under a key built from the current SSID, so each
        // network has its own entry.
        val password = CacheStore.getString("TY_WIFI_PASSWD$ssid")
        if (mDevMap.isEmpty()) {
            // no tip when a network is connected and its password is already stored
            if (ssid != "" && password.isNotEmpty()) {
                return
            }
            mView.showConfigWifiTip()
        }
    }

    private fun addAndOpenCompletePage(bean: DeviceScanConfigBean) {
        when {
            // A device result takes precedence over an error result. Clearing first leaves exactly
            // one entry for the complete page. Page type 8 opens even when both are null.
            bean.deviceBean != null -> {
                mConfigSuccessDevices.clear()
                bean.deviceBean?.also { mConfigSuccessDevices.add(it) }
            }
            bean.errorRespBean != null -> {
                mConfigErrorDevices.clear()
                bean.errorRespBean?.also { mConfigErrorDevices.add(it) }
            }
        }
        openCompletePage(8)
    }

    /**
     * 创建一次新的元素，不保证元素一定能被创建
     *  */
    internal fun buildRect(): Rect? {
        // Refuses once MAX_DEVICE (11) slots, nulls included, are stored. Otherwise it makes a
        // single random try and does not check for overlap.
        if (mDevRectangles.size >= MAX_DEVICE) return null
        //尝试生成一次新的元素
        val screenWidth = getScreenWidth(mContext)
        val dp2pxWidth = dp2px(DEVICE_DISPLAY_WIDTH.toFloat(), mContext)
        // Vertical room is the display range minus the item height. For example, at density 3:
        // width 60 dp is 180 px, and y is drawn from 0 to 581 (a bound of 194 dp, or 582 px). On a
        // 1080 px screen, x runs from 0 to 899, so the item stays inside the width.
        val dp2pxHeight = dp2px((DEVICE_DISPLAY_RANGE - DEVICE_DISPLAY_HEIGHT).toFloat(), mContext)
        val x = Random().nextInt(screenWidth - dp2pxWidth)
        val y = Random().nextInt(dp2pxHeight)
        return Rect(x, y, x + dp2px(DEVICE_DISPLAY_WIDTH.toFloat(), mContext), y + dp2px(DEVICE_DISPLAY_HEIGHT.toFloat(), mContext))
    }

    /**
     * 判断新的元素是否与原有元素相重叠
     */
    internal fun intersect(rect: Rect): Boolean {
        mDevRectangles.forEach {
            // Rect.intersect shrinks rect to the overlap when it returns true. That is harmless
            // here, because an overlapping rectangle is thrown away and rebuilt.
            if (it != null && rect.intersect(it)) {
                return true
            }
        }
        return false
    }

    companion object {
        const val BLUE_MESH = "bluemesh"
        const val SINGLE_MESH = "sigmesh"
        const val MESH_FOUR = "mesh4"
        const val UUID = "key_uuid"
        const val WEB_PAGE = "tuyaweb"
        const val MESH_OPERATE_TYPE_CONFIG = 0
        const val MESH_OPERATE_TYPE_SEE_RESULT = 1
        /**
         * Both timeouts are in milliseconds: 90 s for the scan timeout window and 10 s for the
         * Wi-Fi tip.
         */
        const val SCAN_TIME_OUT = 90 * 1000L
        const val WIFI_TIME_OUT = 10 * 1000L
        /**
         * Caps the number of device slots that buildRect will place.
         */
        const val MAX_DEVICE = 11
        /**
         * Device tile size and vertical placement range, in dp. buildRect converts them with
         * dp2px.
         */
        const val DEVICE_DISPLAY_WIDTH = 60
        const val DEVICE_DISPLAY_HEIGHT = 86
        const val DEVICE_DISPLAY_RANGE = 280
        const val CONFIG_DATA = "config_data"
        const val CONFIG_ID = "config_id"
        const val CONFIG_TYPE = "config_type"
        const val DEVICE_ALREADY_BIND = "DEVICE_ALREADY_BIND"
        const val DEVICE_ID = "devId"
        const val FAQ = "faq"
        const val GUEST_NOT_SUPPORT_STRONG_BIND = "GUEST_NOT_SUPPORT_STRONG_BIND"
        const val KEY_DEVICE_ID = "key_deviceId"
        const val KEY_DEVICE_NAME = "key_deviceName"
        const val KEY_ERROR_CODE = "key_error_code"
        const val KEY_ERROR_DEVID = "key_error_devId"
        const val KEY_ERROR_ICONURL = "key_error_iconUrl"
        const val KEY_ERROR_MSG = "key_error_msg"
        const val KEY_ERROR_NAME = "key_error_name"
        const val KEY_MSG = "key_msg"
        const val KEY_UUID = "key_uuid"
        const val MESH_CONFIG_ID = "config_id"
        const val MESH_DATA = "data"
        const val MESH_DEVICE_TYPE = "mesh_type"
        const val MESH_OPERATE_TYPE = "type"
        const val NETWORK = "network"
        const val NULL = "NULL"
        const val REQUEST_OPEN_APP_DETAIL = 4099
        const val REQUEST_OPEN_BLUETOOTH = 4097
        const val REQUEST_OPEN_COMPLETE_PAGE = 4105
        const val REQUEST_OPEN_CONFIG_BLE = 4101
        const val REQUEST_OPEN_CONFIG_GATEWAY = 4102
        const val REQUEST_OPEN_CONFIG_MESH_GATEWAY = 4103
        const val REQUEST_OPEN_CONFIG_SUB_MESH = 4104
        const val REQUEST_OPEN_GATEWAY_CHOOSE = 4106
        const val REQUEST_OPEN_GPS = 4098
        const val REQUEST_OPEN_WIFI_CHOOSE = 4100
        const val REQUEST_PERMISSION_LOCATION = 4113
        const val ROUTER_MESH_GATEWAY = "meshGwDialogConfig"
        const val ROUTER_SUB_MESH = "meshDialogConfig"
        const val SUCCESS_DATA = "success_data"
        const val URI = "Uri"

        /**
         * Debug log under a fixed tag for this presenter.
         */
        fun l(msg: String) {
            L.d("SearchConfigPresenterHFW", msg)
        }
    }
}
