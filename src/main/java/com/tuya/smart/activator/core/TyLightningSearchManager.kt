/*
 * Runs a lightning search for devices and adds product details to each hit before handing it back.
 * startSearch passes every non-null LightningSearchBean to queryProductInfo. That method asks
 * TyDeviceActiveBusiness for product info by pid, uuid and mac, then calls response once for that
 * device with a SearchDeviceInfoBean. Each instance creates its own activator and business object
 * in init, and stopSearch and cancelActive act on that same activator.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.ITyLightningSearchManager
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaLightningActivator
import com.tuya.smart.home.sdk.api.ITuyaLightningSearchListener
import com.tuya.smart.home.sdk.bean.LightningSearchBean

class TyLightningSearchManager : ITyLightningSearchManager {
    private val mTyLightningActivator: ITuyaLightningActivator

    private val mTyDeviceActiveBusiness: TyDeviceActiveBusiness

    init {
        mTyLightningActivator = TuyaHomeSdk.getActivatorInstance().newLightningActivator()
        mTyDeviceActiveBusiness = TyDeviceActiveBusiness()
    }

    private fun queryProductInfo(
        bean: LightningSearchBean,
        response: IDataResponse<SearchDeviceInfoBean>
    ) {
        // The search bean is stored first, so the response always carries it, even when the
        // product lookup fails.
        val resultBean = SearchDeviceInfoBean()
        resultBean.lightningSearchBean = bean
        mTyDeviceActiveBusiness.getProductInfo(
            bean.pid,
            bean.uuid,
            bean.mac,
            object : Business.ResultListener<ProductInfoBean> {
                override fun onFailure(
                    businessResponse: BusinessResponse,
                    productInfoBean: ProductInfoBean?,
                    s: String?
                ) {
                    // On failure the device is still reported, only without an icon and name.
                    response.onResponse(resultBean)
                }

                override fun onSuccess(
                    businessResponse: BusinessResponse,
                    productInfoBean: ProductInfoBean?,
                    s: String?
                ) {
                    // A null product info also yields a response with only the search bean set.
                    productInfoBean?.apply {
                        resultBean.icon = this.icon
                        resultBean.name = this.name
                    }
                    response.onResponse(resultBean)
                }
            })
    }

    override fun cancelActive(lightningSearchBeanList: MutableList<out LightningSearchBean>) {
        // An empty list is never passed to the activator.
        if (lightningSearchBeanList.isNotEmpty()) {
            mTyLightningActivator.cancel(lightningSearchBeanList)
        }
    }

    override fun startSearch(
        devList: MutableList<String>,
        timeout: Long,
        period: Long,
        response: IDataResponse<SearchDeviceInfoBean>
    ) {
        // timeout and period are passed to the activator unchanged; each device found triggers one
        // product query and then one response call.
        mTyLightningActivator.startSearch(
            devList,
            timeout,
            period,
            object : ITuyaLightningSearchListener {
                override fun onSearchResponse(bean: LightningSearchBean?) {
                    bean?.let {
                        //Query product information，装包
                        queryProductInfo(bean, response)
                    }
                }

            })

    }

    override fun stopSearch() {
        mTyLightningActivator?.stopSearch()
    }
}
