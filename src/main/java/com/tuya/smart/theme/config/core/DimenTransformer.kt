/*
 * Maps corner-radius theme types to integer sizes, choosing the straight or angled size from the
 * corner style stored in a ThemeBean. A fixed table is filled once when the object initializes,
 * keyed by style prefix plus enum name. getDimen picks which corner field of the bean to read for
 * the given type, then looks up the matching key.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.CornerType
import com.tuya.smart.theme.config.type.ThemeType
import java.util.LinkedHashMap
import java.util.Locale

object DimenTransformer {
    private val angleKeyPrefix = "angle"
    private val straightKeyPrefix = "straight"
    /**
     * Written only in init: every straight entry is 4, and the angle entries range from 4 up to
     * 32.
     */
    private val cornerConfig: MutableMap<String, Int> = LinkedHashMap()

    init {
        cornerConfig[getConfigKey(ThemeType.C1, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1, false)] = 32

        cornerConfig[getConfigKey(ThemeType.C1_1, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1_1, false)] = 24

        cornerConfig[getConfigKey(ThemeType.C1_2, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1_2, false)] = 20

        cornerConfig[getConfigKey(ThemeType.C1_3, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C1_3, false)] = 15

        cornerConfig[getConfigKey(ThemeType.C2, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C2, false)] = 16

        cornerConfig[getConfigKey(ThemeType.C3_1, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_1, false)] = 16

        cornerConfig[getConfigKey(ThemeType.C3_2, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_2, false)] = 12

        cornerConfig[getConfigKey(ThemeType.C3_3, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_3, false)] = 8

        cornerConfig[getConfigKey(ThemeType.C3_4, true)] = 4
        cornerConfig[getConfigKey(ThemeType.C3_4, false)] = 4
    }

    /**
     * For example, C2 with isStraight true gives "straight_C2", and with false gives "angle_C2".
     */
    private fun getConfigKey(type: ThemeType, isStraight: Boolean): String {
        return if (isStraight) "${straightKeyPrefix}_${type.name}"
        else "${angleKeyPrefix}_${type.name}"
    }

    /**
     * The comparison ignores case, so null or any value other than the straight name counts as
     * angled.
     */
    private fun isStraight(cornerType: String?): Boolean {
        return cornerType?.toLowerCase(Locale.ROOT) ==
                CornerType.STRAIGHT.name.toLowerCase(Locale.ROOT)
    }

    fun getDimen(type: ThemeType, themeBean: ThemeBean): Int {
        val cornerType = when(type) {
            ThemeType.C1,
            ThemeType.C1_1,
            ThemeType.C1_2,
            ThemeType.C1_3 -> {
                themeBean.corner.buttonCornerType
            }
            ThemeType.C2 -> {
                themeBean.corner.alertCornerType
            }
            ThemeType.C3_1,
            ThemeType.C3_2,
            ThemeType.C3_3,
            ThemeType.C3_4 -> {
                themeBean.corner.cardCornerType
            }
            else -> {
                // Any other type, such as APP_FONT, is rejected rather than given a size.
                throw UnsupportedConfigException("Unsupported config type: ${type.name}")
            }
        }

        val key = getConfigKey(type, isStraight(cornerType))
        // Every accepted type has both keys in the table, so the 0 fallback is not reached. For
        // example, C3_3 with a card style of "straight" gives 4, and any other style gives 8.
        return cornerConfig[key] ?: 0
    }

}
