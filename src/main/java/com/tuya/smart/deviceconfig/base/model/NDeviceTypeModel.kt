/*
 * Loads device category data for device setup on three levels, plus guide info, by passing each
 * request on to the TyGuideDeviceService found through MicroServiceManager. Asynchronous requests
 * report back through BaseModel's resultSuccess and resultError, each tagged with a message code
 * from the companion object, so a listener tells the results apart by that code. The cache getters
 * return the service's memory or stored data directly and synchronously. When no service
 * implementation is registered, every request does nothing and every getter returns null.
 */
package com.tuya.smart.deviceconfig.base.model

import android.content.Context
import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.deviceconfig.base.model.interfaces.INDeviceTypeModel

class NDeviceTypeModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), INDeviceTypeModel {

    /**
     * Looked up once on first use; lazy keeps the result, so a null lookup stays null for the life
     * of this model.
     */
    private val tyGuideDeviceServiceImpl: TyGuideDeviceService? by lazy {
        MicroServiceManager
            .getInstance().findServiceByInterface<TyGuideDeviceService>(TyGuideDeviceService::class.java.name)
    }

    override fun requestCategoryLevel1Data() {
        tyGuideDeviceServiceImpl?.let {
            it.getDeviceLevelFirstData(object : IResultResponse<List<CategoryLevelOneBean>> {
                override fun onError(errorMessage: String, errorCode: String) {
                    resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
                }

                override fun onSuccess(result: List<CategoryLevelOneBean>?) {
                    // A null list reports nothing at all, so a listener waiting on this request
                    // gets neither success nor failure.
                    if (result != null) {
                        resultSuccess(MSG_QUERY_LEVEL_1_CATEGORY_SUCC, result)
                    }
                }
            })
        }
    }

    /**
     * level1Code picks the parent category, and level is passed to the service unchanged.
     */
    override fun requestCategoryLevel2Data(level1Code: String, level: Int) {

        tyGuideDeviceServiceImpl?.let {
            it.getDeviceLevelSecondData(
                    level1Code,
                    level, object : IResultResponse<List<CategoryLevelTwoBean>> {
                override fun onError(errorMessage: String, errorCode: String) {
                    resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
                }

                override fun onSuccess(result: List<CategoryLevelTwoBean>?) {
                    if (result != null) {
                        resultSuccess(MSG_QUERY_LEVEL_2_CATEGORY_SUCC, result)
                    }
                }

            }
            )
        }
    }

    /**
     * Fetches detail and copies display, isEnableLead and linkModes into the passed-in
     * levelThirdBean, which is then reported as the result. Its other fields keep their values.
     */
    override fun requestCategoryLevel3DataDetail(levelThirdBean: CategoryLevelThirdBean, level: Int, bizValue: String) {

        tyGuideDeviceServiceImpl?.let {
            it.getDeviceLevelThirdDetailData(level, bizValue,
                    object : IResultResponse<CategoryLevelThirdBean> {
                        override fun onError(errorMessage: String, errorCode: String) {
                            resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
                        }

                        override fun onSuccess(result: CategoryLevelThirdBean?) {
                            result?.let {
                                levelThirdBean.display = it.display
                                levelThirdBean.isEnableLead = it.isEnableLead
                                levelThirdBean.linkModes = it.linkModes
                                resultSuccess(MSG_QUERY_LEVEL_3_DETAIL_SUCC, levelThirdBean)
                            }

                        }
                    })
        }
    }

    override fun cleanMemoryCache() {
        tyGuideDeviceServiceImpl?.let {
            it.cleanMemoryCache()
        }
    }

    /**
     * Returns null both when the service is missing and when nothing is cached, so callers can't
     * tell the two cases apart.
     */
    override fun getMemoryCacheCategoryLevel2Data(level1Code: String, level: Int): List<CategoryLevelTwoBean>? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheSecondData(level1Code, level)

    }

    override fun getCacheCategoryLevel2Data(level1Code: String, level: Int): List<CategoryLevelTwoBean>? {

        return tyGuideDeviceServiceImpl?.getCacheSecondData(level1Code, level)

    }

    /**
     * Gateway beans come as a Wi-Fi and a cable pair, each with a memory and a stored-cache
     * getter, and all four return null without a service.
     */
    override fun getMemoryCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheWifiGatewayData()
    }

    override fun getMemoryCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheCableGatewayData()
    }

    override fun getCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getCacheWifiGatewayData()
    }

    override fun getCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getCacheCableGatewayData()
    }

    override fun getCacheThirdDetailData(level: Int, bizValue: String): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getCacheThirdDetailData(level, bizValue)
    }

    override fun getMemoryCacheThirdDetailData(level: Int, bizValue: String): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheThirdDetailData(level, bizValue)
    }

    /**
     * Asks the service for guide info with argument 1, and reports success only when
     * activatorLeadList has at least one entry; an empty list or a null result reports nothing.
     */
    override fun judgeConfigGuideSecond() {
        tyGuideDeviceServiceImpl?.let {
            it.getGuideInfo(1, object : IResultResponse<TyGuideInfoBean> {
                override fun onError(errorMessage: String, errorCode: String) {
                    resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
                }

                override fun onSuccess(result: TyGuideInfoBean?) {
                    if (result != null && result.activatorLeadList.size > 0) {
                        resultSuccess(MSG_JUDEGE_SHOW_GUIDE_SUCC, result)
                    }
                }

            })
        }
    }

    /**
     * Nothing is released here, and the lazily found service is left as it is.
     */
    override fun onDestroy() {
    }

    companion object {
        private const val WHAT_API_DATA_NULL = "data_empty"
        /**
         * These are message codes sent with each result, and MSG_QUERY_CATEGORY_FAIL is shared by
         * every failure path in this class.
         */
        const val MSG_QUERY_CATEGORY_FAIL = 1011111
        const val MSG_QUERY_LEVEL_1_CATEGORY_SUCC = 1021111
        const val MSG_QUERY_LEVEL_2_CATEGORY_SUCC = 1041111
        const val MSG_QUERY_LEVEL_3_DETAIL_SUCC = 1061111
        const val MSG_JUDEGE_SHOW_GUIDE_SUCC = 1081111
    }

}
