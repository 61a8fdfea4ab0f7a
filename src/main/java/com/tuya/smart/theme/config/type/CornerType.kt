/*
 * Two-valued corner style enum: STRAIGHT or ANGLE.
 */
package com.tuya.smart.theme.config.type

enum class CornerType {
    STRAIGHT,
    ANGLE
}
