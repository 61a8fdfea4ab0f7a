/*
 * Binds an NB device to a home by its uuid in two steps. First a bind request goes through
 * TyDeviceActiveBusiness, then a queryDev call fetches the device id that the bind returns. Only
 * the DeviceBean from that second query is passed to onActiveSuccess, and each failure along the
 * way reaches onActiveError with mode NB. stop() does nothing, so a started bind cannot be
 * cancelled from here.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.activator.core.usecase.utils.CommonUtil

class NbDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * One business instance per use case, reused by every start call.
     */
    private val mBusiness = TyDeviceActiveBusiness()

    override fun start(builder: TyDeviceActiveBuilder) {
        // The bind request carries the uuid, the home id and the time zone from CommonUtil.
        mBusiness.bindNbDevice(
            builder.uuid,
            builder.homeId,
            CommonUtil.getTimeZone(),
            object : Business.ResultListener<DeviceBean> {
                // Server-side failures are mapped from the response's own error code and message.
                override fun onFailure(
                    businessResponse: BusinessResponse,
                    deviceBean: DeviceBean?,
                    s: String
                ) {
                    builder.listener.onActiveError(
                        checkErrorBean(
                            businessResponse.errorCode,
                            businessResponse.errorMsg, TyDeviceActiveModeEnum.NB
                        )
                    )
                }

                override fun onSuccess(
                    businessResponse: BusinessResponse,
                    bean: DeviceBean?,
                    s: String
                ) {
                    // A successful response without a bean counts as a failure with code "1006",
                    // and no query is made.
                    if (bean == null) {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                "1006",
                                "data is null", TyDeviceActiveModeEnum.NB
                            )
                        )
                        return
                    }
                    // Only the devId of the bind result is used; the listener gets the bean
                    // returned by this query instead.
                    TuyaHomeSdk.getDataInstance()
                        .queryDev(bean.devId, object : ITuyaDataCallback<DeviceBean> {
                            override fun onError(errorCode: String, errorMsg: String) {
                                builder.listener.onActiveError(
                                    checkErrorBean(
                                        errorCode,
                                        errorMsg,
                                        TyDeviceActiveModeEnum.NB
                                    )
                                )
                            }

                            override fun onSuccess(deviceBean: DeviceBean) {
                                builder.listener.onActiveSuccess(deviceBean)
                            }
                        })
                }
            })
    }

    override fun stop() {

    }


}
