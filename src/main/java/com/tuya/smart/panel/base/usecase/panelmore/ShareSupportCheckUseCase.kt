/*
 * Calls checkShareSupport on PanelMoreApiModel for one device id and returns the raw Int result,
 * possibly null, inside a Response. On failure the code is dropped and only the error text becomes
 * the Throwable message.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.model.PanelMoreApiModel

open class ShareSupportCheckUseCase : UseCase<ShareSupportCheckUseCase.Request, ShareSupportCheckUseCase.Response>() {

    val panelMoreModel: PanelMoreApiModel = PanelMoreApiModel()

    override fun executeUseCase(requestValues: Request) {
        panelMoreModel.checkShareSupport(requestValues.devId,
                object : ITuyaResultCallback<Int?> {
                    override fun onSuccess(result: Int?) {
                        useCaseCallback.onSuccess(Response(result))
                    }

                    override fun onError(code: String?, error: String?) {
                        useCaseCallback.onError(Throwable(error))
                    }

                })
    }

    /**
     * devId is lateinit, but init always assigns it from the constructor argument, so it is set
     * once construction finishes.
     */
    open class Request(devId: String) : UseCase.RequestValues {
        lateinit var devId: String

        init {
            this.devId = devId
        }
    }

    open class Response(var value: Int?) : UseCase.ResponseValue
}
