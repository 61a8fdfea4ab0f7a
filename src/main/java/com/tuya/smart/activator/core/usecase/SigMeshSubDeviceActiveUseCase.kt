/*
 * Activates the sub-devices in the builder's mesh search beans. start first obtains the home's
 * mesh through SigMeshNetBizUseCase, then builds the SDK sig mesh activator with those beans and a
 * count-based timeout and starts it. Per-device errors are mapped onto this module's error codes
 * and tagged SIGMESH_SUB, successes go to onActiveSuccess, and onFinish is relayed. The volatile
 * mStopped flag links stop() to the asynchronous mesh lookup, so a stop that lands before the
 * lookup returns keeps the activator from being created.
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
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.SigMeshBean

class SigMeshSubDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Public and null until the mesh lookup succeeds; the error callback also uses it to stop all
     * activation on a network error.
     */
    var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null

    @Volatile
    private var mStopped = false

    override fun start(builder: TyDeviceActiveBuilder) {
        mStopped = false
        if (builder.meshSearchBeans == null || builder.meshSearchBeans.isEmpty()) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.SIGMESH_SUB
                )
            )
            return
        }
        // The timeout grows with the device count. Up to three devices get 100 and each extra
        // device adds 30, so five devices give 100 + 2 × 30 = 160.
        var timeout = 100
        if (builder.meshSearchBeans.size > 3) {
            timeout += (builder.meshSearchBeans.size - 3) * 30
        }
        val sigAcBuilder = TuyaSigMeshActivatorBuilder()
            .setSearchDeviceBeans(builder.meshSearchBeans)
            .setTimeOut(timeout)
            .setTuyaBlueMeshActivatorListener(object : ITuyaBlueMeshActivatorListener {
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    val err = TyDeviceActiveErrorBean()
                    err.id = mac
                    err.errMsg = errorMsg
                    err.mode = TyDeviceActiveModeEnum.SIGMESH_SUB
                    // The network error is checked before the empty-mac test, so it is reported
                    // and stops the whole activator even when no mac is given. Every other code
                    // needs a mac, and the error id is that mac.
                    if ("103" == errorCode) { // 网络连接出错
                        mTyBlueMeshActivator?.stopActivator()
                        err.errCode = TyDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                    } else if (TextUtils.isEmpty(mac)) { //未返回mac地址不响应
                        return
                    } else if ("20019" == errorCode) {
                        err.errCode = TyDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                        err.canRetry = true
                    } else {
                        err.errCode = errorCode
                    }
                    builder.listener.onActiveError(err)
                }

                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    builder.listener.onActiveSuccess(deviceBean)
                }

                // The listener must implement ITyMeshDeviceActiveListener, because the cast throws
                // otherwise.
                override fun onFinish() {
                    (builder.listener as ITyMeshDeviceActiveListener).onFinish();
                }
            })
        SigMeshNetBizUseCase.queryAndCreateSigMeshNetwork(builder.homeId,
            object : IDataCallBack<SigMeshBean> {
                override fun onSuccess(result: SigMeshBean) {
                    if (mStopped) {
                        return
                    }
                    TuyaHomeSdk.getTuyaSigMeshClient().stopClient()
                    sigAcBuilder.setSigMeshBean(result)
                    // The activator exists only after the mesh lookup succeeds. A stop() called
                    // earlier marks the use case stopped, so no activator is created.
                    mTyBlueMeshActivator = TuyaHomeSdk.getTuyaBlueMeshConfig().newSigActivator(sigAcBuilder)
                    mTyBlueMeshActivator?.startActivator()
                }

                // A failed mesh lookup is reported with the lookup's own code and message, and no
                // activator is created.
                override fun onError(errorCode: String, errorMessage: String) {
                    builder.listener.onActiveError(
                        checkErrorBean(
                            errorCode,
                            errorMessage,
                            TyDeviceActiveModeEnum.SIGMESH_SUB
                        )
                    )
                }
            })
    }

    /**
     * While the mesh lookup is still pending, mTyBlueMeshActivator is null here, so only the flag
     * takes effect.
     */
    override fun stop() {
        mStopped = true
        mTyBlueMeshActivator?.stopActivator()
    }

}
