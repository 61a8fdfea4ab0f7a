/*
 * Activates Bluetooth mesh sub-devices found by an earlier search. It validates the search list,
 * sizes a timeout from its length and prepares an activator builder. It then gets or creates the
 * home's mesh through MeshNetBizUseCase and starts activation inside that mesh. Results return to
 * builder.listener as per-device successes and errors, plus a final onFinish. mStartId works as a
 * generation counter shared by start and stop, so a mesh lookup that succeeds after stop() or a
 * newer start() is ignored.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyMeshDeviceActiveListener
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean

class MeshSubDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Stays null until a mesh lookup succeeds for the current run.
     */
    private var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null
    private var mStartId = 0
    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty search list fails with INVALID_PARAMETER before the generation counter
        // changes.
        if (builder.meshSearchBeans == null || builder.meshSearchBeans.isEmpty()) {
            builder.listener.onActiveError(
                checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",
                    TyDeviceActiveModeEnum.MESH_SUB)
            )
            return
        }
        // Captured so the async mesh callback below can tell whether it still belongs to the
        // latest run.
        val startId = ++mStartId
        // The timeout grows by 15 for each device past five: 5 devices give 100, and 8 give 100 +
        // 15 * 3 = 145.
        var mTimeOut = 100
        if (builder.meshSearchBeans.size > 5) {
            mTimeOut += 15 * (builder.meshSearchBeans.size - 5)
        }

        val blueMeshActivatorBuilder = TuyaBlueMeshActivatorBuilder()
            .setSearchDeviceBeans(builder.meshSearchBeans)
            .setVersion("1.0")
            .setTimeOut(mTimeOut)
            .setTuyaBlueMeshActivatorListener(object : ITuyaBlueMeshActivatorListener {
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    val errorBean = TyDeviceActiveErrorBean()
                    errorBean.id = mac
                    errorBean.errMsg = errorMsg
                    errorBean.mode = TyDeviceActiveModeEnum.MESH_SUB

                    // Code "103" stops the whole activator and is reported as
                    // BUSINESS_NETWORK_ERROR, whether or not a mac is given.
                    if (errorCode == "103") {
                        mTyBlueMeshActivator?.stopActivator()
                        errorBean.errCode =
                            TyDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                    } else if (!TextUtils.isEmpty(mac)) {
                        if ("20019" == errorCode) {
                            errorBean.errCode =
                                TyDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                            errorBean.canRetry = true
                        } else {
                            errorBean.errCode = errorCode
                        }
                    } else {
                        // An error with an empty mac and any code other than "103" is dropped
                        // without notifying the listener.
                        return
                    }
                    builder.listener.onActiveError(errorBean)
                }

                // The cast requires builder.listener to be an ITyMeshDeviceActiveListener; any
                // other listener type throws ClassCastException here.
                override fun onFinish() {
                    (builder.listener as ITyMeshDeviceActiveListener).onFinish()
                }

                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    builder.listener.onActiveSuccess(deviceBean)
                }
            })

        MeshNetBizUseCase.queryAndCreateMeshNetwork(builder.homeId, object :
            IDataCallBack<BlueMeshBean> {
            // Unlike onSuccess, this path does not compare startId, so the error is passed on even
            // if stop() or a newer start() has run.
            override fun onError(errorCode: String, errorMessage: String) {
                builder.listener.onActiveError(
                    checkErrorBean(
                        errorCode, errorMessage,
                        TyDeviceActiveModeEnum.MESH_SUB
                    )
                )
            }

            override fun onSuccess(result: BlueMeshBean) {
                // Drops a result that arrives after stop() or another start() has bumped mStartId.
                if (startId != mStartId) return
                TuyaHomeSdk.getTuyaBlueMeshClient().stopClient()
                blueMeshActivatorBuilder.setBlueMeshBean(result)
                // Kept so stop() and the "103" handler can stop it; stop() before this point skips
                // creating it.
                mTyBlueMeshActivator = TuyaHomeSdk.getTuyaBlueMeshConfig()
                    .newActivator(blueMeshActivatorBuilder)
                mTyBlueMeshActivator?.startActivator()
            }
        })
    }

    /**
     * Bumping the counter first turns any pending mesh lookup into a no-op; an activator already
     * running is stopped, and the field keeps its reference.
     */
    override fun stop() {
        mStartId++
        mTyBlueMeshActivator?.stopActivator()
    }
}
