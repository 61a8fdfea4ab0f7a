/*
 * Abstract base for device-binding presenters. It reads the Wi-Fi SSID, password and token from
 * the fragment's arguments, and startConfig shows a progress animation. For each configured device
 * id it runs the success sequence. The first reported device triggers the bind tip, the find tip
 * and the success view, because each check runs while mDevList is still empty and the id is added
 * only afterwards. Subclasses supply stopConfig and onConfigFailure, and confirmStopConfig asks
 * the user before it calls stopConfig and finishes the activity.
 */
package com.tuya.smart.deviceconfig.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;
import com.tuya.smart.deviceconfig.utils.CacheUtil;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheStore;

public abstract class BindDevicePresenter extends BasePresenter {

    /**
     * Evaluates to 120.
     */
    public static final long CONFIG_TIME_OUT = 2 * 60L;

    public final IBindDeviceView mView;
    public final Activity mActivity;
    public boolean mStop;
    /**
     * Starts true and is cleared by startConfig.
     */
    public boolean mCancelConfigDialog = true;
    /**
     * Device ids already passed to onConfigSuccess, in arrival order; repeated ids are not
     * filtered.
     */
    public List<String> mDevList;
    public String mSsid;
    public String mPassword;
    public String mToken;


    public BindDevicePresenter(Activity activity,
                               Fragment fragment,
                               IBindDeviceView baseView) {
        this.mView = baseView;
        this.mActivity = activity;
        mDevList = new ArrayList<>();
        initBundleData(fragment);
    }

    private void initBundleData(Fragment fragment) {
        // The fields stay null when the fragment has no arguments or a key is absent.
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            mSsid = bundle.getString("INTENT_CONFIG_DEV_SSID");
            mPassword = bundle.getString("INTENT_CONFIG_DEV_PASSWORD");
            mToken = bundle.getString("INTENT_CONFIG_DEV_TOKEN");
        }
    }

    /**
     * 确认停止配网
     */
    public void confirmStopConfig() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title), mActivity.getString(R.string.ty_add_stop), mActivity.getString(R.string.ty_confirm), mActivity.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                // stopConfig runs before the activity is finished; cancelling the dialog does
                // nothing.
                stopConfig();
                mActivity.finish();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * 停止配网
     */
    public abstract void stopConfig();

    public void onConfigSuccess(String devId) {
        onBindSuccess(devId);
        onFindDevSuccess(devId);

        // Checked before the add below, so only the first device shows the success view. For
        // example, a second id finds mDevList holding one entry and skips all three first-device
        // calls.
        if (mDevList.isEmpty()) {
            mView.showSuccessView();
        }

        mDevList.add(devId);
        // Wi-Fi credentials are cached on every success, not only the first.
        CacheUtil.cacheWifiInfo(mActivity, mSsid, mPassword);
    }

    public void onBindSuccess(String devId) {
        // A null or empty SSID skips storage. The key appends the SSID to a fixed prefix, so each
        // network keeps its own password.
        if (!TextUtils.isEmpty(mSsid)) {
            CacheStore.set("TY_WIFI_PASSWD" + mSsid, mPassword);
        }
        if (mDevList.isEmpty()) {
            mView.showBindDeviceSuccessTip();
        }
    }

    public void onFindDevSuccess(String devId) {
        if (mDevList.isEmpty()) {
            mView.showDeviceFindTip(devId);
        }
    }

    public abstract void onConfigFailure(String errorCode, String errorMsg);

    public void startConfig() {
        mCancelConfigDialog = false;
        mView.showProgressAnimation();
    }
}
