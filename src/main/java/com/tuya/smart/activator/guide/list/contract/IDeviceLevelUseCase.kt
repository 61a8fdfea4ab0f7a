/*
 * Declares callback-based lookups for a three-level device category tree: the default bundle, the
 * level-one list, the level-two entries for a level code and biz type, and one level-three detail.
 * Results and failures arrive through IResultResponse instead of being returned.
 */
package com.tuya.smart.activator.guide.list.contract

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

interface IDeviceLevelUseCase {

    fun getDeviceLevelDefaultData(callback: IResultResponse<CategoryResultBean>)

    fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>)

    fun getDeviceLevelSecondData(levelCode: String, bizType: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>)

    fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>)


}
