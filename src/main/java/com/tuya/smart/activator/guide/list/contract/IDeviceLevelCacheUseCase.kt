/*
 * Extends the callback-based category lookups with synchronous cache access. It covers reads by
 * level, by level code and biz type, and by biz type and value, plus memory-only reads, a memory
 * clear and setters for the two gateway beans. Every getter returns a nullable result, so callers
 * must handle a miss.
 */
package com.tuya.smart.activator.guide.list.contract

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean

interface IDeviceLevelCacheUseCase : IDeviceLevelUseCase {
    /**
     * 清理缓存
     */
    fun cleanMemoryCache()

    /**
     * 获取缓存起数据
     */
    fun getCacheCableGatewayData(): CategoryLevelThirdBean?
    fun getCacheFirstData(): List<CategoryLevelOneBean>?
    fun getCacheSecondData(levelCode: String, bizType: Int): List<CategoryLevelTwoBean>?
    fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?
    fun getCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     * 获取内存中的缓存数据
     */
    fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean?
    fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>?
    fun getMemoryCacheSecondData(levelCode: String, bizType: Int): List<CategoryLevelTwoBean>?
    fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?
    fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     * 设置缓存数据
     */
    fun setCacheCableGatewayData(bean: CategoryLevelThirdBean)
    fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean)
}
