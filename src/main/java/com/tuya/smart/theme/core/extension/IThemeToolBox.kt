/*
 * Declares color-adjustment helpers and read-only checks of whether buttons, cards and alerts use
 * straight corners in the current theme.
 */
package com.tuya.smart.theme.core.extension

interface IThemeToolBox {

   fun blendColor(color: Int, other: Int): Int

   fun disableColor(color: Int): Int

   fun pressedColor(color: Int): Int

   fun greyColor(color: Int): Int

   fun isDarkColor(color: Int): Boolean

   fun isLightColor(color: Int): Boolean

   fun colorWithAlpha(color: Int, alpha: Float): Int

   fun isRectangularButton(): Boolean

   fun isRectangularCard(): Boolean

   fun isRectangularAlert(): Boolean
}
