/*
 * Turns device-discovery results that arrive as Handler messages into entries in the host's shared
 * device map, and asks the host to draw each new entry. handleMessage routes each result by its
 * message code to one of three handlers: Bluetooth, lightning or local gateway. Each handler skips
 * IDs that are already keys in the map, so a device gets at most one entry. Mesh sub-devices are
 * folded into one grouped entry whose data list grows and whose label shows the count. The start
 * and stop methods forward to the host's model, most of them only after checking Bluetooth or
 * Wi-Fi state.
 */
package com.tuya.smart.deviceconfig.searchv2.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.android.ble.api.BleConfigType
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.extension.res2String
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.deviceconfig.searchv2.SearchConfigModel
import com.tuya.smart.deviceconfig.utils.NetUtil
import com.tuya.smart.utils.StringUtils

class ScanPresenter(pContext: Context, pView: Contract.View, pHost: Contract.HostPresenter) : Contract.SubPresenter(pContext, pView, pHost), Contract.ScanPresenter {

    /**
     * Taken from the host, so scans started here run on the same model instance the host holds.
     */
    private val mModel: SearchConfigModel = pHost.mModel

    /**
     * This map is the host's own instance, so entries added here are visible to the host and to
     * anything else sharing it; it is the only dedupe store for all three scan types.
     */
    private val mDevMap: MutableMap<String, DeviceScanConfigBean> = pHost.mDevMap

    /**
     * 按设备 ID 记录已显示的 Mesh 子设备名称，同一个 Mesh 网络的子设备只显示一项
     */
    private val mProductNameMap: HashMap<String, String> = HashMap()


    // 获取 Mesh子设备 的任务启动类型
    private fun getMeshSubScanBeginConfigBean(): DeviceScanConfigBean? {
        // Returns the first entry, in map iteration order, with configStatus 4097 and deviceType
        // 5. The mesh branch uses it as the group that new sub-devices join. Returns null when the
        // map is empty or nothing matches.
        if (mDevMap.isNotEmpty()) {
            mDevMap.values.forEach {
                if (it.configStatus == 4097 && it.deviceType == 5) {
                    return it
                }
            }
        }
        return null
    }

    // 获取 sigMesh子设备 的任务启动类型
    private fun getSigMeshSubScanBeginConfigBean(): DeviceScanConfigBean? {
        // Same search as above but for deviceType 7. It is used when configType starts with the
        // together type but is not equal to it.
        if (mDevMap.isNotEmpty()) {
            mDevMap.values.forEach {
                if (it.configStatus == 4097 && it.deviceType == 7) {
                    return it
                }
            }
        }
        return null
    }


