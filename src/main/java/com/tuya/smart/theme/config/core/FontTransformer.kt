/*
 * Returns the bean's app or bold font name for the two font types, and an empty string for a null
 * field or any other type.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.type.ThemeType

object FontTransformer {

    fun getFont(type: ThemeType, themeBean: ThemeBean): String {
        return when (type) {
            ThemeType.APP_FONT -> themeBean.font.appFont ?: ""
            ThemeType.APP_BOLD_FONT -> themeBean.font.appBoldFont ?: ""
            else -> ""
        }
    }

}
