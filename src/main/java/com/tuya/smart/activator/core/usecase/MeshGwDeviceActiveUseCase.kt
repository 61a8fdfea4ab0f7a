/*
 * Provisions mesh devices through a Wi-Fi gateway. start() takes the home's first mesh, requires
 * an SSID, and builds a blue-mesh Wi-Fi activator from the builder's credentials and search beans.
 * Its listener passes each bound device to the caller as it arrives and also collects them. When
 * the activator finishes, an empty collection becomes an error before the caller's mesh listener
 * gets onFinish. stop() halts the activator kept from the last start().
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyMeshDeviceActiveListener
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean

class MeshGwDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null

    /**
     * Returns the first entry of the home's mesh list, or null when the home, its bean or the list
     * is missing or empty.
     */
    private fun getFirstMesh(homeId: Long): BlueMeshBean? {
        val home = TuyaHomeSdk.newHomeInstance(homeId)
        if (home != null) {
            val meshList = home.homeBean?.meshList
            if (!meshList.isNullOrEmpty() && meshList.size > 0) {
                val blueMeshBean = meshList[0]
                return blueMeshBean
            }
        }
        return null
    }

    override fun start(builder: TyDeviceActiveBuilder) {
        val blueMeshBean = getFirstMesh(builder.homeId)
        // With no mesh in the home or an empty SSID, the call ends with INVALID_PARAMETER and no
        // activator is built.
        if (blueMeshBean == null || TextUtils.isEmpty(builder.ssid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.MESH_GW
                )
            )
            return
        }
        // A list of successful devices created for each start, which onFinish reads to decide
        // whether anything was bound.
        val devResp = ArrayList<DeviceBean>()
        val meshActivatorBuilder = TuyaBlueMeshActivatorBuilder()
            .setWifiSsid(builder.ssid)
            .setWifiPassword(builder.password)
            .setSearchDeviceBeans(builder.meshSearchBeans)
            .setVersion("2.2")
            .setBlueMeshBean(blueMeshBean)
            .setHomeId(builder.homeId)
            .setTuyaBlueMeshActivatorListener(object : ITuyaBlueMeshActivatorListener {
                // Each success is reported to the caller immediately, not held back until
                // onFinish.
                override fun onSuccess(mac: String, devBean: DeviceBean) {
                    devResp.add(devBean)
                    builder.listener.onActiveSuccess(devBean)
                }

                override fun onError(mac: String, errorCode: String, errorMsg: String) {

                }

                override fun onFinish() {
                    // With zero devices bound, onActiveError with code 1006 is sent and then
                    // onFinish follows, so the caller sees both. The listener must implement
                    // ITyMeshDeviceActiveListener, or the cast before onFinish throws
                    // ClassCastException.
                    if (devResp.size == 0) {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                "1006",
                                "there is no device bind success",
                                TyDeviceActiveModeEnum.MESH_GW
                            )
                        )
                    }
                    (builder.listener as ITyMeshDeviceActiveListener).onFinish()

                }
            })

        mTyBlueMeshActivator = TuyaHomeSdk.getTuyaBlueMeshConfig().newWifiActivator(meshActivatorBuilder)
        mTyBlueMeshActivator?.startActivator()
    }

    override fun stop() {
        mTyBlueMeshActivator?.stopActivator()
    }

}