    //避免重复添加
    private fun isAlreadyAdd(it: DeviceScanConfigBean, data: TyDiscoverDeviceData): Boolean {

        // Each stored item is parsed as a JSON SearchDeviceBean, and its macAdress is compared
        // with the new device's id. Any exception, such as null data or bad JSON, is swallowed and
        // the method falls through to false, so the caller appends the device.
        try {
            for (i in it.data!!.iterator()) {
                if (TextUtils.isEmpty(i)) continue
                val bean = JSON.parseObject(i, SearchDeviceBean::class.java)
                if (TextUtils.equals(bean.macAdress, data.id)) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }


    @SuppressLint("DefaultLocale")
    private fun onScanBluetoothDeviceInfoSuccess(pBlueInfo: TyDiscoverDeviceData) {
        // An id that is already a key ends processing here, before any mesh grouping is tried.
        if (mDevMap[pBlueInfo.id] == null) {

            val bean: DeviceScanConfigBean = DeviceScanConfigBean().apply {
                deviceConfigId = pBlueInfo.id
                deviceConfigIcon = pBlueInfo.deviceIcon
                deviceConfigName = pBlueInfo.deviceName

                // An empty name, or "null" in any letter case, is replaced by the localized
                // new-device string.
                if (TextUtils.isEmpty(deviceConfigName) || TextUtils.equals("NULL", deviceConfigName.toUpperCase())) {
                    deviceConfigName = R.string.config_new_device.res2String(mContext)
                }
            }

            if (pBlueInfo.providerName == BleConfigType.PROVIDER_SINGLE_BLE.type) { //单点蓝牙
                if (mDevMap[bean.deviceConfigId] == null) {
                    // Single-point BLE gets type 2 when configType is the single type and type 6
                    // otherwise.
                    bean.deviceType = if (TextUtils.equals(pBlueInfo.configType, BleConfigType.CONFIG_TYPE_SINGLE.type)) {
                        2
                    } else {
                        6
                    }

                    mDevMap[bean.deviceConfigId] = bean
                    mHost.buildAndShowRect(bean)
                }
            } else if (pBlueInfo.providerName == BleConfigType.PROVIDER_MESH.type) {
                if (pBlueInfo.configType == BleConfigType.CONFIG_TYPE_SINGLE.type) { //Mesh BLE
                    val bleMeshDevIdList: MutableList<String> = mutableListOf()
                    // The raw data string becomes a one-item list; a null data value leaves the
                    // list empty.
                    pBlueInfo.data?.let { bleMeshDevIdList.add(it) }

                    bean.deviceType = 4
                    bean.data = bleMeshDevIdList
                    mDevMap[bean.deviceConfigId] = bean
                    mHost.buildAndShowRect(bean)

                } else if (pBlueInfo.configType?.startsWith(BleConfigType.CONFIG_TYPE_TOGETHER.type) == true && !TextUtils.isEmpty(pBlueInfo.productId)) //找到MESH子设备
                {
                    // An exact match on the together type looks for a plain mesh group. A longer
                    // type with that prefix looks for a sigMesh group.
                    val mBegin: DeviceScanConfigBean? = if (pBlueInfo.configType == BleConfigType.CONFIG_TYPE_TOGETHER.type) {
                        getMeshSubScanBeginConfigBean()
                    } else {
                        getSigMeshSubScanBeginConfigBean()
                    }

                    // Example: device A arrives with no 4097 group entry present, so keyName is A.
                    // A is not in mProductNameMap, so a new group entry A is created. If an entry
                    // G of type 5 with configStatus 4097 exists when device B arrives, keyName is
                    // G. If G's name was recorded, B is appended to G instead of being shown on
                    // its own.
                    val keyName: String? = if (mBegin != null) mBegin.deviceConfigId else pBlueInfo.id
                    if (mProductNameMap[keyName] != null) {
                        val realBean = mBegin ?: bean

                        // Stops a device that is already in the group from being counted twice.
                        if (isAlreadyAdd(realBean, pBlueInfo)) {
                            return
                        }

                        realBean.data!!.add(pBlueInfo.data)
                        val meshDeviceFoundInfo: String =
                                StringUtils.format(mContext, R.string.bleconfig_scan_know_mesh_tip_android, realBean.deviceConfigName, realBean.data!!.size)
                        mView.updateDeviceName(realBean.deviceConfigId, meshDeviceFoundInfo)

                    } else {

                        // This is the first sub-device seen for this key. It becomes a new group
                        // entry, and recording its name in mProductNameMap lets later sub-devices
                        // take the append path.
                        val meshSubList: MutableList<String> = mutableListOf()
                        pBlueInfo.data?.let { meshSubList.add(it) }
                        bean.data = meshSubList
                        bean.deviceType = if (pBlueInfo.configType == BleConfigType.CONFIG_TYPE_TOGETHER.type) {
                            5  //普通mesh
                        } else {
                            7  //sigMesh
                        }
                        mDevMap[bean.deviceConfigId] = bean
                        mProductNameMap[bean.deviceConfigId] = bean.deviceConfigName
                        mHost.buildAndShowRect(bean)
                    }
                }
            }
        }
    }

    private fun onScanLightningDeviceInfoSuccess(pLightning: SearchDeviceInfoBean) {
        // A result with no lightning bean is dropped without touching the map.
        if (pLightning.lightningSearchBean == null) return

        if (mDevMap[pLightning.lightningSearchBean.uuid] == null) {
            val bean = DeviceScanConfigBean()
            bean.deviceConfigId = pLightning.lightningSearchBean.uuid
            bean.deviceConfigIcon = pLightning.icon
            bean.lightningBean = pLightning.lightningSearchBean
            bean.deviceConfigName = pLightning.name
            bean.deviceType = 9
            mDevMap[bean.deviceConfigId] = bean
            mHost.buildAndShowRect(bean)
        }
    }

    private fun onScanLocalDeviceInfoSuccess(pNet: SearchDeviceInfoBean) {
        if (pNet.hgwBean == null) return

        // The gateway id becomes both the map key and the entry id, so repeated broadcasts from
        // one gateway add only one entry.
        if (mDevMap[pNet.hgwBean.gwId] == null) {
            val bean = DeviceScanConfigBean()

            bean.deviceConfigName = pNet.name
            bean.deviceConfigIcon = pNet.icon
            bean.deviceConfigId = pNet.hgwBean.gwId
            bean.deviceType = 3
            bean.hgwBean = pNet.hgwBean
            mDevMap[bean.deviceConfigId] = bean
            mHost.buildAndShowRect(bean)
        }
    }

    override fun handleMessage(pMsg: Message): Boolean {
        // The message payload is cast directly to Result. An unmatched what value, or a result
        // whose obj has another type, returns true without changing anything.
        val result = pMsg.obj as Result<*>
        when (pMsg.what) {
            // The elvis return exits handleMessage itself, so a mismatched payload never reaches
            // the handler.
            96 -> onScanBluetoothDeviceInfoSuccess(result.obj as? TyDiscoverDeviceData ?: return true)
            112 -> onScanLightningDeviceInfoSuccess(result.obj as? SearchDeviceInfoBean ?: return true)
            80 -> onScanLocalDeviceInfoSuccess(result.obj as? SearchDeviceInfoBean ?: return true)
        }
        return true
    }


    override fun startScanBlueTooth() {
        // Scanning starts only when Bluetooth is supported and the host reports it available;
        // otherwise the call does nothing.
        if (ConfigConstant.isSupportBluetooth() && mHost.isBluetoothAvailable()) {
            mModel.startScanBlueTooth()
        }
    }

    override fun startScanGWDevice() {
        // Requires Wi-Fi to be connected and not disabled; otherwise no local scan starts.
        if (NetUtil.isWifiConnected(mContext) && !NetUtil.isWifiDisabled(mContext)) {
            mModel.startScanLocalDevice()
        }
    }

    override fun startScanLightningDevice() {
        // Router devices are scanned first. The sub-device list is fetched only when the router
        // list is empty, and when both lists are empty no lightning scan starts.
        val localRouterList: List<String> = TyDeviceActivator.getLightningRouterDeviceList(ConfigConstant.getHomeId())
        if (localRouterList.isNotEmpty()) { //先扫描Router
            mModel.startLightningScan(localRouterList)
            return
        }

        val localSubList: List<String> = TyDeviceActivator.getLightningDeviceList(ConfigConstant.getHomeId())
        if (localSubList.isNotEmpty()) {
            mModel.startLightningScan(localSubList)
        }
    }

    override fun stopAllScan() {
        // Forwarded without any check, unlike the single-type stop below.
        mModel.stopAllScan()
    }

    override fun stopScanBlueTooth() {
        // Uses the same guard as startScanBlueTooth, so no stop call reaches the model when
        // Bluetooth is unsupported or unavailable at this moment.
        if (ConfigConstant.isSupportBluetooth() && mHost.isBluetoothAvailable()) {
            mModel.stopScanBlueTooth()
        }
    }

}
