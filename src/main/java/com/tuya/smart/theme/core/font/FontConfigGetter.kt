/*
 * Supplies the theme's app font name and maps a family name to a bundled .ttf path.
 */
package com.tuya.smart.theme.core.font

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class FontConfigGetter : IFontConfigGetter{

    override fun getFontName(): String {
        return ThemeConfig.getFont(ThemeType.APP_FONT)
    }

    override fun getFontPath(familyName: String): String {
        // An empty name yields an empty path rather than "tyTheme/.ttf".
        if (familyName == "") return ""

        return "tyTheme/$familyName.ttf"
    }
}
