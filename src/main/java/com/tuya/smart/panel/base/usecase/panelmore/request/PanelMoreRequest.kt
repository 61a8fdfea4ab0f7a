/*
 * Request values for the panel "more" use case: a context, a required device id, and an optional
 * panel name and position.
 */
package com.tuya.smart.panel.base.usecase.panelmore.request

import android.content.Context

import com.tuya.smart.arch.clean.UseCase

open class PanelMoreRequest(
        var ctx: Context,
        /**
         * 设备id
         */
        var devId: String,
        /**
         * 面板名称
         */
        var panelName: String?,
        /**
         * 面板位置
         */
        var panelPosition: String?) : UseCase.RequestValues {

}
