// Stand-in for the IoT cloud SDK's device panel (not served; the real one is a React Native page of
// the product): shows the device's name and state, and its "more" button asks the bundles' router
// for the target "panelMore" with the device id, which the app serves with its own page.
package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class PanelActivity extends Activity {
    static final String EXTRA_DEV_ID = "extra_panel_dev_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(device == null ? devId : device.getName());
        layout.addView(name);
        TextView state = new TextView(this);
        state.setText(device != null && device.getIsOnline() ? "在线" : "离线");
        layout.addView(state);
        Button more = new Button(this);
        more.setText("更多");
        more.setOnClickListener(v -> {
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.target = "panelMore";
            urlBuilder.params.putString(EXTRA_DEV_ID, devId);
            TuyaWrapper.execute(urlBuilder);
        });
        layout.addView(more);
        setContentView(layout);
    }
}
