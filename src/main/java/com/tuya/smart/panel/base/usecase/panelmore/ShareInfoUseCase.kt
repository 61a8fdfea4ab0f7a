/*
 * Fetches share information through PanelShareBusiness for either a single device or a group,
 * picking the call by which id the RequestValue holds. Both paths wrap the returned ShareInfoBean,
 * possibly null, in a ResponseValue on success. On failure they turn the business error message
 * into a Throwable. A request with both ids, neither id, or a null request is only logged.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import android.text.TextUtils
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.panel.base.bean.ShareInfoBean
import com.tuya.smart.panel.base.business.PanelShareBusiness

open class ShareInfoUseCase : UseCase<ShareInfoUseCase.RequestValue, ShareInfoUseCase.ResponseValue>() {

    val TAG = "ShareInfoUseCase"

    var panelBusiness: PanelShareBusiness = PanelShareBusiness()

    override fun executeUseCase(requestValues: RequestValue?) {
        // The device path needs a non-empty devId and a null groupId. For example, devId "abc"
        // with groupId 5 fails this test and the next one too, so it ends in the log branch.
        if ( !TextUtils.isEmpty(requestValues?.devId) && requestValues?.groupId == null ) {
            panelBusiness.getShareDevFromInfo(requestValues?.devId, object : Business.ResultListener<ShareInfoBean>() {
                        override fun onFailure(bizResponse: BusinessResponse?, bizResult: ShareInfoBean?, businessTag: String?) {
                            useCaseCallback.onError(Throwable(bizResponse?.errorMsg))
                        }

                        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ShareInfoBean?, businessTag: String?) {
                            useCaseCallback.onSuccess(ResponseValue(bizResult))
                        }

                    })
        } else if (requestValues?.groupId != null && TextUtils.isEmpty(requestValues.devId)) {

            // This is the group path: groupId is set and devId is null or empty. The non-null
            // check in the condition just above is what keeps the !! on groupId from throwing.
            panelBusiness.getShareGroupFromInfo(requestValues.groupId!!, object : Business.ResultListener<ShareInfoBean>() {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ShareInfoBean?, businessTag: String?) {
                    useCaseCallback.onError(Throwable(bizResponse?.errorMsg))
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ShareInfoBean?, businessTag: String?) {
                    useCaseCallback.onSuccess(ResponseValue(bizResult))
                }
            })
        } else {
            L.e(TAG, "requestValues illegal" + " devId:" + requestValues?.devId + "  groupid:" + requestValues?.groupId)
        }
    }


    /**
     * executeUseCase acts only when exactly one of the two ids is present, counting devId only if
     * it is non-empty.
     */
    open class RequestValue(var devId: String?, var groupId: Long?) : UseCase.RequestValues

    open class ResponseValue(var shareInfo: ShareInfoBean?) : UseCase.ResponseValue
}
