/*
 * Presents the three category levels, plus the WifiGateway and CableGateway entries, as a
 * singleton by delegating each IDeviceLevelCache method unchanged to one DeviceLevelCacheUseCase.
 * The object adds no logic of its own. Arguments are forwarded in the same order and nullable
 * results are returned as they come. All cache state lives in the use case, so every caller of
 * this object reads and writes the same store.
 */
package com.tuya.smart.activator.guide.list

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.list.usercase.DeviceLevelCacheUseCase

internal object DeviceLevelCacheManager : IDeviceLevelCache {

    /**
     * Created on first access by lazy, which synchronizes initialization by default, so concurrent
     * first calls still share a single instance.
     */
    private val deviceLevelCacheUseCase: DeviceLevelCacheUseCase by lazy { DeviceLevelCacheUseCase() }

    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        deviceLevelCacheUseCase.getDeviceLevelFirstData(callback)
    }

    /**
     * The parameters are named levelCode and type here, while the interface calls them
     * sourceCategoryCode and sourceTypeEnum. Named arguments at call sites typed as
     * IDeviceLevelCache use the interface names.
     */
    override fun getDeviceLevelSecondData(
        levelCode: String,
        type: Int,
        callback: IResultResponse<List<CategoryLevelTwoBean>>
    ) {
        deviceLevelCacheUseCase.getDeviceLevelSecondData(levelCode, type, callback)
    }

    /**
     * Unlike the second-level call, the type comes before the code here. bizValue fills the
     * interface's sourceCategoryCode slot.
     */
    override fun getDeviceLevelThirdDetailData(
        type: Int,
        bizValue: String,
        callback: IResultResponse<CategoryLevelThirdBean>
    ) {
        deviceLevelCacheUseCase.getDeviceLevelThirdDetailData(type, bizValue, callback)
    }

    override fun cleanMemoryCache() {
        deviceLevelCacheUseCase.cleanMemoryCache()
    }

    override fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>? {
        return deviceLevelCacheUseCase.getMemoryCacheFirstData()
    }

    override fun getMemoryCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? {
        return deviceLevelCacheUseCase.getMemoryCacheSecondData(levelCode, type)
    }

    override fun getMemoryCacheThirdDetailData(
        type: Int,
        bizValue: String,
    ): CategoryLevelThirdBean? {
        return deviceLevelCacheUseCase.getMemoryCacheThirdDetailData(type, bizValue)
    }

    override fun getCacheFirstData(): List<CategoryLevelOneBean>? {
        return deviceLevelCacheUseCase.getCacheFirstData()
    }

    override fun getCacheSecondData(
        levelCode: String,
        type: Int
    ): List<CategoryLevelTwoBean>? {
        return deviceLevelCacheUseCase.getCacheSecondData(levelCode, type)
    }

    override fun getCacheThirdDetailData(type: Int, bizValue: String): CategoryLevelThirdBean? {
        return deviceLevelCacheUseCase.getCacheThirdDetailData(type, bizValue)
    }

    override fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean? {
        return deviceLevelCacheUseCase.getMemoryCacheWifiGatewayData()
    }

    /**
     * Whether a stored bean is later returned by getCacheWifiGatewayData or
     * getMemoryCacheWifiGatewayData is decided inside the use case.
     */
    override fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean) {
        deviceLevelCacheUseCase.setCacheWifiGatewayData(bean)
    }

    override fun getCacheWifiGatewayData(): CategoryLevelThirdBean? {
        return deviceLevelCacheUseCase.getCacheWifiGatewayData()
    }

    override fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean? {
        return deviceLevelCacheUseCase.getMemoryCacheCableGatewayData()
    }

    override fun setCacheCableGatewayData(bean: CategoryLevelThirdBean) {
        deviceLevelCacheUseCase.setCacheCableGatewayData(bean)
    }

    override fun getCacheCableGatewayData(): CategoryLevelThirdBean? {
        return deviceLevelCacheUseCase.getCacheCableGatewayData()
    }
}
