/*
 * Coordinates the device-pairing side of a search screen. Each pairing method starts in one of two
 * ways: through the shared model (EZ, password-free, gateway-router, gateway sub-device and
 * Wi-Fi), or by launching an activity or routed page with a request code. The model, the device
 * map keyed by config id, and the success, error and bound-sub-device lists all come from mHost,
 * so writes here are seen by the host and its completion page. Model reports arrive through
 * handleMessage and are merged into the device map. Activity results arrive through
 * onActivityResult under the same request codes the start methods passed, and each ends in either
 * openCompletePage or a fail dialog with a matching code.
 */
package com.tuya.smart.deviceconfig.searchv2.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity
import com.tuya.smart.deviceconfig.auto.activity.LightningDeviceBindActivity
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.extension.startActivityForResultWithAnim
import com.tuya.smart.deviceconfig.base.presenter.BindDeviceManager
import com.tuya.smart.deviceconfig.bluetooth.enum_.BleWifiOrAPErrorCode
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.deviceconfig.searchv2.SearchConfigModel
import com.tuya.smart.deviceconfig.searchv2.blewifi.SearchBleWifiConfigActivity
import com.tuya.smart.deviceconfig.utils.NetUtil
import com.tuya.smart.deviceconfig.utils.wifiutil.Wifi
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import unnamed.CacheStore

/**
 * The host's model and shared collections are read once, at construction, and the references are
 * kept in the fields below.
 */
