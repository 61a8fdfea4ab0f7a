/*
 * Prepares the theme configuration at startup. It copies the bundled assets file
 * tyTheme/ui_theme_config.json to the path returned by TyThemeTool.getThemeConfigPath. It then
 * reads that file back as UTF-8 and passes the text to ThemeConfig.loadTheme. If the text is
 * empty, it uses the default light theme serialized with fastjson instead.
 */
package com.tuya.smart.theme

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.core.TyThemeTool
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset

object TyThemeInitializer {

    // 创建保存主题配置的文件, tyTheme/ui_theme_config.json
    private fun createConfigFile(context: Context): File {
        // Both the directory and the file are created only when absent, so repeated calls keep
        // existing content.
        val tyThemeFile = File(context.filesDir, "tyTheme")
        if(!tyThemeFile.exists()) {
            tyThemeFile.mkdirs()
        }
        val configFile = File(tyThemeFile, "ui_theme_config.json")
        if(!configFile.exists()) {
            configFile.createNewFile()
        }
        return configFile
    }

    fun init(context: Context?) {
        // With a null context, init does nothing and no theme is loaded.
        if(context == null) return
        val configFile = File(TyThemeTool.getThemeConfigPath(context))
        // The returned file is ignored; the copy below writes to the path from getThemeConfigPath.
        createConfigFile(context)
        // 获取assets下的主题配置文件
        try {
            val inputStream = context.assets.open("tyTheme/ui_theme_config.json")
            val data = inputStream.readBytes()
            configFile.writeBytes(data)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // 解析主题配置
        val configDataStr = String(configFile.readBytes(), Charset.forName("UTF-8"))
        var data = configDataStr
        // An empty config, for example when no asset was copied and nothing was saved earlier,
        // falls back to the default light theme JSON.
        if(TextUtils.isEmpty(configDataStr))  {
            data = JSON.toJSONString(ThemeConfig.defaultLightThemeBean)
        }
        ThemeConfig.loadTheme(data)
    }
}
