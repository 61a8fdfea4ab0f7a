/*
 * Stores and reloads objects as JSON files under a deletable cache directory, using fastjson to
 * serialize and parse. Every read and write goes through getCacheFile, which joins the cache
 * directory, the given name, the version and the app's current language into one path. Changing
 * version or language therefore points at different files, leaving older ones unread. Reads return
 * null when the file is absent or fails to parse, and writes create the directory first.
 */
package com.tuya.smart.activator.guide.utils

import com.alibaba.fastjson.JSON
import com.tuya.smart.android.common.utils.TyCommonUtil
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.android.common.utils.FileUtil
import unnamed.CacheDirectoryHelper
import java.io.File

object CacheUtils {

    const val version = "2"

    private val CACHE_DT_PATH = "${File.separator}dt"

    /**
     * 获取缓存文件全路径
     */
    fun getCacheFile(pathName: String): String {
        // The parts are joined with no separator, so a pathName of "guide" with language "en"
        // gives <cache dir>/dt/guide2en.
        return "${getCachePath()}${pathName}$version${TyCommonUtil.getLang(TuyaSdk.getApplication())}"
    }

    fun getCachePath() = "${CacheDirectoryHelper.getTuyaDeletableCacheDirectory()}$CACHE_DT_PATH${File.separator}"

    fun isFileExist(pathName: String) = File(pathName).exists()

    fun <T> parseCacheArrayData(pathName: String, clazz: Class<T>): List<T>? {
        var result: List<T>? = null
        if (isFileExist(getCacheFile(pathName))) {
            val strData = FileUtil.readTxtFile(getCacheFile(pathName))
            try {
                result = JSON.parseArray(strData, clazz)
            } catch (e: Exception) {
                result = null
            }
        }
        return result
    }

    fun <T> parseCacheData(pathName: String, clazz: Class<T>): T? {
        var result: T? = null
        if(isFileExist(getCacheFile(pathName))){
            val strData = FileUtil.readTxtFile(getCacheFile(pathName))
            try {
                result = JSON.parseObject(strData, clazz)
            } catch (e: Exception) {
                result = null
            }
        }
        return result
    }

    fun setCacheData(obj: Any, pathName: String) {
        val file= File(getCachePath())
        if(!file.exists()){
            file.mkdirs()
        }
        // If the write fails, the whole dt directory is deleted, not just this one file.
        val isSuc =  FileUtil.byteToFile(JSON.toJSONBytes(obj),getCacheFile(pathName))
        if(!isSuc){
            FileUtil.delete(file)
        }
    }
}
