/*
 * Builds a popup that lists setup modes, marks one as selected and reports when the user picks a
 * different one. The constructor wraps each mode with a selection flag in `mConfigModes`, the list
 * that `ChangeConfigWayAdapter` shares. Changing `selectedIndex` moves the flag and redraws the
 * list. `show` measures the inflated content, creates a new PopupWindow at that size next to an
 * anchor, and dims the activity until it is dismissed. A row click updates the selection, calls
 * the outside listener only when the row differs from the current one, and then dismisses the
 * current popup.
 */
package com.tuya.smart.deviceconfig.base.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.extension.dp2px
import com.tuya.smart.deviceconfig.utils.applyDim
import com.tuya.smart.deviceconfig.utils.clearDim
import com.tuya.smart.deviceconfig.viewutil.DividerItemDecoration
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.DrawableUtils

class SwitchConfigWayWindow @JvmOverloads constructor(
    val context: Context,
    configModes: List<ConfigMode>,
    selectedIndex: Int = 0
) {

    data class ConfigMode(
        val title: String,
        val desc: String,
        val linkMode: Int
    )

    data class ConfigModeWrap(
        val model: ConfigMode,
        var isSelected: Boolean
    )

    private var mPopupWindow: PopupWindow? = null
    private val mRootView =
        View.inflate(context, R.layout.config_wifi_change_config_way_popup_window, null)

    /**
     * Every wrapper starts unselected; `init` then flags the one at `selectedIndex`.
     */
    private fun convertToWrapList(list: List<ConfigMode>): List<ConfigModeWrap> {
        val result = ArrayList<ConfigModeWrap>()
        for (mode in list) {
            result.add(ConfigModeWrap(mode, false))
        }
        return result
    }

    private val mConfigModes = ArrayList<ConfigModeWrap>()
    private val mAdapter = ChangeConfigWayAdapter(mConfigModes)

    init {
        mConfigModes.addAll(convertToWrapList(configModes))
        // `selectedIndex` must be a valid index into `configModes`, so an empty list or an
        // out-of-range index throws here.
        mConfigModes[selectedIndex].isSelected = true
        mRootView.findViewById<LinearLayout>(R.id.linearLayout).background =
            ContextCompat.getDrawable(
                context,
                R.drawable.config_wifi_change_config_way_popup_window_bg
            )?.let { DrawableUtils.tintDrawable(it, TyTheme.b3) }

        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).layoutManager =
            LinearLayoutManager(context)

        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).addItemDecoration(
            DividerItemDecoration(DividerItemDecoration.VERTICAL)
        )

        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).adapter = mAdapter
        mAdapter.setOnClickListener(object : (Int) -> Unit {
            override fun invoke(position: Int) {
                // Clicking the row that is already selected only closes the popup and doesn't
                // notify the listener.
                if (position != this@SwitchConfigWayWindow.selectedIndex) {
                    this@SwitchConfigWayWindow.selectedIndex = position
                    mListener?.invoke(position)
                }
                mPopupWindow?.dismiss()
            }
        })
    }

    private var mListener: ((position: Int) -> Unit)? = null
    fun setOnClickListener(listener: (position: Int) -> Unit) {
        mListener = listener
    }

    /**
     * The setter clears the flag at the old index before `field` is overwritten, so exactly one
     * wrapper stays flagged. For example, going from 0 to 2 unflags entry 0, flags entry 2 and
     * redraws.
     */
    var selectedIndex: Int = selectedIndex
        set(value) {
            mConfigModes[field].isSelected = false
            mConfigModes[value].isSelected = true
            mAdapter.notifyDataSetChanged()
            field = value
        }

    fun show(anchor: View) {
        // Measuring with 0 for both specs (UNSPECIFIED) gives the list its natural size. An extra
        // 11dp is added to the height below.
        mRootView.measure(0, 0)
        val measuredWidth = mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredWidth

        val measuredHeight =
            mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredHeight + dp2px(
                11,
                context
            )
        // The same root view is reused on every show, and a view can have only one parent, so it
        // is detached from the previous popup first.
        if (mRootView.parent is ViewGroup) {
            (mRootView.parent as ViewGroup).removeView(mRootView)
        }
        val popupWindow = PopupWindow(
            measuredWidth,
            measuredHeight
        )
        popupWindow.contentView = mRootView
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // `context` must be an Activity here, or the cast throws.
        val rootView = (context as Activity).window.decorView.rootView as ViewGroup
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        popupWindow.showAsDropDown(
            anchor,
            -(measuredWidth + anchor.width - dp2px(25, context)),
            dp2px(25, context)
        )
        // The background stays dimmed while the popup is shown
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                rootView.clearDim()
            }
        })
        rootView.applyDim(0.5f)
        // The popup is stored so a row click can dismiss it. Each call to `show` replaces it with
        // a new one.
        mPopupWindow = popupWindow
    }
}
