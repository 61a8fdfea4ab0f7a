/*
 * Declares the contract for reading the three category levels and the two gateway guide entries.
 * Each level is offered in three ways: a callback method that may answer from cache or from a
 * request, a memory-cache read, and a plain cache read. The last two return nullable values
 * synchronously. Gateway entries add setters, and cleanMemoryCache is the single clearing entry
 * point.
 */
package com.tuya.smart.activator.guide.list

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

/**
 * Parameter order is not uniform: second-level methods take the code String before the type Int,
 * while third-level methods take the type Int first. The compiler checks types, so swapping them
 * fails to compile. The parameter names declared here are the ones callers must use for named
 * arguments, even though DeviceLevelCacheManager renames them in its overrides. Gateway data has
 * no callback-based fetch in this interface, only synchronous reads and setters.
 */
interface IDeviceLevelCache {

    /**
     *获取一级分类树，若有缓存优先读取缓存数据，无则请求服务
     *
     */
    fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>)

    /**
     *获取二级分类树，如果已有缓存则直接取缓存数据返回，否则发起网络请求返回
     *
     * @param sourceCategoryCode 一级分类编号，参照[CategoryLevelOneBean.sourceCategoryCode]
     * @param sourceTypeEnum 表示从getDeviceLevelFirstData 一级分类树取数生成的一级分类树，编号，参照[TYSourceTypeEnum]
     */
    fun getDeviceLevelSecondData(sourceCategoryCode: String, sourceTypeEnum: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>)

    /**
     *读取分类三级节点数据，如果已有缓存则直接取缓存数据返回，否则发起网络请求返回
     *
     * @param sourceTypeEnum [sourceCategoryCode]是一级还是二级数据分别的经典编号
     * @param sourceCategoryCode 和[sourceTypeEnum]配合作为标识，一级分支值为一级分类编号，二级数据为[CategoryLevelOneBean.sourceCategoryCode]
     */
    fun getDeviceLevelThirdDetailData(sourceTypeEnum: Int, sourceCategoryCode: String, callback: IResultResponse<CategoryLevelThirdBean>)

    /**
     *获取一级分类树，读取内存有效缓存，
     *
     */
     fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>?

    /**
     *获取二级分类树，读取内存有效缓存，
     *
     * @param sourceCategoryCode 一级分类编号，参照[CategoryLevelOneBean.sourceCategoryCode]
     * @param sourceTypeEnum 表示从getDeviceLevelFirstData 一级分类树取数生成的一级分类树，编号，参照[TYSourceTypeEnum]
     */
     fun getMemoryCacheSecondData(sourceCategoryCode: String, sourceTypeEnum: Int): List<CategoryLevelTwoBean>?

    /**
     *读取分类三级节点数据，读取内存有效缓存，
     *
     * @param sourceTypeEnum [sourceCategoryCode]是一级还是二级数据分别的经典编号
     * @param sourceCategoryCode 和[sourceTypeEnum]配合作为标识，一级分支值为一级分类编号，二级数据为[CategoryLevelOneBean.sourceCategoryCode]
     */
    fun getMemoryCacheThirdDetailData(sourceTypeEnum: Int, sourceCategoryCode: String): CategoryLevelThirdBean?

    /**
     *获取一级分类树缓存数据
     *
     */
    fun getCacheFirstData(): List<CategoryLevelOneBean>?

    /**
     *获取二级分类树缓存数据
     *
     * @param sourceCategoryCode 一级分类编号，参照[CategoryLevelOneBean.sourceCategoryCode]
     * @param sourceTypeEnum 表示从getDeviceLevelFirstData 一级分类树取数生成的一级分类树，编号，参照[TYSourceTypeEnum]
     */
     fun getCacheSecondData(sourceCategoryCode: String, sourceTypeEnum: Int): List<CategoryLevelTwoBean>?

    /**
     *读取分类三级节点数据缓存，
     *
     * @param sourceTypeEnum [sourceCategoryCode]是一级还是二级数据分别的经典编号
     * @param sourceCategoryCode 和[sourceTypeEnum]配合作为标识，一级分支值为一级分类编号，二级数据为[CategoryLevelOneBean.sourceCategoryCode]
     */
    fun getCacheThirdDetailData(sourceTypeEnum: Int, sourceCategoryCode: String): CategoryLevelThirdBean?

    /**
     *清除目录树缓存
     *
     */
     fun cleanMemoryCache()

    /**
     *获取无线网关数据缓存
     *
     */
    fun getCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     *缓存无线网关设备引导信息
     *
     */
    fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean)

    /**
     *获取有线网关数据缓存
     *
     */
    fun getCacheCableGatewayData(): CategoryLevelThirdBean?

    /**
     *获取无线网关数据内存缓存
     *
     */
    fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     *获取有线网关数据内存缓存
     *
     */
    fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean?

    /**
     *缓存有线网关设备引导信息
     *
     */
    fun setCacheCableGatewayData(bean: CategoryLevelThirdBean)
}
