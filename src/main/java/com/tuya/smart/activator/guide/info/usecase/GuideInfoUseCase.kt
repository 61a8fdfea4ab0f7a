/*
 * Fetches guide information for an integer type through ActivatorGuideBusiness and turns the
 * listener's success and failure into the IResultResponse callback.
 */
package com.tuya.smart.activator.guide.info.usecase

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.info.contract.IGuideInfoUseCase
import com.tuya.smart.activator.guide.model.business.ActivatorGuideBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

class GuideInfoUseCase : IGuideInfoUseCase {

    override fun getGuideInfo(type: Int, callback: IResultResponse<TyGuideInfoBean>) {
        ActivatorGuideBusiness.getGuideInfo(type, object : Business.ResultListener<TyGuideInfoBean> {
            override fun onFailure(
                bizCode: BusinessResponse?,
                bean: TyGuideInfoBean?,
                errorCode: String?
            ) {
                // Missing BusinessResponse fields become empty strings, so onError is called on
                // every failure. The listener's separate errorCode argument is ignored.
                callback.onError(
                    bizCode?.errorMsg ?: "",
                    bizCode?.errorCode ?: ""
                )
            }

            override fun onSuccess(
                bizCode: BusinessResponse?,
                bean: TyGuideInfoBean?,
                errorCode: String?
            ) {
                // The bean is passed through even when null, so callers must handle a null result.
                callback.onSuccess(bean)
            }

        })
    }
}
