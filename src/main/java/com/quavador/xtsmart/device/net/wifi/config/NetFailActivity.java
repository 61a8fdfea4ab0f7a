/*
 * Shows a pairing-failure screen whose tip text changes for Zigbee sub-devices and whose retry
 * button closes the screen, returning to the previous one.
 */
package com.quavador.xtsmart.device.net.wifi.config;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;

import unnamed.BasePresenter2;

@Route(path = "/device/net/wifi/config/NetFailActivity")
public class NetFailActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    public TextView tipTv;

    @Autowired
    public boolean isZigbee;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_link_net_fail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the flag, the layout's own tip text stays.
        if (isZigbee){
            tipTv.setText("\u8bf7\u786e\u5b9a\u7f51\u5173\u662f\u5426\u8fde\u63a5\u6b63\u5e38");
        }
    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter is created; the screen only shows text and finishes.
        return null;
    }

    @OnClick(R.id.btn_retry)
    public void retry(){
        // Retry does no work here beyond finishing this screen.
        finish();
    }
}
