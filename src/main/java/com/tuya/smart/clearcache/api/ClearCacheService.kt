package com.tuya.smart.clearcache.api

import android.content.Context
import com.tuya.smart.api.service.MicroService

/**
 * 清除缓存服务
 *
 */
abstract class ClearCacheService : MicroService() {
    /**
     * 清除缓存
     *
     * @param context 上下文
     */
    abstract fun clearCache(context: Context?)

    /**
     * 获取缓存大小
     *
     * @param context 上下文
     */
    abstract fun getCacheSize(context: Context): String
}
