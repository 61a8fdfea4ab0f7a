package com.tuya.smart.activator.guide.categorysearch

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

/**
 * Searches start at page 1 with 20 results per page by default. Overriding members inherit these
 * defaults and cannot redeclare them.
 */
interface ICategorySearch {

    /**
     *设备搜索
     * @param searchKey 需要搜索的关键词
     * @param page 加载页码
     * @param pageSize 每页返回的结果数
     */
    fun search(searchKey: String, page: Int = 1, pageSize: Int = 20, resultCall: IResultResponse<TyPageSearchBean>)

    /**
     *是否支持多语言
     *
     */
    fun isSupportMultiLang(supportCall: (Boolean) -> Unit)
}
