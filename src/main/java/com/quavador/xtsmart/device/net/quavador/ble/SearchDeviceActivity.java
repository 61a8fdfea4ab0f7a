/*
 * Device search screen. onCreate sets up the views and hands the RecyclerView to
 * SearchDevicePresenter, which is built with this activity as both arguments. Scanning starts in
 * permissionSuccess or from the search-again click. Continue proceeds only once GlobalInfo holds
 * network config info, and every exit by back clears that shared info. A denied permission shows a
 * dialog whose OK opens this app's system settings, and the return from there (request code 5)
 * requests the permission again.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.WaterRippleView;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;

import unnamed.BleConfigPresenter;
import unnamed.BleConfigView;
import unnamed.CommonDialog;
import unnamed.GlobalInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SearchDevicePresenter;

/**
 * 搜索设备界面
 */
@Route(path = "/device/net/ble/SearchDeviceActivity")
public class SearchDeviceActivity extends BaseActivity<BleConfigPresenter> implements BleConfigView  {
    private static final String TAG = "SearchDeviceActivity";
    /**
     * Selects BLE scanning (true) or Wi-Fi scanning (false) in the permission, continue,
     * search-again and activity-result handlers. initViews sets it to true.
     */
    public  boolean  bleMode = true;

    /**
     * Filled by the ARouter injector from the intent extra with the same name, or left null if
     * that extra is absent.
     */
    @Autowired(name = "wifiName")
    public String wifiName;
    @Autowired(name = "wifiPsw")
    public String wifiPsw;

    @BindView(2131362206)
    public CommonTitle ctSearchDevice;
    @BindView(2131364480)
    public WaterRippleView wrvSearchDevice;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(2131364006)
    public TextView tvAgainSearch;
    @BindView(2131362039)
    public Button btnContinue;
    @BindView(2131363499)
    public RecyclerView rlDeviceScan;
    @BindView(2131363558)
    public LinearLayout rlSearchAp;
    @BindView(2131363560)
    public RelativeLayout rlSearchDevice;
    @BindView(2131362875)
    public ImageView ivSearchIco;

    /**
     * Assigned in permissionFail. The listener below dismisses it, so the listener relies on
     * permissionFail having run first.
     */
    public CommonDialog dialog;

    public CommonDialog.OkCancelListener dialogListener =  new CommonDialog.OkCancelListener() {

        @Override
        public void onClickCancel() {
            Log.i(TAG, "libCommonDialogListener onClickCancel!!");
            dialog.dismiss();
        }

        @Override
        public void onClickOk() {
            Log.i(TAG, "libCommonDialogListener onClickOk!!");
            dialog.dismiss();
            // The settings screen is opened with startActivityForResult code 5, which
            // onActivityResult uses to request the permission again.
            redirectToAppSettings(SearchDeviceActivity.this);
        }
    };
    @Override
    public int getContentLayoutResId() {
        return 2131558496;
    }

    @Override
    public BleConfigPresenter initPresenter() {
        return new SearchDevicePresenter(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Both calls use @BindView fields, so after super.onCreate these fields must already be
        // bound; otherwise initViews fails on a null view.
        presenter.initRecyclerView(rlDeviceScan);
    }

    @Override
    public void requestPermission() {
        // Android returns Bluetooth LE scan results only when the app holds location permission,
        // so this permission is requested before scanning. Request code 1 is used for this
        // request.
        requestPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},1);
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        Log.d(TAG, "\n permission Fail  requestCode = "+requestCode);
        dialog = new CommonDialog(this, 5);
        dialog.setListener(dialogListener);
        dialog.showDialog();
    }

    // 权限请求成功后开始扫描
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (bleMode) {
            // BLE mode scans for devices, and Wi-Fi mode scans for networks; both receive the
            // ripple view.
            presenter.startScanDevices(wrvSearchDevice);
        } else {
            presenter.scanWifi(wrvSearchDevice);
        }
    }

    /**
     * 点击搜索设备界面的 continue 按钮
     */
    @OnClick(2131362039)
    public void onContinueViewClicked() {
        if (bleMode) {
            // Continue does nothing until GlobalInfo holds network config info. The scan is
            // stopped before leaving, the Wi-Fi input route receives isBle=true, and finish
            // removes this screen.
            if (GlobalInfo.getNetworkConfigInfo() != null) {
                presenter.stopScan(wrvSearchDevice);
                ARouter.getInstance().build("/device/net/wifi/input/WiFiInputActivity")
                        .withBoolean("isBle", true)
                        .navigation();
                finish();
            }
        }
    }

    @OnClick(2131364006)
    public void onAgainViewClicked() {
        if (bleMode) {
            // Clearing the stored info before rescanning keeps Continue inert until new info is
            // stored.
            GlobalInfo.setNetworkConfigInfo(null);
            presenter.startScanDevices(wrvSearchDevice);
        } else {
            presenter.scanWifi(wrvSearchDevice);
        }
    }

    @OnClick(2131361980)
    public void onBackViewClicked() {
        // Back clears the stored info here and in onBackPressed, so no earlier selection carries
        // into the next search.
        GlobalInfo.setNetworkConfigInfo(null);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the request code from startAppDetailsSettings. In BLE mode the permission is
        // requested again only when the Bluetooth adapter is enabled; otherwise nothing happens.
        if (requestCode == 5) {
            if (bleMode) {
                if (presenter.getBluetoothAdapter().isEnabled()) {
                     requestPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},1);
                }
            } else {
                requestPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        GlobalInfo.setNetworkConfigInfo(null);
        super.onBackPressed();
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public final void startAppDetailsSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI tells the settings screen which app's details page to show.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 5);
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void redirectToAppSettings(SearchDeviceActivity activity) {
        activity.startAppDetailsSettings();
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before super.onDestroy, while the presenter is still in place.
        presenter.getDestruction();
        super.onDestroy();
    }

    public final void initViews(){
        bleMode = true;
        // Clears the title text.
        ctSearchDevice.getTitle().setText("");
        switchSearchLayout(true);
    }

    /**
     * 切换 搜索设备 wifi
     * @param bleMode true：蓝牙，false：wifi
     */
    public final void switchSearchLayout(boolean bleMode) {
        // Exactly one container is visible: the device-search layout for BLE, or the AP layout for
        // Wi-Fi.
        if (bleMode) {
            rlSearchAp.setVisibility(View.GONE);
            rlSearchDevice.setVisibility(View.VISIBLE);
        } else {
            rlSearchAp.setVisibility(View.VISIBLE);
            rlSearchDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isBle() {
        return bleMode;
    }

    @Override
    public Button getBtnContinue() {
        return btnContinue;
    }

    @Override
    public ImageView getSearchIco() {
        return ivSearchIco;
    }
}
