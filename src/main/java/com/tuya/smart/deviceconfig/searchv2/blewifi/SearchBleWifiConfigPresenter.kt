/*
 * Runs a two-step BLE Wi-Fi pairing screen for one device UUID. On construction it shows a Wi-Fi
 * chooser fragment and subscribes to the SDK event bus. A fragment-switch event with status 1004
 * supplies the SSID, password and token, and the presenter then swaps in the progress fragment.
 * The progress side later posts a ConfigProcessEventModel, which this presenter filters by UUID
 * and reports to the view. mSSID and mPASS are written by the switch handler and read by the
 * result handler, and onDestroy must run to unsubscribe.
 */
package com.tuya.smart.deviceconfig.searchv2.blewifi

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.auto.fragment.ScanConfigWifiChooseFragment
import com.tuya.smart.deviceconfig.base.eventbus.event.BleWifiConfigProcessEvent
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent
import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSwitchFragmentEventModel
import com.tuya.smart.deviceconfig.constant.TuyaConfigTypeEnum
import com.tuya.smart.deviceconfig.searchv2.blewifi.event.ConfigProcessEventModel
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.TuyaSdk
import unnamed.CacheStore

class SearchBleWifiConfigPresenter(
    val mView: Contract.View,
    val mUUID: String
) : BasePresenter(), DevConfigChangeFragmentEvent, BleWifiConfigProcessEvent {

    private var mSSID: String = ""
    private var mPASS: String = ""

    companion object {
        const val EXTRA_CONFIG_TYPE = "config_type"
        /**
         * Matched against the BLE manager's config flag for this UUID; a flag of 1 sets the 5G
         * bundle entry to true, and any other value sets it to false.
         */
        const val SUPPORT_5G = 1
    }


    init {
        val bundle = Bundle()
        bundle.putBoolean("is_support_5g_wifi",
            TuyaHomeSdk.getBleManager().getConfigDeviceFlag(mUUID) == SUPPORT_5G)
        bundle.putInt(EXTRA_CONFIG_TYPE, TuyaConfigTypeEnum.EZ.type)
        val fragment: Fragment = ScanConfigWifiChooseFragment()
        fragment.arguments = bundle
        mView.replaceFragment(fragment)

        // Subscribing after the chooser is shown means both onEvent handlers can fire from here
        // until onDestroy.
        TuyaSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSdk.getEventBus().unregister(this)
    }

    override fun onEvent(model: ConfigProcessEventModel) {
        // The bus is shared, so results for other devices are ignored.
        if (mUUID != model.getUUID()) {
            return
        }
        if (model.getConfigStatus() === ConfigProcessEventModel.CONFIG_STATUS.SUCCESS) {
            // Caching needs both values, so a success before any switch event, or with an empty
            // SSID or password, stores nothing; the key is the prefix plus the SSID, giving one
            // entry per network.
            if (!TextUtils.isEmpty(mPASS) && !TextUtils.isEmpty(mSSID)) {
                CacheStore.set("TY_WIFI_PASSWD" + mSSID, mPASS)
            }
            mView.onConfigResult(true, model.getDevId(), model.getDeviceName(), mUUID)
        } else {
            mView.onConfigResult(false, model.getDevId(), model.getDeviceName(), mUUID, model.getErrorBean())
        }
    }

    override fun onEventMainThread(model: DevConfigSwitchFragmentEventModel) {
        if (model.getSwitchStatus() == 1004) {
            val bundle: Bundle? = model.getBundle()
            if (bundle != null) {
                // Missing values fall back to empty strings, so onEvent's emptiness check skips
                // caching for them.
                mSSID = bundle.getString("extra_key_ssid") ?: ""
                mPASS = bundle.getString("extra_key_pwd") ?: ""
                // The token may be null and is forwarded unchanged.
                val token: String? = bundle.getString("extra_key_token")
                val bundleTemp = Bundle()
                bundleTemp.putString("INTENT_CONFIG_DEV_SSID", mSSID)
                bundleTemp.putString("INTENT_CONFIG_DEV_PASSWORD", mPASS)
                bundleTemp.putString("INTENT_CONFIG_DEV_TOKEN", token)
                bundleTemp.putString("key_uuid", mUUID)
                val fragment: Fragment = SearchBleWifiConfigProgressFragment()
                fragment.arguments = bundleTemp
                mView.replaceFragment(fragment)
            }
        }
    }
}
