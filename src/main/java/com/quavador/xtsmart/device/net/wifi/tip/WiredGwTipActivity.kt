/*
 * Shows a tip screen before wired-gateway pairing, with the next button locked until the checkbox
 * is ticked. Next routes to the network-config screen with isWiredGateway set to true and then
 * closes this screen, while back and prev only close it. No presenter is created.
 */
package com.quavador.xtsmart.device.net.wifi.tip

import android.os.Bundle
import android.widget.Button
import android.widget.CompoundButton

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.tuya.api.R
import unnamed.BasePresenter2
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/device/net/wifi/tip/WiredGwTipActivity")
class WiredGwTipActivity : BaseTitleActivity<BasePresenter2>() {

    @BindView(R.id.next)
    lateinit var next : Button

    override fun getContentLayoutResId(): Int {
        return R.layout.act_tip_wired_gw
    }

    override fun initPresenter(): BasePresenter2? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts disabled so the checkbox must be ticked first; checkChange then tracks the
        // checked state, so unticking disables it again.
        next.isEnabled = false
    }

    @OnCheckedChanged(R.id.checkbox)
    fun checkChange(button: CompoundButton?, b: Boolean) {
        next.isEnabled = b
    }

    @OnClick(R.id.back)
    fun back() {
        finish()
    }

    @OnClick(R.id.next)
    fun next() {
        //跳转到配网
        ARouter.getInstance().build("/device/net/wifi/config/NetConfigActivity").withBoolean("isWiredGateway", true).navigation()
        // Finishing after navigating removes the tip from the back stack, so leaving the config
        // screen does not return here.
        finish()
    }

    @OnClick(R.id.prev)
    fun prev() {
        finish()
    }

}
