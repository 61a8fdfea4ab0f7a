/*
 * Adapts the network-layer callbacks of ActivatorGuideBusiness into this module's callback types,
 * for paged product search by keyword and for a yes/no multi-language support check. The object
 * holds no state: each call registers a fresh anonymous listener that translates the result.
 */
package com.tuya.smart.activator.guide.categorysearch

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.model.business.ActivatorGuideBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

internal object CategorySearchManager : ICategorySearch {
    override fun search(
        searchKey: String,
        page: Int,
        pageSize: Int,
        resultCall: IResultResponse<TyPageSearchBean>
    ) {
        ActivatorGuideBusiness.getDeviceByPidSearch(
            searchKey,
            page,
            pageSize,
            object : Business.ResultListener<TyPageSearchBean> {
                override fun onFailure(
                    bizCode: BusinessResponse?,
                    bean: TyPageSearchBean?,
                    errorCode: String?
                ) {
                    // Inside run, errorMsg and this.errorCode are read from the BusinessResponse,
                    // not from the listener's own errorCode argument. When bizCode is null,
                    // resultCall is not invoked at all.
                    bizCode?.run {
                        resultCall.onError(errorMsg, this.errorCode)
                    }
                }

                override fun onSuccess(
                    bizCode: BusinessResponse?,
                    bean: TyPageSearchBean?,
                    errorCode: String?
                ) {
                    // A null bean on success likewise produces no callback to resultCall.
                    bean?.run {
                        resultCall.onSuccess(this)
                    }
                }

            }
        )
    }

    override fun isSupportMultiLang(supportCall: (Boolean) -> Unit) {
        ActivatorGuideBusiness.isPidSearchSupportMultiLang(object :
            Business.ResultListener<Boolean> {

            override fun onFailure(bizCode: BusinessResponse?, bean: Boolean?, errorCode: String?) {
                supportCall.invoke(false)
            }

            override fun onSuccess(bizCode: BusinessResponse?, bean: Boolean?, errorCode: String?) {
                // A null value on success is treated like a failure, so each listener callback
                // yields exactly one Boolean, defaulting to false.
                if (bean != null) {
                    supportCall.invoke(bean)
                } else {
                    supportCall.invoke(false)
                }
            }

        })
    }
}
