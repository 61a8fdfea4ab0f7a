/*
 * Device detail screen serving two backends chosen by isTuyaDevice: Tuya devices go through
 * TuyaHomeSdk and an ITuyaDevice handle, and other devices go through DcaSdk with a DeviceBean
 * found in DeviceManager. onCreate calls init, which resolves the device, fills deviceName,
 * roomName and isZigBeeWifi, loads gateway sub-devices when needed and then calls initView.
 * Rename, room change and removal each branch on the same flag, and each successful change posts
 * EventDeviceChange on EventBus. Room changes come back with request code 1; sub-device screens,
 * which reopen this same activity, come back with request code 2 and trigger a fresh init.
 */
package com.quavador.xtsmart.device.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.RecycleViewDivider;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.adapter.GwSubDeviceAdapter;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.tuya.api.R;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import com.skydoves.balloon.OnBalloonClickListener;
import unnamed.BasePresenter2;
import unnamed.ClickGuard;
import unnamed.CommonDialog;
import unnamed.DeviceManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlobalInfo;
import unnamed.HomeManager;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/device/detail/DeviceDetailActivity")
public class DeviceDetailActivity extends BaseActivity {

    /**
     * Device identifier from the launch extras: a Tuya devId, or, for other devices, the
     * deviceName that init matches in DeviceManager.
     */
    @Autowired
    public String devId;
    @BindView(R.id.tv_name)
    public TextView nameTv;
    @BindView(R.id.tv_room)
    public TextView roomTv;
    @BindView(R.id.menu)
    public ImageView menu;

    @BindView(R.id.devices_layout)
    public View gwSubDeviceLayout;
    @BindView(R.id.devices_rv)
    public RecyclerView gwSubdeviceRv;

    /**
     * Selects the backend for init, clickName, clickRoom and removeOrUnbindDevice. It comes only
     * from the extras and is never assigned elsewhere in this class.
     */
    @Autowired
    public boolean isTuyaDevice;

    /**
     * Read from the isWg extra, then overwritten in init for Tuya devices from the home's device
     * list. When true, the sub-device panel is shown.
     */
    @Autowired
    public boolean isZigBeeWifi;

    @Autowired
    public String roomName;

    @Autowired
    public String deviceName;

    /**
     * Created in init only for Tuya devices and released in onDestroy; null otherwise.
     */
    public ITuyaDevice tuyaDevice;

    public GwSubDeviceAdapter subDeviceAdapter;

    /**
     * Set in init only for non-Tuya devices. It carries the alias for renames and is stored in
     * GlobalInfo before RoomSetActivity opens.
     */
    public com.quavador.dca.device.bean.DeviceBean deviceBean;

