/*
 * Declares a theme provider that loads a theme by name and resolves colors, foreground colors,
 * dimensions and font names from a ThemeType, using either its own themeBean or a ThemeBean passed
 * in.
 */
package com.tuya.smart.theme.config

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.type.ThemeType

interface IThemeConfig {
    fun loadTheme(name: String)
    fun getThemeColor(type: ThemeType): Int
    fun getThemeColor(type: ThemeType, themeBean: ThemeBean): Int
    fun getThemeForegroundColor(type: ThemeType, value: Int) : Int
    fun getThemeForegroundColor(type: ThemeType, foreground: ThemeType) : Int
    fun getThemeForegroundColor(type: ThemeType, foreground: ThemeType, themeBean: ThemeBean) : Int
    fun getDimen(type: ThemeType): Int
    fun getFont(type: ThemeType): String
    fun getDefaultLightThemeBean(): ThemeBean
    fun getDefaultDarkThemeBean(): ThemeBean
    val themeBean: ThemeBean
}
