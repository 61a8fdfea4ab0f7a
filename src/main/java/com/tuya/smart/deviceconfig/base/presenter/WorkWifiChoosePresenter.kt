/*
 * Presenter for the work Wi-Fi choose screen that adds nothing beyond BasePresenter.
 */
package com.tuya.smart.deviceconfig.base.presenter

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.contract.WorkWifiChooseContract

open class WorkWifiChoosePresenter : BasePresenter(), WorkWifiChooseContract.Presenter
