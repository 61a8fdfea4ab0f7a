/*
 * Factory contract for background colors: twelve B methods and CustomColor each return a
 * ColorTextBlender for resolving text colors, and twelve matching Int properties expose the raw
 * colors.
 */
package com.tuya.smart.theme.core.color

interface IColorBackgroundBlender {

    fun B1(): ColorTextBlender
    fun B1_2(): ColorTextBlender
    fun B2(): ColorTextBlender
    fun B2_2(): ColorTextBlender
    fun B3(): ColorTextBlender
    fun B3_2(): ColorTextBlender
    fun B4(): ColorTextBlender
    fun B4_2(): ColorTextBlender
    fun B5(): ColorTextBlender
    fun B5_2(): ColorTextBlender
    fun B6(): ColorTextBlender
    fun B6_2(): ColorTextBlender
    fun CustomColor(color:Int): ColorTextBlender

    val b1: Int
    val b1_2: Int
    val b2: Int
    val b2_2: Int
    val b3: Int
    val b3_2: Int
    val b4: Int
    val b4_2: Int
    val b5: Int
    val b5_2: Int
    val b6: Int
    val b6_2: Int

}