    public Balloon menuBalloon;
    /**
     * Created on the thread that constructs the activity, so DCA callbacks posted through it touch
     * views on the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Finds a gateway sub-device's room by scanning every room of the current home. break leaves
     * only the inner loop, so when the device is listed in several rooms the last one wins, and
     * roomName stays empty when no room lists it. The sub-device then opens in this same activity
     * as a Tuya device with request code 2, so onActivityResult re-runs init on return.
     */
    private void openSubDeviceDetail(com.tuya.smart.sdk.bean.DeviceBean bean) {

        List<RoomBean> list = HomeManager.getInstance().getCurrentHomeDetail().getRooms();
        String roomName = "";
        if (list != null) {
            for (RoomBean roomBean : HomeManager.getInstance().getCurrentHomeDetail().getRooms()) {
                if (roomBean.getDeviceList() != null) {
                    for (com.tuya.smart.sdk.bean.DeviceBean deviceBean : roomBean.getDeviceList()) {
                        if (deviceBean.getDevId().equals(bean.getDevId())) {
                            roomName = roomBean.getName();
                            break;
                        }
                    }
                }
            }
        }

        ARouter.getInstance().build("/device/detail/DeviceDetailActivity")
                .withString("devId", bean.getDevId())
                .withString("name", bean.getName())
                .withString("room", roomName)
                .withBoolean("isTuyaDevice", true)
                .withBoolean("isWg", bean.isZigBeeWifi())
                .navigation(DeviceDetailActivity.this, 2);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_name)
    public void clickName() {
        CommonDialog dialog = new CommonDialog(this, 1, "修改名称", deviceName);
        dialog.setListener(new CommonDialog.OkCancelListener() {
            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }

            @Override
            public void onClickOk() {
                // The input is trimmed before the empty check, so a name made only of spaces is
                // rejected with the toast.
                String name = dialog.getEditText().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(DeviceDetailActivity.this, "请输入名称", Toast.LENGTH_LONG).show();
                } else {
                    if (!ClickGuard.isValidName(name)) {
                        showToast("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符");
                        return;
                    }
                    // The loading dialog is shown before branching, and every callback of both
                    // backends dismisses it along with the input dialog.
                    showLoadingDialog("");
                    if (isTuyaDevice) {
                        tuyaDevice.renameDevice(name, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                AppLog.e("DeviceDetailActivity", "renameDevice onError code : " + code + " error : " + error);
                                dismissLoadingDialog();
                                dialog.dismiss();
                                showNetworkErrorDialog();
                            }

                            @Override
                            public void onSuccess() {
                                dismissLoadingDialog();
                                dialog.dismiss();
                                // Local state changes only on success; EventDeviceChange is then
                                // posted on EventBus.
                                deviceName = name;
                                nameTv.setText(deviceName);
                                EventBus.getDefault().post(new EventDeviceChange());
                            }
                        });
                    } else {
                        // For non-Tuya devices the new name is carried as the bean's alias and
                        // sent with forceBindDevice.
                        deviceBean.setDeviceAlias(name);
                        DcaSdk.getDeviceManager().forceBindDevice(deviceBean, new DcaListener() {
                            @Override
                            public void onFailure(IOException e) {
                                // DCA callbacks are reposted through handler before they touch
                                // dialogs or views.
                                handler.post(() -> {
                                    dismissLoadingDialog();
                                    e.printStackTrace();
                                    dialog.dismiss();
                                    showNetworkErrorDialog();
                                });
                            }

                            @Override
                            public void onResult(int statusCode, String result) {
                                AppLog.d("DeviceDetailActivity", "onResult : " + statusCode);
                                handler.post(() -> {
                                    dialog.dismiss();
                                    dismissLoadingDialog();
                                    deviceName = name;
                                    nameTv.setText(deviceName);
                                    EventBus.getDefault().post(new EventDeviceChange());
                                });
                            }
                        });
                    }
                }
            }
        });
        dialog.showDialog();
    }

    @OnClick(R.id.tv_room)
    public void clickRoom() {
        // Non-Tuya devices pass the bean through GlobalInfo together with isQuavadorDevice; Tuya
        // devices pass devId. Both use request code 1, whose result supplies the new room name in
        // onActivityResult.
        if (!isTuyaDevice) {
            GlobalInfo.setCurrentDeviceBean(deviceBean);
            ARouter.getInstance().build("/device/net/room/RoomSetActivity")
                    .withBoolean("isChangeRoom", true)
                    .withBoolean("isQuavadorDevice", !isTuyaDevice)
                    .navigation(DeviceDetailActivity.this, 1);
        } else {

            ARouter.getInstance().build("/device/net/room/RoomSetActivity")
                    .withBoolean("isChangeRoom", true)
                    .withString("devId", devId)
                    .navigation(DeviceDetailActivity.this, 1);
        }
    }

    public final void init() {
        if (!isTuyaDevice) {
            hideGwSubDeviceLayout();
            for (com.quavador.dca.device.bean.DeviceBean deviceBean : DeviceManager.getInstance().getDeviceList()) {
                if (deviceBean.getDeviceName().equals(devId)) {
                    this.deviceBean = deviceBean;
                    break;
                }
            }
            // GlobalInfo keeps the bean and its name as the current device id, which
            // removeOrUnbindDevice later reads for the MQTT unbind.
            GlobalInfo.setCurrentDeviceBean(this.deviceBean);
            GlobalInfo.setCurrentDeviceId(this.deviceBean.getDeviceName());
        } else {
            tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
            HomeBean homeBean = HomeManager.getInstance().getCurrentHomeDetail();
            if (homeBean.getDeviceList() != null) {
                // For Tuya devices the gateway flag and name come from the current home's device
                // list, overriding the launch extras. With no match, they keep the extra values.
                for (com.tuya.smart.sdk.bean.DeviceBean deviceBean : homeBean.getDeviceList()) {
                    if (deviceBean.getDevId().equals(devId)) {
                        isZigBeeWifi = deviceBean.isZigBeeWifi();
                        deviceName = deviceBean.getName();
                    }
                }
            }
            // The room is looked up the same way as in openSubDeviceDetail; without a match,
            // roomName keeps its extra value.
            if (HomeManager.getInstance().getCurrentHomeDetail().getRooms() != null) {
                for (RoomBean roomBean : HomeManager.getInstance().getCurrentHomeDetail().getRooms()) {
                    if (roomBean.getDeviceList() != null) {
                        for (com.tuya.smart.sdk.bean.DeviceBean deviceBean : roomBean.getDeviceList()) {
                            if (deviceBean.getDevId().equals(devId)) {
                                roomName = roomBean.getName();
                                break;
                            }
                        }
                    }
                }
            }
            // Only gateways flagged isZigBeeWifi show the sub-device panel and fetch their
            // sub-devices; every other device, Tuya or not, hides it.
            if (isZigBeeWifi){
                loadSubDevices();
                showGwSubDeviceLayout();
            }else{
                hideGwSubDeviceLayout();
            }
        }
        // initView runs after the lookups, so the labels show the resolved name and room.
        initView();
    }

    public final void initView() {
        nameTv.setText(deviceName);
        // A null or empty room shows the fallback label instead.
        if (!TextUtils.isEmpty(roomName)) {
            roomTv.setText(roomName);
        } else {
            roomTv.setText("未设置");
        }

        gwSubdeviceRv.setLayoutManager(new LinearLayoutManager(this));

        gwSubdeviceRv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));

        // A new adapter is created on each call, and tapping a sub-device calls
        // openSubDeviceDetail.
        subDeviceAdapter = new GwSubDeviceAdapter();
        gwSubdeviceRv.setAdapter(subDeviceAdapter);
        subDeviceAdapter.setOnClickListener(this::openSubDeviceDetail);
    }

    @OnClick(R.id.menu)
    public void menu() {
        // A new balloon is built on each tap and shown as a drop-down under the menu icon.
        // Clicking it dismisses it and runs removeOrUnbindDevice.
        menuBalloon = new Balloon.Builder(this)
                .setLayout(R.layout.menu_device_detail)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowPosition(0.5f)
                .setMarginRight(10)
                .setCornerRadius(4f)
                .setElevation(5)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setOnBalloonClickListener(new OnBalloonClickListener() {
                    @Override
                    public void onBalloonClick(View view) {
                        menuBalloon.dismiss();
                        removeOrUnbindDevice();
                    }
                })
                .build();
        menuBalloon.showAsDropDown(menu);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("DeviceDetailActivity", "requestCode : " + requestCode + " data : " + data);
        // Request 1 returns from RoomSetActivity: the label takes the returned room extra, and
        // nothing changes when no data comes back. Request 2 returns from a sub-device detail and
        // reloads everything through init. resultCode is not checked for either request.
        if (requestCode == 1) {
            if (data != null) {
                String room = data.getStringExtra("room");
                roomTv.setText(room);
            }
            return;
        }

        if (requestCode == 2) {
            init();
            return;
        }
    }

    @Override
    public BasePresenter2 initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();


        // Fetches the device's data-point info; the result is only logged and errors are ignored.
        TuyaHomeSdk.getDeviceMultiControlInstance().getDeviceDpInfoList(devId, new ITuyaDataCallback<ArrayList<DeviceDpInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceDpInfoBean> deviceDpInfoBeans) {
                AppLog.d("xxx","xxx");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Tuya handle created in init; DCA devices have none.
        if (this.tuyaDevice != null) {
            this.tuyaDevice.onDestroy();
        }
    }

    /**
     * Fetches sub-devices through a gateway instance for devId and passes them to the adapter's
     * refresh on success. Failure shows the network error dialog.
     */
    public final void loadSubDevices() {
        showLoadingDialog("");
        TuyaHomeSdk.newGatewayInstance(devId).getSubDevList(new ITuyaDataCallback<List<com.tuya.smart.sdk.bean.DeviceBean>>() {
            @Override
            public void onSuccess(List<com.tuya.smart.sdk.bean.DeviceBean> deviceBeans) {
                AppLog.d("DeviceDetailActivity", "getSubDevList onSuccess ");
                dismissLoadingDialog();
                subDeviceAdapter.refresh(deviceBeans);
            }

            @Override
            public void onError(String code, String error) {
                AppLog.e("DeviceDetailActivity", "renameDevice onError code : " + code + " error : " + error);
                dismissLoadingDialog();
                showNetworkErrorDialog();
            }
        });
    }

    public final void showGwSubDeviceLayout() {
        gwSubDeviceLayout.setVisibility(View.VISIBLE);
    }

    public final void hideGwSubDeviceLayout() {
        gwSubDeviceLayout.setVisibility(View.GONE);
    }

    /**
     * Tuya devices are removed through the ITuyaDevice handle. On success, the app navigates to
     * /main/MainActivity and this screen finishes.
     */
    public final void removeOrUnbindDevice() {
        if (isTuyaDevice) {
            showLoadingDialog("");
            tuyaDevice.removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissLoadingDialog();
                    showNetworkErrorDialog();
                }

                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    EventBus.getDefault().post(new EventDeviceChange());
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                    finish();
                }
            });
        } else {
            // DCA devices are unbound by devId. Any onResult finishes the screen, and the MQTT
            // unbind for the GlobalInfo device id is skipped only when the result text contains
            // 108909.
            DcaSdk.getDeviceManager().unbindDevice(devId, new DcaListener() {
                @Override
                public void onFailure(IOException e) {
                    handler.post(() -> {
                        dismissLoadingDialog();
                        showNetworkErrorDialog();
                    });
                }

                @Override
                public void onResult(int statusCode, String result) {
                    AppLog.d("DeviceDetailActivity", "onResult i : " + statusCode + " s : " + result);
                    handler.post(() -> {
                        if (!result.contains("108909")) {
                            MqttManager.getInstance().unbind(GlobalInfo.getCurrentDeviceId());
                        }
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new EventDeviceChange());
                        finish();
                    });

                }
            });
        }
    }
}
