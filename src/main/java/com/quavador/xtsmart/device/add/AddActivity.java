/*
 * Builds the two category rows in code, and the adapter reports taps to onDeviceTypeClicked, which
 * starts the flow for the tapped type. Three types open routes through ARouter. The wired gateway
 * opens its screen with an explicit Intent. Zigbee asks the presenter for gateways and continues
 * through the DeviceAddView callbacks: showZigbeeGate lets the user choose a gateway and opens the
 * tip screen with its id, and showNoZigbeeGateTip only shows a toast.
 */
package com.quavador.xtsmart.device.add;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.bean.DeviceCategory;
import com.quavador.xtsmart.bean.DeviceType;
import com.quavador.xtsmart.bean.DeviceTypeAdapterBean;
import com.quavador.xtsmart.device.net.wifi.tip.WiredGwTipActivity;
import com.quavador.xtsmart.widget.ZigbeeSelectWindow;
import com.tuya.api.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AddDevicePresenter;
import unnamed.DeviceAddView;
import unnamed.ZigbeeGatePresenter;

/**
 * The add-device entry: the device categories with their device types; each type opens the pairing
 * flow that serves it.
 */
@Route(path = "/device/add/AddActivity")
public class AddActivity extends BaseActivity<AddDevicePresenter> implements DeviceAddView {

    public RecyclerView recyclerView;
    public ZigbeeSelectWindow zigbeeSelectWindow;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_add_device;
    }

    @Override
    public AddDevicePresenter initPresenter() {
        // The presenter holds this activity as its view; its query results come back through the
        // DeviceAddView methods below.
        return new ZigbeeGatePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view, so the findViewById calls below find the views.
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerview);
        List<DeviceTypeAdapterBean> beans = new ArrayList<>();
        // The order of the rows, and of the types within each row, is the order handed to
        // DeviceTypeAdapter.
        beans.add(new DeviceTypeAdapterBean(DeviceCategory.CENTRAL_CONTROL, Arrays.asList(DeviceType.SPEAKER_BLE, DeviceType.SPEAKER_QR)));
        beans.add(new DeviceTypeAdapterBean(DeviceCategory.TUYA_DEVICE,
                Arrays.asList(DeviceType.WIFI_DEVICE, DeviceType.ZIGBEE_SUB_DEVICE, DeviceType.WIRED_GATEWAY)));
        DeviceTypeAdapter adapter = new DeviceTypeAdapter(beans);
        // The category is dropped because every type belongs to exactly one category.
        adapter.setOnClickListener((category, deviceType) -> onDeviceTypeClicked(deviceType));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void onDeviceTypeClicked(DeviceType deviceType) {
        switch (deviceType) {
            case SPEAKER_BLE:
                ARouter.getInstance().build("/device/net/ble/PrepareConfigurationActivity").navigation();
                break;
            case SPEAKER_QR:
                ARouter.getInstance().build("/device/net/scan/SweepCodeBindingActivity").navigation();
                break;
            case WIFI_DEVICE:
                ARouter.getInstance().build("/device/net/wifi/input/WiFiInputActivity").navigation();
                break;
            case ZIGBEE_SUB_DEVICE:
                // Opens nothing directly; showZigbeeGate and showNoZigbeeGateTip are the view
                // callbacks for this query.
                presenter.queryZigBee();
                break;
            case WIRED_GATEWAY:
                // a Kotlin screen: its @Route is not in the route tables that the Java build generates
                startActivity(new Intent(this, WiredGwTipActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showZigbeeGate(List<DeviceBean> gateways) {
        // A new window is made for each result and filled with that result's gateway list.
        zigbeeSelectWindow = new ZigbeeSelectWindow(this);
        zigbeeSelectWindow.setData(gateways);
        zigbeeSelectWindow.setListener(new ZigbeeSelectWindow.SelectListener() {
            @Override
            public void cancel() {
                zigbeeSelectWindow.dismiss();
            }

            @Override
            public void ok(DeviceBean dev) {
                // A null device means no gateway was chosen; the window stays open so the user can
                // pick one.
                if (dev == null) {
                    showToast("请选择网关");
                    return;
                }
                zigbeeSelectWindow.dismiss();
                // Passes isZigbee true and the chosen gateway's device id as gwId to the tip
                // screen.
                ARouter.getInstance()
                        .build("/device/net/wifi/tip/AddDeviceTipActivity")
                        .withBoolean("isZigbee", true)
                        .withString("gwId", dev.getDevId())
                        .navigation();
            }
        });
        zigbeeSelectWindow.show();
    }

    @Override
    public void showNoZigbeeGateTip() {
        // Only a toast is shown; the user stays on this screen.
        showToast("请先添加网关");
    }
}
