/*
 * Turns panel "more" menu entries into list item beans and then removes an "other" section heading
 * that has no clickable rows after it. menu2IUIItemBean walks the menu list once and picks an item
 * type for each entry from its tag, menu type, subtitle and click flag. All header-tagged entries
 * are merged into one shared header item. The finished list is then passed to filter, which scans
 * it from the end.
 */
package com.tuya.smart.panel.base.utils

import android.os.Bundle
import android.text.TextUtils

import com.tuya.smart.panel.R
import com.tuya.smart.panel.base.bean.IMenuBean
import com.tuya.smart.panel.base.bean.RemoveEnum
import com.tuya.smart.panel.base.bean.ThirdControlBean
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag
import com.tuya.smart.panel.base.view.plug.header.HeaderViewBean
import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalListBean
import com.tuya.smart.panel.base.view.plug.subtitle.SubtitleClickableBean2
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.plug.empty.EmptyBean
import com.tuya.smart.uispec.list.plug.text.TextBean
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextBean
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingTextBean
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextBean

import java.util.concurrent.CopyOnWriteArrayList

object DataTransferUtil {
    /**
     *  如果没有高级配置，那“其他”选项分组不显示
     * @param datas ArrayList<IUIItemBean>
     */
    fun filter(datas: ArrayList<IUIItemBean>) {
        // The removal happens on this copy, and the loop breaks right after it, so no index still
        // to be visited ever shifts. The result is written back into datas at the end.
        val copyArray = CopyOnWriteArrayList<IUIItemBean>()
        copyArray.addAll(datas)
        val len = copyArray.size
        val size = len - 1
        var isNotFoundAdvance = true
        val range = size downTo (0) step 1
        for (i in range) {
            val bean = copyArray[i]
            // Only ClickableTextBean or SubTitleClickableBean instances count as section content.
            // Example: for [X, otherHeading, Y], where Y is neither type, the heading at index 1
            // is removed, giving [X, Y].
            if (bean is ClickableTextBean || bean is SubTitleClickableBean) {
                isNotFoundAdvance = false
            } else if (bean is SubHeadingTextBean) {
                if (PanelMoreConfigTag.TAG_OTHER_SECTION.equals(bean.tag)) {
                    if (isNotFoundAdvance) copyArray.removeAt(i)
                    break
                }
            }
        }
        datas.clear()
        datas.addAll(copyArray)
    }

