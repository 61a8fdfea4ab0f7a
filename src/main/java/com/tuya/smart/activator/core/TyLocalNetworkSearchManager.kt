/*
 * Finds gateways on the local network and reports each one once, with cloud product details added.
 * startSearch creates a gateway searcher and registers a listener. Each gateway id not seen before
 * is recorded in mHgwMap and passed to queryHgwProductInfo, which looks up the product and then
 * calls the caller's response. stopSearch unregisters the listener on the searcher that
 * startSearch stored, so it does nothing before startSearch.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.IGwSearchListener
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher

class TyLocalNetworkSearchManager : ITyLocalNetworkSearchManager {

    private var mTyGwSearcher: ITuyaGwSearcher? = null
    /**
     * Keyed by gateway id. A repeated discovery of an id already present is ignored, so each
     * gateway triggers one product lookup and one response.
     */
    private val mHgwMap = HashMap<String, HgwBean>()

    private fun queryHgwProductInfo(bean: HgwBean, response: IDataResponse<SearchDeviceInfoBean>) {
        val searchBean = SearchDeviceInfoBean()
        searchBean.hgwBean = bean
        TyDeviceActiveBusiness().getProductInfo(bean.productKey,
                bean.gwId, null, object : Business.ResultListener<ProductInfoBean> {
            // Even on failure the caller still gets a result, carrying the gateway bean but no
            // icon or name.
            override fun onFailure(businessResponse: BusinessResponse, bean: ProductInfoBean?, s: String?) {
                response.onResponse(searchBean)
            }

            override fun onSuccess(businessResponse: BusinessResponse, bean: ProductInfoBean?, s: String?) {
                // This bean is the product result, shadowing the outer HgwBean; if it is null,
                // icon and name stay unset.
                if (bean != null) {
                    searchBean.icon = bean.icon
                    searchBean.name = bean.name
                }
                response.onResponse(searchBean)
            }
        })
    }

    override fun startSearch(response: IDataResponse<SearchDeviceInfoBean>) {
        val searcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher()
        searcher.registerGwSearchListener(object : IGwSearchListener {
            override fun onDevFind(bean: HgwBean?) {
                if (bean != null) {
                    if (mHgwMap[bean.gwId] == null) {
                        mHgwMap[bean.gwId] = bean
                        queryHgwProductInfo(bean, response)
                    }
                }
            }
        })
        mTyGwSearcher = searcher
    }

    override fun stopSearch() {
        mTyGwSearcher?.unRegisterGwSearchListener()
    }
}
