/*
 * Activates a GPRS device in two server round trips. The first is a bind request through
 * TyDeviceActiveBusiness, using the home id, the uuid and the local time zone. Once that returns a
 * device id, a cloud query fetches the full DeviceBean. Every outcome reaches the builder's
 * listener, with errors tagged GPRS, and a bind failure, a bind with no data or a failed query
 * each end in onActiveError.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.usecase.bean.CommonDeviceBean
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.activator.core.usecase.utils.CommonUtil
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class GprsDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * A single business object per use case, reused by every start() call.
     */
    private val mBusiness = TyDeviceActiveBusiness()

    override fun start(builder: TyDeviceActiveBuilder) {
        // 网络请求绑定
        mBusiness.deviceBind(
            builder.homeId,
            builder.uuid,
            builder.uuid,
            CommonUtil.timeZone,
            object : Business.ResultListener<CommonDeviceBean> {
                override fun onSuccess(
                    businessResponse: BusinessResponse,
                    data: CommonDeviceBean?,
                    asidString: String
                ) {
                    // A successful response without a body still counts as an error: it is
                    // reported with code 1006, and no device query is sent.
                    if (data == null) {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                "1006",
                                "data is null",
                                TyDeviceActiveModeEnum.GPRS
                            )
                        )
                        return
                    }
                    // 要从云端刷新数据
                    TuyaHomeSdk.getDataInstance().queryDev(
                        data.devId,
                        object : ITuyaDataCallback<DeviceBean> {
                            override fun onSuccess(deviceBean: DeviceBean) {
                                // The queried bean goes straight to the listener, with no
                                // checkSuccessBean filter as the other modes apply.
                                builder.listener.onActiveSuccess(deviceBean)
                            }

                            override fun onError(errorCode: String, errorMsg: String) {
                                builder.listener.onActiveError(
                                    checkErrorBean(
                                        errorCode,
                                        errorMsg,
                                        TyDeviceActiveModeEnum.GPRS
                                    )
                                )
                            }
                        })
                }

                override fun onFailure(
                    businessResponse: BusinessResponse,
                    data: CommonDeviceBean?,
                    asidString: String
                ) {
                    // Code and message are taken from the server response rather than from the
                    // data object, which may be null here.
                    builder.listener.onActiveError(
                        checkErrorBean(
                            businessResponse.errorCode,
                            businessResponse.errorMsg,
                            TyDeviceActiveModeEnum.GPRS
                        )
                    )
                }

            })
    }

    override fun stop() {}
}