    fun menu2IUIItemBean(menuBeanList: List<IMenuBean>): List<IUIItemBean> {
        val panelMoreUIItemBeanList = ArrayList<IUIItemBean>()
        // One header instance collects the icon, name and position from every header-tagged entry,
        // so a later entry overwrites an earlier value for the same target.
        val headerBean = HeaderViewBean()
        for (bean in menuBeanList) {
            if (bean.tag.equals(PanelMoreConfigTag.TAG_HEADER)) {
                // header
                if (bean.target.toInt() == R.id.action_show_dev_img) {
                    headerBean.iconUrl = bean.subTitle
                } else if (bean.target.toInt() == R.id.action_rename) {
                    headerBean.devName = bean.subTitle
                } else if (bean.target.toInt() == R.id.action_dev_position) {
                    headerBean.devPosition = bean.subTitle
                }
                // The header is added once, at the position of the first header-tagged entry;
                // later header entries only fill in its fields.
                if (!panelMoreUIItemBeanList.contains(headerBean)) {
                    headerBean.id = R.id.rl_panel_edit_device_rl
                    panelMoreUIItemBeanList.add(headerBean)
                }
            } else {
                // Branch order decides the item type. The subheading menu type and the fixed tags
                // are tested before the subtitle and click fallbacks. An entry that matches no
                // branch produces no item.
                if (bean.menuTypeEnum == IMenuBean.MenuTypeEnum.SUBHEADING) {
                    // A Boolean false in data hides this heading; any other data keeps it.
                    if (bean.data is Boolean && !(bean.data as Boolean)) continue
                    val sectionTitleBean = SubHeadingTextBean()
                    sectionTitleBean.tag = bean.tag
                    sectionTitleBean.text = bean.title
                    panelMoreUIItemBeanList.add(sectionTitleBean)
                } else if (bean.tag.equals(PanelMoreConfigTag.TAG_THIRD_CONTROL)) {
                    if (bean.data == null) continue
                    val horizontalListBean = HorizontalListBean()
                    // This is an unchecked cast, so data must be a list of ThirdControlBean.
                    horizontalListBean.list = bean.data as List<ThirdControlBean>
                    panelMoreUIItemBeanList.add(horizontalListBean)
                } else if (bean.tag == PanelMoreConfigTag.TAG_OFFLINE_REMIND) {
                    if (bean.data != null && bean.data is Boolean && !(bean.data as Boolean)) continue
                    val switchTextBean = SwitchTextBean()
                    // The switch is shown on only when switchMode equals 1.
                    switchTextBean.isOpen = (if (bean.switchMode == 1) true else false)
                    switchTextBean.text = bean.title
                    switchTextBean.tag = bean.tag
                    panelMoreUIItemBeanList.add(switchTextBean)
                } else if (bean.tag.equals(PanelMoreConfigTag.TAG_REMOVE)) {
                    val removeBtn: TextBean = ButtonTextBean()
                    removeBtn.text = bean.title
                    removeBtn.id = bean.target.toInt()
                    // data must be a RemoveEnum, and its string form becomes the tag.
                    removeBtn.tag = (bean.data as RemoveEnum).toString()
                    panelMoreUIItemBeanList.add(removeBtn)
                } else if (bean.tag == PanelMoreConfigTag.TAG_OTA) {
                    val clickableTextBean = SubtitleClickableBean2()
                    clickableTextBean.text = bean.title
                    clickableTextBean.subTitle = bean.subTitle
                    clickableTextBean.tag = bean.tag
                    clickableTextBean.id = bean.target.toInt()
                    // hasNew keeps its default value unless data holds a Boolean.
                    if (bean.data != null) {
                        val hasNew = bean.data as Boolean
                        clickableTextBean.hasNew = hasNew
                    }
                    panelMoreUIItemBeanList.add(clickableTextBean)
                } else if (bean.tag == PanelMoreConfigTag.TAG_EMPTY) {
                    val emptyBean = EmptyBean()
                    if (bean.data != null) {
                        val heightDp = bean.data as Int
                        emptyBean.heightDp = heightDp
                    }
                    panelMoreUIItemBeanList.add(emptyBean)
                } else if (bean.tag.equals(PanelMoreConfigTag.TAG_DEV_FROM)) {
                    val clickableTextBean = SubTitleClickableBean()
                    clickableTextBean.text = bean.title
                    clickableTextBean.subTitle = bean.subTitle
                    clickableTextBean.tag = bean.tag
                    clickableTextBean.id = bean.target.toInt()
                    panelMoreUIItemBeanList.add(clickableTextBean)
                } else if (!TextUtils.isEmpty(bean.subTitle)) {
                    val clickableTextBean = SubTitleClickableBean()
                    clickableTextBean.text = bean.title
                    clickableTextBean.subTitle = bean.subTitle
                    clickableTextBean.tag = bean.tag
                    clickableTextBean.id = bean.target.toInt()
                    panelMoreUIItemBeanList.add(clickableTextBean)
                } else if (bean.isClick) {
                    // A Boolean false in data hides the row; null or non-Boolean data keeps it.
                    if (bean.data != null && bean.data is Boolean && !(bean.data as Boolean)) continue
                    val clickableTextBean: TextBean = ClickableTextBean()
                    clickableTextBean.text = bean.title
                    clickableTextBean.tag = bean.tag
                    clickableTextBean.id = bean.target.toInt()
                    val bundle = Bundle()
                    // For the web action, data must be the URL string; every other action gets an
                    // empty bundle.
                    if (clickableTextBean.id == R.id.action_goto_web) {
                        bundle.putString("url", bean.data as String)
                    }
                    clickableTextBean.bundle = bundle
                    panelMoreUIItemBeanList.add(clickableTextBean)
                }
            }
        }
        // Filtering runs last, on the fully built list, so the "other" heading check sees every
        // row in its final order.
        filter(panelMoreUIItemBeanList)
        return panelMoreUIItemBeanList
    }
}
