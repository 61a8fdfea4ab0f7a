/*
 * Asks PanelMoreBusiness for the migration state of one device. On success, the result map goes to
 * the use case callback wrapped in a Response, and that map may be null. On failure, the callback
 * gets a Throwable built from the business response's error message. The Request carries only the
 * device id.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.panel.base.business.PanelMoreBusiness

class MigrationUseCase : UseCase<MigrationUseCase.Request, MigrationUseCase.Response>() {
    val panelMoreBusiness: PanelMoreBusiness = PanelMoreBusiness()

    override fun executeUseCase(requestValues: Request?) {
        panelMoreBusiness.getMigrationDeviceState(requestValues?.devId, object : Business.ResultListener<Map<String, Any>>() {
            override fun onFailure(bizResponse: BusinessResponse?,
                                   result: Map<String, Any>?, errorString: String?) {
                // If bizResponse is null, the Throwable gets a null message, because the safe call
                // yields null.
                useCaseCallback.onError(Throwable(bizResponse?.errorMsg))
            }

            override fun onSuccess(bizResponse: BusinessResponse?,
                                   result: Map<String, Any>?, errorString: String?) {
                useCaseCallback.onSuccess(Response(result))
            }
        })
    }

    open class Request(devId: String) : UseCase.RequestValues {
        lateinit var devId: String

        init {
            this.devId = devId
        }
    }

    open class Response(var value: Map<String, Any>?) : UseCase.ResponseValue

}
