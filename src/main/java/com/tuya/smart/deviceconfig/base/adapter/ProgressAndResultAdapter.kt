/*
 * Pager adapter with exactly two pages. Position 0 shows ConfigProgressFragment and any other
 * position shows DeviceWifiBindSuccessFragment, each built from the same bundle passed to the
 * constructor.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tuya.smart.deviceconfig.base.fragment.ConfigProgressFragment
import com.tuya.smart.deviceconfig.base.fragment.DeviceWifiBindSuccessFragment

class ProgressAndResultAdapter(
    fragmentManager: FragmentManager,
    val bundle: Bundle?
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(i: Int): Fragment {
        return if (i == 0)
            ConfigProgressFragment.getFragment(bundle)
        else
            DeviceWifiBindSuccessFragment.getFragment(bundle)
    }

    override fun getCount(): Int {
        return 2
    }

}
