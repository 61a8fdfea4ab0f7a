/*
 * Declares lookups for a panel's base-info menu, by numeric or string id, and for its UI menu
 * list.
 */
package com.tuya.smart.panel.base.model

import com.tuya.smart.panel.base.bean.MenuBean
import com.tuya.smart.uispec.list.bean.IUIItemBean

interface IPanelMoreModel {
    fun getBaseInfo(id: Long): ArrayList<MenuBean>

    fun getBaseInfo(id: String) : ArrayList<MenuBean>

    fun getMenuList(gwId: String?, t: String, cId: String): List<IUIItemBean>

}
