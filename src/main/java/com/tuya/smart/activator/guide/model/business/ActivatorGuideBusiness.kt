/*
 * Builds and sends the category-guide and product-search API requests for the activator guide.
 * Each method fills an ApiParams with an API name, its version and any POST fields. It then hands
 * that to an inherited Business async helper together with the result class, and the helper
 * reports to the caller's listener. Every request requires a session, and all but
 * isPidSearchSupportMultiLang also set isThrowCache.
 */
package com.tuya.smart.activator.guide.model.business

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business

/**
 * A singleton object, so all callers share one Business instance.
 */
object ActivatorGuideBusiness : Business() {
    /**
     * The two category list APIs are called at version 2.0, the other APIs at 1.0.
     */
    private const val API_LEVEL_FIRST = "tuya.m.category.scheme.level.one.list"
    private const val API_LEVEL_SECOND = "tuya.m.category.scheme.sub.list"
    private const val API_LEVEL_THIRD_DETAIL = "tuya.m.category.scheme.third.detail"
    private const val API_GUIDE_TIP = "tuya.m.common.lead.tip"

    private const val API_PID_SEARCH_KEYWORD = "tuya.m.product.info.app.search"
    private const val API_PID_SEARCH_MULTI_LANG_SUPPORT = "tuya.m.product.nerwork.search.lang.support"


    /**
     * Search text and paging values are posted unchecked, and the result is parsed as one
     * TyPageSearchBean.
     */
    fun getDeviceByPidSearch(searchKey: String, pageNo: Int, pageSize: Int, listener: ResultListener<TyPageSearchBean>) {
        val params = ApiParams(API_PID_SEARCH_KEYWORD, "1.0")
        params.sessionRequire = true
        params.isThrowCache = true
        params.putPostData("searchKey", searchKey)
        params.putPostData("pageNo", pageNo)
        params.putPostData("pageSize", pageSize)
        asyncRequest(params, TyPageSearchBean::class.java, listener)
    }

    fun getDeviceLevelDefaultData(listener: ResultListener<CategoryResultBean?>) {
        val params = ApiParams(API_LEVEL_FIRST, "2.0")
        params.sessionRequire = true
        params.isThrowCache = true
        asyncRequest(params, CategoryResultBean::class.java, listener)
    }

    fun getDeviceLevelSecondData(levelCode: String, type: Int, listener: ResultListener<ArrayList<CategoryLevelTwoBean>?>) {
        val params = ApiParams(API_LEVEL_SECOND, "2.0")
        params.sessionRequire = true
        params.isThrowCache = true
        params.putPostData("levelOneCode", levelCode)
        params.putPostData("type", type)
        // Uses asyncArrayList, matching the ArrayList listener type, where the other methods parse
        // a single bean with asyncRequest.
        asyncArrayList(params, CategoryLevelTwoBean::class.java, listener)
    }

    fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, listener: ResultListener<CategoryLevelThirdBean?>) {
        val params = ApiParams(API_LEVEL_THIRD_DETAIL, "1.0")
        params.sessionRequire = true
        params.isThrowCache = true
        params.putPostData("bizValue", bizValue)
        params.putPostData("bizType", bizType)
        asyncRequest(params, CategoryLevelThirdBean::class.java, listener)
    }

    /**
     * Posts type unchanged and parses the reply as a TyGuideInfoBean.
     */
    fun getGuideInfo(type: Int, listener: ResultListener<TyGuideInfoBean?>) {
        val params = ApiParams(API_GUIDE_TIP, "1.0")
        params.sessionRequire = true
        params.isThrowCache = true
        params.putPostData("type", type)
        asyncRequest(params, TyGuideInfoBean::class.java, listener)
    }

    /**
     * Unlike the other requests, this one leaves isThrowCache unset, and the reply is parsed as a
     * single Boolean.
     */
    fun isPidSearchSupportMultiLang(listener: ResultListener<Boolean?>){
        val params = ApiParams(API_PID_SEARCH_MULTI_LANG_SUPPORT, "1.0")
        params.sessionRequire = true
        asyncRequest(params, Boolean::class.java, listener)
    }


}