class ConfigPresenter(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter)
    : Contract.SubPresenter(mContext, mView, mHost), Contract.ConfigPresenter {

    /**
     * Gateway id for sub-device pairing. Null or empty means none is chosen, and then
     * startGatewaySubDeviceConfig proceeds only when exactly one online gateway exists.
     */
    private var mSelectedGateway: String? = null
    /**
     * Becomes true only after a non-empty pick on the gateway choose page; handleMessage shows the
     * sub-device over-limit warning only when it is true.
     */
    private var hasManualChooseGateway = false

    /**
     * Credentials for EZ pairing, filled by startEZConfig from the current network and the cache,
     * or by the Wi-Fi choose page, and written back to the cache after an EZ success.
     */
    private var mSSID: String? = null
    private var mPASS: String? = null

    private val mModel: SearchConfigModel = mHost.getMModel()
    /**
     * Keyed by deviceConfigId. onOperateScanAndConfigResult overwrites entries, and the mesh
     * result handlers set configStatus or extra on entries already present.
     */
    private val mDevMap: MutableMap<String, DeviceScanConfigBean> = mHost.getMDevMap()
    //配网成功
    private val mConfigSuccessDevices: MutableList<DeviceBean> = mHost.getMConfigSuccessDevices()
    /**
     * Each result handler that fills this list replaces its contents rather than appending to
     * them.
     */
    private val mConfigErrorDevices: MutableList<TyDeviceActiveLimitBean> = mHost.getMConfigErrorDevices()
    /**
     * Filled only by addBindSubDevice and never cleared in this class.
     */
    private val mBindSubDevices: MutableList<String> = mHost.getMBindSubDevices()

    init {
        // 网关数量不超过一个时，不显示选择网关
        val gatewayList = mModel.getAllGateWays()
        // With a single gateway, startGatewaySubDeviceConfig selects it by itself, so the chooser
        // only matters with two or more.
        if (gatewayList.isEmpty()||gatewayList.size==1){
            mView.hideChooseGateway()
        }
    }

    /**
     * Records the device id only for beans with deviceType 8 that carry a deviceBean; any other
     * bean is ignored.
     */
    private fun addBindSubDevice(bean: DeviceScanConfigBean) {
        if (bean.deviceType == 8
            && bean.deviceBean != null) {
            mBindSubDevices.add(bean.deviceBean.devId)
        }
    }

    private fun onAlreadyBind(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
    }

    /**
     * Besides the merge, an EZ success caches the Wi-Fi password, so a later startEZConfig on the
     * same SSID can start without the choose page.
     */
    private fun onConfigEZSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
        updateWifiInformation()
    }

    private fun onConfigFreePwdDeviceSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
    }

    /**
     * Both gateway sub-device paths merge the bean first and then record its device id for the
     * host.
     */
    private fun onConfigGwRouterSubDeviceSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
        addBindSubDevice(bean)
    }

    private fun onConfigGwSubDeviceSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
        addBindSubDevice(bean)
    }

    /**
     * The bean is stored under its config id in both branches, so the latest report wins. Only the
     * first report for an id asks the host to build and show its rect, so each device is drawn
     * once.
     */
    private fun onOperateScanAndConfigResult(bean: DeviceScanConfigBean) {
        if (mDevMap.containsKey(bean.deviceConfigId)) {
            mDevMap[bean.deviceConfigId] = bean
        } else {
            mDevMap[bean.deviceConfigId] = bean
            mHost.buildAndShowRect(bean)
        }
    }

    /**
     * Handles results of both BLE and BLE-Wi-Fi pairing, since both start with request code 4101.
     * A non-empty deviceId means success; otherwise the two listed error codes become one error
     * entry, and anything else shows the fail dialog.
     */
    private fun onResultBleConfig(intent: Intent?) {
        intent ?: return

        val deviceId = intent.getStringExtra("key_deviceId")
        val deviceName = intent.getStringExtra("key_deviceName")
        val errorCode = intent.getStringExtra("key_error_code")
        val errorMsg = intent.getStringExtra("key_error_msg")

        val errorDevId = intent.getStringExtra("key_error_devId")
        val errorDevIconUrl = intent.getStringExtra("key_error_iconUrl")
        val errorDevName = intent.getStringExtra("key_error_name")


        if (!TextUtils.isEmpty(deviceId)) {
            //配网成功逻辑
            var deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)
            // When the home data cache has no entry yet, a minimal bean with only an id and a name
            // is built, so the completion page still has a device to list.
            if (deviceBean == null) {
                deviceBean = DeviceBean().apply {
                    setDevId(deviceId)
                    name = deviceName
                }
            }

            // Clearing first leaves exactly this one device in the shared list, replacing whatever
            // an earlier pairing put there.
            mConfigSuccessDevices.clear()
            mConfigSuccessDevices.add(deviceBean)

            mHost.openCompletePage(2)

        } else if (TextUtils.equals(errorCode, "DEVICE_ALREADY_BIND")
            || TextUtils.equals(errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND")) {

            // These two codes go to the completion page as an error entry carrying the device's
            // id, icon and name, instead of to the fail dialog.
            val deviceActiveLimitBean = TyDeviceActiveLimitBean().apply {
                this.errorCode = errorCode
                this.errorMsg = errorMsg
                this.id = errorDevId
                this.iconUrl = errorDevIconUrl
                this.name = errorDevName
            }

            mConfigErrorDevices.clear()
            mConfigErrorDevices.add(deviceActiveLimitBean)

            mHost.openCompletePage(2)

        } else {
            mView.showConfigFailDialog(2)
        }
    }

    /**
     * Pairing restarts only when the picked gateway differs from the current one, so picking the
     * same gateway again keeps its running session. An empty id changes nothing, not even
     * hasManualChooseGateway.
     */
    private fun onResultGatewayChoose(intent: Intent?) {
        intent ?: return

        val selectedGatewayId = intent.getStringExtra("selectedGatewayId")
        val selectedGatewayName = intent.getStringExtra("selectedGatewayName")
        if (!TextUtils.isEmpty(selectedGatewayId)) {
            if (selectedGatewayId != mSelectedGateway) {
                // Assigned before the restart because startGatewaySubDeviceConfig reads this field
                // to decide which gateway to pair under.
                mSelectedGateway = selectedGatewayId
                startGatewaySubDeviceConfig()
            }
            mSelectedGateway = selectedGatewayId
            // The name is shown only when non-empty; the chosen id applies either way.
            if (selectedGatewayName != null && selectedGatewayName.isNotEmpty()) {
                mView.showSelectedGateway(selectedGatewayName)
            }
            hasManualChooseGateway = true
        }
    }

    private fun onResultGatewayConfig(intent: Intent?) {
        intent ?: return

        val configStatus = intent.getBooleanExtra("configStatus", false)
        if (configStatus) {
            // A null list from BindDeviceManager leaves the matching shared list as it was,
            // keeping results from an earlier pairing.
            BindDeviceManager.getInstance().devList?.let { list ->
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.addAll(list)
            }

            BindDeviceManager.getInstance().failureList?.let { list ->
                mConfigErrorDevices.clear()
                mConfigErrorDevices.addAll(list)
            }

            mHost.openCompletePage(3)
        } else {
            mView.showConfigFailDialog(3)
        }
    }

    /**
     * Same flow as gateway results, but with code 9 for both the completion page and the fail
     * dialog.
     */
    private fun onResultLightningConfig(intent: Intent?) {
        intent ?: return

        val configStatus = intent.getBooleanExtra("configStatus", false)
        if (configStatus) {
            BindDeviceManager.getInstance().devList?.let { list ->
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.addAll(list)
            }

            BindDeviceManager.getInstance().failureList?.let { list ->
                mConfigErrorDevices.clear()
                mConfigErrorDevices.addAll(list)
            }
            mHost.openCompletePage(9)

        } else {
            mView.showConfigFailDialog(9)
        }
    }

    /**
     * Nothing happens without a config id, because the outcome is also written to that entry's
     * configStatus. Success needs RESULT_OK and a device id. For example, RESULT_OK with an empty
     * devId takes the fail branch, shows dialog 4 and sets status 4098.
     */
    private fun onResultMeshGatewayConfig(data: Intent?, resultCode: Int) {
        data ?: return

        val deviceId = data.getStringExtra("devId")
        val configId = data.getStringExtra("config_id")
        if (configId?.isNotEmpty() == true) {
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(deviceId)) {
                var deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)
                if (deviceBean == null) {
                    deviceBean = DeviceBean().apply {
                        setDevId(deviceId)
                        name = ""
                    }
                }
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.add(deviceBean)

                mHost.openCompletePage(4)
                // The safe call skips the status update when the map has no entry for this id.
                mDevMap[configId]?.configStatus = 4099
            } else {
                mView.showConfigFailDialog(4)
                mDevMap[configId]?.configStatus = 4098
            }
        }
    }

    /**
     * success_data holds a JSON array of device ids. Duplicates are dropped through the HashSet,
     * and ids unknown to the home data cache are skipped, so the success list can be shorter than
     * the array.
     */
    private fun onResultSubMesh(data: Intent?) {
        data ?: return

        val array = data.getStringExtra("success_data")
        val model = JSON.parseArray(array, String::class.java)
        val configId = data.getStringExtra("config_id")
        val bean = data.getStringExtra("config_data")

        model?.let {
            mHost.getMConfigSuccessDevices().clear()
            for (devId in HashSet(model)) {
                val bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                if (bean != null) {
                    mHost.getMConfigSuccessDevices().add(bean)
                }
            }

            if (configId?.isNotEmpty() == true) {
                // config_data is stored on the entry as extra before the status decision, whatever
                // the outcome.
                mHost.getMDevMap()[configId]?.extra = bean

                // The decision uses the parsed array, not the filtered success list. An empty
                // array marks the entry 4098 and opens nothing; any non-empty array opens
                // completion page 5, even if none of its ids were found in the cache.
                if (it.size == 0) {
                    mHost.getMDevMap()[configId]?.configStatus = 4098
                } else {
                    //MESH 配网跳转到完成页
                    mHost.openCompletePage(5)
                }
            }
        }
    }

    /**
     * Stopping first ends any EZ session running with the old credentials before restarting with
     * the chosen network. If the SSID comes back null, EZ stays stopped.
     */
    private fun onResultWifiChoose(intent: Intent?) {
        intent ?: return

        mSSID = intent.getStringExtra("ssid")
        mPASS = intent.getStringExtra("password")

        mView.updateWifiConfig(true)
        mModel.stopConfigEZDevice()
        mSSID?.let {
            mModel.startConfigEZDevice(it, mPASS)
        }
    }

    /**
     * The cache key is the prefix plus the SSID, the same key startEZConfig reads. The write is
     * skipped when either value is empty, so an empty password never overwrites a cached one.
     */
    private fun updateWifiInformation() {
        if (!TextUtils.isEmpty(mPASS) && !TextUtils.isEmpty(mSSID)) {
            CacheStore.set("TY_WIFI_PASSWD" + mSSID, mPASS)
        }
    }

    /**
     * Passes the current gateway id, or an empty string when none is set.
     */
    override fun chooseGateway() {
        mHost.openGatewayChoosePage(mSelectedGateway?:"")
    }

    /**
     * msg.what selects the handler. In the bean cases, a Result whose obj is not a
     * DeviceScanConfigBean is ignored. Every message returns true.
     */
    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            9 /**
             * 配网的过程中已经在其他的gw【母亲设备】下。
             */
            -> {
                val bean = result.obj as? DeviceScanConfigBean
                bean?.let {
                    onAlreadyBind(bean)
                }
            }
            32 /**
             * 网关子设备配网中
             */
            -> {
                val bean = result.obj as? DeviceScanConfigBean
                bean?.let {
                    onConfigGwSubDeviceSuccess(bean)
                }
            }
            16 /**
             * EZ配网中
             */
            -> {
                val bean = result.obj as? DeviceScanConfigBean
                bean?.let {
                    onConfigEZSuccess(bean)
                }
            }
            64 /**
             * 通过GW wifi配网配对子设备【兼容处理】
             */
            -> {
                val bean = result.obj as? DeviceScanConfigBean
                bean?.let {
                    onConfigGwRouterSubDeviceSuccess(bean)
                }
            }
            48 /**
             * 免密码设备配网中
             */
            -> {
                val bean = result.obj as? DeviceScanConfigBean
                bean?.let {
                    onConfigFreePwdDeviceSuccess(bean)
                }
            }
            33 /**
             * 网关绑定的子设备超过上限
             */
            -> {
                val result = msg.obj as? Result<*>
                result?.let {
                    val errorCode = result.errorCode
                    if (errorCode?.isNotEmpty() == true) {
                        // The warning appears only for the over-limit code and only after a manual
                        // gateway pick; with an automatically selected gateway, the message is
                        // dropped.
                        if (errorCode?.toInt() == BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.errorCode && hasManualChooseGateway) {
                            mView.showGwSubOverLimit(BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.desc)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Request codes match those passed by the start methods. Unknown codes are ignored, and
     * resultCode is consulted only for mesh gateway pairing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            //选择网关 的请求码
            4106 -> {
                onResultGatewayChoose(intent)
            }
            //wifi 的请求码
            4100 -> {
                onResultWifiChoose(intent)
            }
            //ble 的请求码
            4101 -> {
                onResultBleConfig(intent)
            }
            //网关 的请求码
            4102 -> {
                onResultGatewayConfig(intent)
            }
            //mesh 的请求码
            4103 -> {
                onResultMeshGatewayConfig(intent, resultCode)
            }
            //子mesh 的请求码
            4104 -> {
                onResultSubMesh(intent)
            }
            //闪电 的请求码
            2050 -> {
                onResultLightningConfig(intent)
            }
        }
    }

    override fun startBleConfig(bean: DeviceScanConfigBean) {
        // BLE and gateway pairing share this activity and receive the bean as JSON; only the
        // request code, 4101 or 4102, decides which result handler reads the outcome.
        val intent = Intent(mContext, FreeScanDeviceBindActivity::class.java)
        intent.putExtra("configBean", JSON.toJSONString(bean))
        mContext.startActivityForResultWithAnim(intent, 4101)
    }

    override fun startBleWifiConfig(bean: DeviceScanConfigBean) {
        // Casts mContext to Activity, so this needs an Activity context. Results return under 4101
        // to onResultBleConfig.
        SearchBleWifiConfigActivity.actionStart(mContext as Activity, 4101, bean.deviceConfigId)
    }

    override fun startEZConfig() {
        // Returns silently without a connected, enabled Wi-Fi, or without a cached password for
        // the current SSID. In those cases EZ starts only later, from onResultWifiChoose.
        if (!NetUtil.isWifiConnected(mContext) || NetUtil.isWifiDisabled(mContext)) {
            return
        }

        mSSID = Wifi.getCurrentSsid()
        mPASS = CacheStore.getString("TY_WIFI_PASSWD$mSSID")
        if (TextUtils.isEmpty(mPASS)) {
            return
        }

        mSSID?.let {
            mModel.startConfigEZDevice(it, mPASS)
        }
    }

    override fun startFreePwdConfig() {
        mModel.startConfigFreePWDDevice()
    }

    override fun startGatewayConfig(bean: DeviceScanConfigBean) {
        val intent = Intent(mContext, FreeScanDeviceBindActivity::class.java)
        intent.putExtra("configBean", JSON.toJSONString(bean))
        mContext.startActivityForResultWithAnim(intent, 4102)
    }

    override fun startGatewayRouterConfig() {
        mModel.startConfigGatewayRouterDevice()
    }

    /**
     * With no gateway chosen, pairing starts only when exactly one gateway exists and it is
     * online, and that gateway then becomes the selection. With zero gateways, several, or a
     * single offline one, nothing starts. With a gateway chosen, any running session is stopped
     * before restarting on it.
     */
    override fun startGatewaySubDeviceConfig() {
        //如果没有选择网关
        if (TextUtils.isEmpty(mSelectedGateway)) {
            //...但只有一个网关的时候
            val list = mModel.getAllGateWays()
            if (list.size == 1) {
                val isOnline: Boolean = list[0].isOnline
                if (isOnline) {
                    val devId: String = list[0].devId
                    mModel.stopConfigGWSubDevice()
                    mModel.startConfigGWSubDevice(devId)
                    mSelectedGateway = devId
                }
            }
        } else {
            mModel.stopConfigGWSubDevice()
            mSelectedGateway?.let {
                mModel.startConfigGWSubDevice(it)
            }
        }
    }

    override fun startLightningConfig(bean: DeviceScanConfigBean) {
        // The lightning bind entry takes a list, so the single bean is wrapped in one.
        val list = ArrayList<DeviceScanConfigBean>()
        list.add(bean)
        LightningDeviceBindActivity.openLightningBindAction(mContext, list)
    }

    override fun startMeshGatewayConfig(bean: DeviceScanConfigBean) {
        // The config id is passed so that onResultMeshGatewayConfig, reached through request code
        // 4103, can write the outcome back to the same device map entry.
        val mData = Bundle().apply {
            putString("config_id", bean.deviceConfigId)
            putString("data", JSON.toJSONString(bean.data))
        }

        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshGwDialogConfig", mData)
            .setRequestCode(4103))
    }

    override fun startSubMeshConfig(bean: DeviceScanConfigBean, type: String) {
        // Adds mesh_type and a fixed type of 0 to the same bundle shape as mesh gateway pairing.
        // Results return under 4104 to onResultSubMesh.
        val mData = Bundle().apply {
            putString("config_id", bean.deviceConfigId)
            putString("data", JSON.toJSONString(bean.data))
            putString("mesh_type", type)
            putInt("type", 0)
        }

        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshDialogConfig", mData)
            .setRequestCode(4104))
    }

    override fun startWifiConfig() {
        mModel.startWifiConfig()
    }

    /**
     * Only the model is stopped; the selected gateway and the Wi-Fi credentials held here are kept
     * for the next start.
     */
    override fun stopAllConfig() {
        mModel.stopAllConfig()
    }
}
