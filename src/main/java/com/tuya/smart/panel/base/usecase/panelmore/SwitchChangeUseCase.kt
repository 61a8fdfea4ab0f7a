/*
 * Dispatches a switch change by its SwitchType to the matching PanelMoreApiModel upload. The only
 * type, OFFLINE_REMIND, sends the device's offline warning on or off state given by isOpen.
 * Success passes the returned UpdateOffLineBean, possibly null, in a Response. Failure reports a
 * Throwable with no message.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.panel.base.interactor.UploadOffLineStatusListener
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.base.model.PanelMoreApiModel
import kotlin.properties.Delegates

open class SwitchChangeUseCase : UseCase<SwitchChangeUseCase.Request, SwitchChangeUseCase.Response>() {

    val panelMoreApiModel: PanelMoreApiModel = PanelMoreApiModel()

    override fun executeUseCase(requestValues: Request) {
        // With one enum constant this when covers every case. A new SwitchType gets no upload and
        // no callback unless it has its own branch.
        when (requestValues.switchType) {
            SwitchType.OFFLINE_REMIND -> {
                panelMoreApiModel.uploadDevOfflineWarnStatus(requestValues.devId,
                        requestValues.isOpen, object : UploadOffLineStatusListener {
                    override fun onUploadOffLineWarnStatusSuccess(offlineBean: UpdateOffLineBean?) {
                        useCaseCallback?.onSuccess(Response(offlineBean))
                    }

                    override fun onUploadOffLineWarnStatusFailure(isOpen: Boolean) {
                        useCaseCallback?.onError(Throwable())
                    }

                })
            }

        }
    }


    open class Request(devId: String, isOpen: Boolean, val switchType: SwitchType) : UseCase.RequestValues {
        /**
         * Delegates.notNull throws if isOpen is read before it is assigned. init assigns it during
         * construction, so later reads succeed.
         */
        var isOpen: Boolean by Delegates.notNull()
        lateinit var devId: String

        init {
            this.devId = devId
            this.isOpen = isOpen
        }
    }

    enum class SwitchType(t: String) {
        OFFLINE_REMIND("offline_remind");

        /**
         * type holds the constructor string, for example "offline_remind" for OFFLINE_REMIND.
         * executeUseCase switches on the constant, not on this string.
         */
        val type: String = t
    }

    open class Response(var offline: UpdateOffLineBean?) : UseCase.ResponseValue
}
