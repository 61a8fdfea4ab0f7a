/*
 * Puts a two-tier cache in front of DeviceLevelUseCase for the three category levels and the two
 * gateway beans. Mutable fields hold the in-memory copy, and CacheUtils holds entries under string
 * keys. The request methods answer from memory when it has data and otherwise call
 * DeviceLevelUseCase; on success they fill memory and write to CacheUtils, and on error they fall
 * back to the CacheUtils entry before reporting failure. Level one is fetched through the
 * default-data request, which also seeds level two for the first level-one entry and both
 * gateways. The getCache readers try memory and then CacheUtils, the getMemoryCache readers use
 * memory only, and cleanMemoryCache leaves CacheUtils untouched.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.bean.LinkModeBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.list.contract.IDeviceLevelCacheUseCase
import com.tuya.smart.activator.guide.utils.CacheUtils

class DeviceLevelCacheUseCase : IDeviceLevelCacheUseCase {
    companion object {
        /**
         * Link mode value that marks a gateway bean as the cable gateway when it is the first
         * entry in that bean's link modes.
         */
        private const val CONFIG_LINK_MODE_WN = 8
        private const val CATEGORY_LEVEL_1 = "category_level_1"
        /**
         * The level-two key appends the level-one code to this prefix; the level-three key appends
         * bizValue followed by bizType.
         */
        private const val CATEGORY_LEVEL_2 = "category_level_2_"
        private const val CATEGORY_LEVEL_3 = "category_level_3_"
        private const val CABLE_GATEWAY_TYPE_DATA = "cable_gateway_type"
        private const val WIFI_GATEWAY_TYPE_DATA = "wifi_gateway_type"
    }

    /**
     * In-memory level-one list. An empty list counts as a miss in getDeviceLevelFirstData and
     * getCacheFirstData.
     */
    private var level1List: ArrayList<CategoryLevelOneBean> = ArrayList()
    /**
     * Level-two lists keyed by level code only; bizType is not part of the key.
     */
    private var level2Map: HashMap<String, List<CategoryLevelTwoBean>> = HashMap()
    /**
     * Level-three details keyed by bizValue + bizType, so bizValue "abc" with bizType 2 gives the
     * key "abc2".
     */
    private var categoryMap: HashMap<String, CategoryLevelThirdBean> = HashMap()
    private var cableGateway: CategoryLevelThirdBean? = null
    private var wifiGateway: CategoryLevelThirdBean? = null

    /**
     * Created on first use; every request method here calls it on a memory miss.
     */
    private val deviceLevelUseCase by lazy { DeviceLevelUseCase() }

    /**
     * Builds level one from the default-data bundle. The bundle is used only when level1List,
     * defaultLevel2List and defaultWglist are all non-null; otherwise, or on a null bean, the
     * caller gets onError with "data is null".
     */
    private fun getDeviceLevelFirstDatas(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        deviceLevelUseCase.getDeviceLevelDefaultData(object : IResultResponse<CategoryResultBean> {
            override fun onSuccess(bean: CategoryResultBean?) {
                bean?.let {
                    if (it.level1List != null && it.defaultLevel2List != null && it.defaultWglist != null) {
                        level1List.clear()
                        level1List.addAll(it.level1List!!)
                        CacheUtils.setCacheData(level1List, CATEGORY_LEVEL_1)
                        // The default level-two list is stored under the first level-one entry's
                        // code, so code "x1" gives the stored key category_level_2_x1.
                        if (level1List.size > 0) {
                            val level1Bean = level1List[0]
                            val level1Code = level1Bean.level1Code
                            level2Map.put(level1Code, it.defaultLevel2List!!)
                            val level2CacheKey = CATEGORY_LEVEL_2 + level1Code
                            CacheUtils.setCacheData(it.defaultLevel2List!!, level2CacheKey)

                        }
                        // A bean whose first link mode equals CONFIG_LINK_MODE_WN becomes
                        // cableGateway, and every other bean, including one with no link modes,
                        // becomes wifiGateway. With several beans of one kind the last wins, and a
                        // kind that is absent keeps its previous value.
                        for (bean: CategoryLevelThirdBean in it.defaultWglist!!) {
                            val list: MutableList<LinkModeBean> = bean.linkModes
                            if (list.isNotEmpty()) {
                                if (list[0].linkMode == CONFIG_LINK_MODE_WN) {
                                    cableGateway = bean
                                    continue
                                }
                            }
                            wifiGateway = bean
                        }
                        // Writes whatever the gateway fields hold after the loop, including values
                        // kept from earlier calls; a gateway that is still null leaves its stored
                        // entry as it is.
                        if(cableGateway != null){
                            CacheUtils.setCacheData(cableGateway!!, CABLE_GATEWAY_TYPE_DATA)
                        }
                        if(wifiGateway != null){
                            CacheUtils.setCacheData(wifiGateway!!, WIFI_GATEWAY_TYPE_DATA)
                        }
                        callback.onSuccess(level1List)
                    } else {
                        callback.onError("data is null", "")
                    }
                } ?: callback.onError("data is null", "")

            }

            // On failure the stored level-one list is used, and the error reaches the caller only
            // when nothing is stored. Unlike the success path, no level-two or gateway data is
            // loaded here.
            override fun onError(errorMessage: String, errorCode: String) {
                val datas: List<CategoryLevelOneBean>? = CacheUtils.parseCacheArrayData(CATEGORY_LEVEL_1, CategoryLevelOneBean::class.java)
                if (datas == null) {
                    callback.onError(errorMessage, errorCode)
                } else {
                    level1List.clear()
                    // Keeps the parsed list when it is an ArrayList; any other List type yields an
                    // empty list, which the caller still receives through onSuccess.
                    level1List = datas as? ArrayList<CategoryLevelOneBean> ?: ArrayList()
                    callback.onSuccess(level1List)
                }
            }
        })
    }

    /**
     * Fetches level two for one level code. A null or empty result is reported as an error, so
     * nothing empty is cached from a fresh fetch.
     */
    private fun getDeviceLevelSecondDatas(levelCode: String, bizType: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>) {
        deviceLevelUseCase.getDeviceLevelSecondData(levelCode, bizType, object : IResultResponse<List<CategoryLevelTwoBean>> {
            override fun onSuccess(list: List<CategoryLevelTwoBean>?) {
                if (list == null || list.isEmpty()) {
                    callback.onError("data is null", "")
                } else {
                    level2Map.put(levelCode, list)
                    val cacheKey = CATEGORY_LEVEL_2 + levelCode
                    CacheUtils.setCacheData(list, cacheKey)
                    callback.onSuccess(list)
                }
            }

            // Falls back to the stored entry for this level code; a stored empty list still goes
            // to onSuccess because only null is checked.
            override fun onError(errorMessage: String, errorCode: String) {
                val cacheKey = CATEGORY_LEVEL_2 + levelCode
                val list: List<CategoryLevelTwoBean>? = CacheUtils.parseCacheArrayData(cacheKey, CategoryLevelTwoBean::class.java)
                if (list == null) {
                    callback.onError(errorMessage, errorCode)
                } else {
                    level2Map.put(levelCode, list)
                    callback.onSuccess(list)
                }
            }
        })
    }

    /**
     * Follows the level-two flow for one detail bean, with bizValue "abc" and bizType 2 producing
     * the stored key category_level_3_abc2.
     */
    private fun getDeviceLevelThirdDetailDatas(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        deviceLevelUseCase.getDeviceLevelThirdDetailData(bizType, bizValue, object : IResultResponse<CategoryLevelThirdBean> {
            override fun onSuccess(bean: CategoryLevelThirdBean?) {
                if (bean == null) {
                    callback.onError("data is null", "")
                } else {
                    val mapKey = bizValue + bizType
                    categoryMap.put(mapKey, bean)
                    val cacheKey = CATEGORY_LEVEL_3 + mapKey
                    CacheUtils.setCacheData(bean, cacheKey)
                    callback.onSuccess(bean)
                }
            }

            override fun onError(errorMessage: String, errorCode: String) {
                val mapKey = bizValue + bizType
                val cacheKey = CATEGORY_LEVEL_3 + mapKey
                val bean: CategoryLevelThirdBean? = CacheUtils.parseCacheData(cacheKey, CategoryLevelThirdBean::class.java)
                if (bean == null) {
                    callback.onError(errorMessage, errorCode)
                } else {
                    categoryMap.put(mapKey, bean)
                    callback.onSuccess(bean)
                }
            }
        })
    }


    /**
     * Clears only memory. CacheUtils entries remain, so the getCache readers and the error
     * fallbacks still find them.
     */
    override fun cleanMemoryCache() {
        level1List.clear()
        level2Map.clear()
        categoryMap.clear()
        cableGateway = null
        wifiGateway = null
    }

    /**
     * On a miss, loads the stored cable gateway into memory, so later
     * getMemoryCacheCableGatewayData calls see it.
     */
    override fun getCacheCableGatewayData(): CategoryLevelThirdBean? {
        if(cableGateway == null){
            cableGateway = CacheUtils.parseCacheData(CABLE_GATEWAY_TYPE_DATA, CategoryLevelThirdBean::class.java)
        }
        return cableGateway
    }

    /**
     * Unlike the gateway readers, this returns a stored level-one list without copying it into
     * level1List.
     */
    override fun getCacheFirstData(): List<CategoryLevelOneBean>? {
        if(level1List.isNotEmpty()){
            return level1List
        }
        return CacheUtils.parseCacheArrayData(CATEGORY_LEVEL_1, CategoryLevelOneBean::class.java)
    }

    /**
     * An empty in-memory list counts as a miss, and the stored result is not put back into
     * level2Map.
     */
    override fun getCacheSecondData(levelCode: String, bizType: Int): List<CategoryLevelTwoBean>? {
        val level2List = level2Map[levelCode]
        if(level2List != null && level2List.isNotEmpty()){
            return  level2List
        }
        val cacheKey = CATEGORY_LEVEL_2 + levelCode
        return CacheUtils.parseCacheArrayData(cacheKey, CategoryLevelTwoBean::class.java)
    }

    override fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        val mapKey = bizValue + bizType
        val thirdBean = categoryMap[mapKey]
        if(thirdBean != null){
            return thirdBean
        }
        val cacheKey = CATEGORY_LEVEL_3 + mapKey
        return CacheUtils.parseCacheData(cacheKey, CategoryLevelThirdBean::class.java)
    }

    override fun getCacheWifiGatewayData(): CategoryLevelThirdBean? {
        if(wifiGateway == null){
            wifiGateway = CacheUtils.parseCacheData(WIFI_GATEWAY_TYPE_DATA, CategoryLevelThirdBean::class.java)
        }
        return wifiGateway
    }

    /**
     * Passes straight through; this result is neither kept in memory nor stored.
     */
    override fun getDeviceLevelDefaultData(callback: IResultResponse<CategoryResultBean>) {
        deviceLevelUseCase.getDeviceLevelDefaultData(callback)
    }

    /**
     * Any non-empty level1List, whether from a fetch or an error fallback, ends the call without a
     * request.
     */
    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        if (level1List.isNotEmpty()) {
            callback.onSuccess(level1List)
        } else {
            getDeviceLevelFirstDatas(callback)
        }
    }

    /**
     * Only the level code selects the entry, so a second bizType for the same code gets the list
     * cached for the first one.
     */
    override fun getDeviceLevelSecondData(levelCode: String, bizType: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>) {
        val secondLevelList = level2Map[levelCode]
        if (secondLevelList.isNullOrEmpty()) {
            getDeviceLevelSecondDatas(levelCode, bizType, callback)
        } else {
            callback.onSuccess(secondLevelList)
        }
    }

    /**
     * A present map entry is returned without a request; there is no empty check because each
     * value is a single bean.
     */
    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        val keyStr = bizValue + bizType
        val thirdMap = categoryMap[keyStr]
        if(thirdMap == null){
            getDeviceLevelThirdDetailDatas(bizType, bizValue, callback)
        }else{
            callback.onSuccess(thirdMap)
        }
    }

    override fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean? {
        return cableGateway
    }

    /**
     * Returns the live list, never null; it is empty before any fetch and after cleanMemoryCache.
     */
    override fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>? {
        return level1List
    }

    override fun getMemoryCacheSecondData(levelCode: String, bizType: Int): List<CategoryLevelTwoBean>? {
        return level2Map[levelCode]
    }

    override fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        val keyStr = bizValue + bizType
        return categoryMap[keyStr]
    }

    override fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean? {
        return wifiGateway
    }

    /**
     * Sets memory and the stored entry together, so the getCache and getMemoryCache readers return
     * the same bean.
     */
    override fun setCacheCableGatewayData(bean: CategoryLevelThirdBean) {
        cableGateway = bean
        CacheUtils.setCacheData(bean, CABLE_GATEWAY_TYPE_DATA)
    }

    override fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean) {
        wifiGateway = bean
        CacheUtils.setCacheData(bean, WIFI_GATEWAY_TYPE_DATA)
    }

}
