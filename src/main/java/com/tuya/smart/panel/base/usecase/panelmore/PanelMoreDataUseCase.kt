/*
 * Calls getMenuList on PanelMoreRepositoryImpl with the context, device id, panel name and panel
 * position taken unchanged from the PanelMoreRequest. The resulting item list is reported through
 * the use case callback as a PanelMoreResponse.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.data.PanelMoreRepositoryImpl
import com.tuya.smart.panel.base.usecase.panelmore.request.PanelMoreRequest
import com.tuya.smart.panel.base.usecase.panelmore.response.PanelMoreResponse
import com.tuya.smart.uispec.list.bean.IUIItemBean

open class PanelMoreDataUseCase : UseCase<PanelMoreRequest, PanelMoreResponse>() {
    var mPanelMoreRepositoryImpl: PanelMoreRepositoryImpl = PanelMoreRepositoryImpl()


    override fun executeUseCase(requestValues: PanelMoreRequest) {
        mPanelMoreRepositoryImpl
                .getMenuList(requestValues.ctx, requestValues.devId, requestValues.panelName,
                        requestValues.panelPosition, object : ITuyaResultCallback<List<IUIItemBean>> {
                    override fun onSuccess(moreData: List<IUIItemBean>) {
                        useCaseCallback.onSuccess(PanelMoreResponse(moreData))
                    }

                    // The error code is dropped here, so callers see only errorMsg as the
                    // Throwable message, which can be null.
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        useCaseCallback.onError(Throwable(errorMsg))
                    }

                })
    }


}
