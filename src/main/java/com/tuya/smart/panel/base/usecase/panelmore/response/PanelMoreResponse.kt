/*
 * Wraps the list item beans that a panel "more" use case returns.
 */
package com.tuya.smart.panel.base.usecase.panelmore.response

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.uispec.list.bean.IUIItemBean

open class PanelMoreResponse(var data: List<IUIItemBean>) : UseCase.ResponseValue {

}
