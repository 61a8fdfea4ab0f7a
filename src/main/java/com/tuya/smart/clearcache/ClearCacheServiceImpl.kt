/*
 * Implements the cache-clearing service by deleting a fixed set of cache folders and by reporting
 * their combined size. getCacheDir builds the list of paths, and both clearCache and getCacheSize
 * read that same list, so a folder added there is both measured and cleared.
 */
package com.tuya.smart.clearcache

import android.content.Context
import android.os.Environment
import com.tuya.smart.android.common.utils.FileUtil
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.clearcache.api.ClearCacheService
import unnamed.CacheDirectoryHelper
import java.io.File

class ClearCacheServiceImpl : ClearCacheService() {

    private fun doClearCache(context: Context) {
        getCacheDir(context).forEach {
            FileUtil.delete(File(it))
        }
    }

    private fun getCacheDir(context: Context): List<String> {
        val listPath = mutableListOf<String>()
        listPath.add("${CacheDirectoryHelper.getTuyaCacheDirectory()}/h5" )
        listPath.add("${CacheDirectoryHelper.getTuyaCacheDirectory()}/i18n")
        listPath.add(CacheDirectoryHelper.getTuyaDeletableCacheDirectory())
        listPath.add("${CacheDirectoryHelper.getInternalCacheDirectory(context, null).absolutePath}/splash")
        val extPath = Environment.getExternalStorageDirectory()
        listPath.add("${extPath.absolutePath}/Camera/Cache/")
        return listPath
    }

    override fun clearCache(mContext: Context?) {
        if (mContext == null) {
            // A null context is rejected here on the caller's thread, before any background work
            // is queued.
            throw IllegalArgumentException("Context must be a non-null value!!")
        }
        // Deletion runs on the io executor, so this returns before the folders are gone, and a
        // size read right after may still count them.
        ThreadEnv.io().execute{
            doClearCache(mContext)
        }
    }

    override fun getCacheSize(mContext: Context): String = CacheDirectoryHelper.getStorageSizeForM(
        getCacheDir(mContext)
    )

}
