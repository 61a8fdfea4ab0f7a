/*
 * Chooses which source builds the menu for a device or group detail page, then hands the request
 * to it. getMenuList stores the context first, because readJsonConfig opens the bundled asset
 * through it. If that asset holds a non-empty list under deviceDetail and enableJsonConfig is
 * true, the request goes to PanelMoreCloudSource; otherwise it goes to PanelMoreLocalSource.
 */
package com.tuya.smart.panel.base.data

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONReader
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.PanelMoreConfigBean
import com.tuya.smart.panel.base.data.source.IPanelMoreSource
import com.tuya.smart.panel.base.data.source.PanelMoreCloudSource
import com.tuya.smart.panel.base.data.source.PanelMoreLocalSource
import com.tuya.smart.uispec.list.bean.IUIItemBean

import java.io.InputStream
import java.io.InputStreamReader

open class PanelMoreRepositoryImpl : IPanelMoreRepository {
    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"

    lateinit var mContext: Context
    var mJsonConfigList: List<PanelMoreConfigBean>? = null

    /**
     * Setting this to false forces PanelMoreLocalSource even when the asset is valid; it is
     * checked on every getMenuList call.
     */
    var enableJsonConfig = true

    lateinit var iPanelMoreSource: IPanelMoreSource

    //提供json配置的支持 判断该json配置是否合法
    open fun readJsonConfig(): Boolean {
        // Any exception while opening or parsing leaves this false, so a missing or malformed
        // asset quietly selects the local source.
        var result = false
        try {
            val inputStream: InputStream = mContext.assets.open(JSON_FILE)
            val reader = JSONReader(InputStreamReader(inputStream, "utf-8"))

            val deviceDetailJson = reader.readString()
            val jsonObject = JSON.parseObject(deviceDetailJson)
            val configList = jsonObject.getString(JSON_LOCATION)


            val beanList = JSON.parseArray(configList, PanelMoreConfigBean::class.java)
            if (beanList.size > 0) {
                result = true
            }
        } catch (e: Exception) {
        }

        return result
    }

    override fun getMenuList(ctx: Context,
                             devId: String,
                             panelName: String?,
                             groupId: String?,
                             callback: ITuyaResultCallback<List<IUIItemBean>>?) {

        // This must run before readJsonConfig, which opens the asset through mContext.
        mContext = ctx

        val isLoadJsonConfig = readJsonConfig()

        //本地配置的优先级比较高
        iPanelMoreSource = if (isLoadJsonConfig&&enableJsonConfig) {
            PanelMoreCloudSource(ctx)
        } else {
            PanelMoreLocalSource(ctx)
        }

        // Base data is set before getMenuList because the source resolves the device or group from
        // these ids.
        iPanelMoreSource.setBaseData(devId,panelName,groupId)

        iPanelMoreSource.getMenuList(callback)
    }
}
