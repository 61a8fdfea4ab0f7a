/*
 * Pager adapter that turns a list of step beans into one ResetDeviceStepFragment per step. All
 * fragments are built up front in init rather than on demand. Each fragment's arguments carry its
 * step, whether it is the first or last step, the video url and the link mode.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceStepFragment

class ResetFragmentAdapter(
    fragmentManager: FragmentManager,
    private val models: List<LinkModeStepBean>,
    private val url: String,
    private val linkMode: Int) : FragmentPagerAdapter(fragmentManager) {

    private val mFragmentMap: SparseArray<ResetDeviceStepFragment> = SparseArray()
    private val mFragments: MutableList<ResetDeviceStepFragment> = mutableListOf()

    init {
        var i = 0
        models.forEach {
            val fragment = ResetDeviceStepFragment()
            val bundle = Bundle()
            bundle.putSerializable("model", it)
            // With three steps, index 0 gets isFirst true and index 2 gets isLast true, while a
            // single step gets both.
            bundle.putBoolean("isFirst", i == 0)
            bundle.putBoolean("isLast", i == models.size - 1)
            bundle.putString("video_url", url)
            bundle.putInt("link_mode", linkMode)
            fragment.arguments = bundle
            mFragmentMap.put(i, fragment)
            mFragments.add(fragment)
            i++
        }
    }

    /**
     * Clears only the position map that getItem reads from, while getFragments still returns the
     * list.
     */
    fun destroy() {
        mFragmentMap.clear();
    }

    override fun getCount(): Int {
        return models.size
    }

    public fun getFragments(): List<ResetDeviceStepFragment> {
        return mFragments
    }

    override fun getItem(i: Int): Fragment {
        return mFragmentMap.get(i)
    }
}
