/*
 * Exception type that carries only a message string.
 */
package com.tuya.smart.theme.config.exception

class UnsupportedConfigException(msg:String) : Exception(msg) {
}
