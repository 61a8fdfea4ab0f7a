/*
 * Drives a camera pairing screen that shows a QR code built from the Wi-Fi name, password and
 * token read from the launch bundle. createQRCode() asks the model for the text to encode. Its
 * success callback passes that text to createQRCode(String), which renders a bitmap nearly as wide
 * as the screen and posts it to the view on the UI thread. A model error becomes a toast instead.
 * startBind() opens the config-and-result screen with the same three values and closes the host
 * activity, and onDestroy() releases the activator if one was assigned.
 */
package com.tuya.smart.deviceconfig.camera.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.deviceconfig.camera.activity.CameraConfigHelpActivity;
import com.tuya.smart.deviceconfig.camera.view.ICameraView;
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum;
import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;
import com.tuya.smart.deviceconfig.data.imodel.ICameraQRCodeModel;
import com.tuya.smart.deviceconfig.data.model.CameraQRCodeModel;
import com.tuya.smart.deviceconfig.utils.QrCodeUtils;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.utils.DensityUtil;
import com.tuya.smart.utils.ToastUtil;

public class CameraQRCodeFragmentPresenter extends BasePresenter {

    private ICameraQRCodeModel mModel;
    private Activity context;
    private ICameraView mView;
    private String mSsid, mPass, mToken;

    public ITuyaCameraDevActivator mTuyaActivator;

    /**
     * The context must be an Activity, because it is cast here and later used for runOnUiThread
     * and finish. The bundle must be non-null, but any of its three strings may be absent and then
     * stays null.
     */
    public CameraQRCodeFragmentPresenter(Context context, ICameraView view, Bundle bundle) {
        super(context);
        mView = view;
        this.context = (Activity) context;
        mModel = new CameraQRCodeModel();
        mSsid = bundle.getString("camera_config_ssid");
        mPass = bundle.getString("camera_config_pass");
        mToken = bundle.getString("camera_config_token");
    }

    public void createQRCode() {
        mModel.createQRCodeUrl(mSsid, mPass, mToken, new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The model result is cast to String, so the model must deliver the text to encode
                // as a String.
                createQRCode((String) o);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(context, errorMsg);
            }
        });
    }

    public void gotoHelpActivity(Context context) {
        Intent intent = new Intent(context, CameraConfigHelpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTuyaActivator) {
            mTuyaActivator.onDestroy();
        }
    }

    public void createQRCode(String token) {
        // Screen width in pixels minus 50dp, which leaves a margin; for example 1080 - 150 = 930
        // px at a density of 3.
        int size = DensityUtil.getScreenDispalyWidth(context) - DensityUtil.dip2px(context, 50f);
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeUtils.createQRCode(token, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // If encoding throws, the bitmap stays null and the view is still handed null.
        final Bitmap finalBitmap = bitmap;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.showQRCode(finalBitmap);
                }
            }
        });
    }

    public void startBind() {
        ConfigModeEnum configModeEnum;
        // A null or empty SSID selects the no-Wi-Fi QR mode; any other SSID selects plain QR mode.
        if (TextUtils.isEmpty(mSsid)) {
            configModeEnum = ConfigModeEnum.QC_NO_WIFI;
        } else {
            configModeEnum = ConfigModeEnum.QC;
        }

        DeviceConfigAndResultActivity.Companion.actionStart(context, mSsid, mPass, mToken, configModeEnum);
        context.finish();
    }

}
