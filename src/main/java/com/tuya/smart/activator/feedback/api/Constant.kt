/*
 * Integer codes for the EZ and AP configuration ways, compared against FeedbackParam.configWay.
 */
package com.tuya.smart.activator.feedback.api

const val CONFIG_WAY_EZ = 1

const val CONFIG_WAY_AP = 2
