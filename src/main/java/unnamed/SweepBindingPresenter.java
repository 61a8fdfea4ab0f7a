/*
 * Drives adding a device by scanning a code. It checks camera permission, opens a scan screen and
 * parses device fields from the returned text. It then gets an auth code with a fresh code
 * verifier and asks the user to name the device. Confirming the name publishes home data over MQTT
 * and force-binds the device; the stored code pair then authorizes it, the device list is queried
 * and the device is bound again with the chosen room. Steps share state through this object's
 * fields and GlobalInfo, and failures mostly end in getNetworkFailure.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dui.account.OAuthManager;
import com.quavador.xtsmart.bean.GroupMessage;
import com.quavador.xtsmart.bean.RoomMessage;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.google.gson.Gson;
import com.quavador.xtsmart.R;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

public class SweepBindingPresenter extends BasePresenter3<LoadingView>
        implements ISweepBindingPresenter {

    public Activity activity;
    /**
     * The permissions initPermission checks; only the camera.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Result of the last rationale check in chickCameraPermissionScan.
     */
    public boolean shouldShowCameraRationale;
    /**
     * Auth code saved in getOAuth's success callback. bindDevice's success path passes it to
     * scanLoginPut together with codeVerifier, so getOAuth must succeed before the first bind.
     */
    public String authCode;
    public String codeVerifier;
    /**
     * Naming dialog shown once the auth code arrives; it is dismissed by its cancel button or when
     * queryDevices succeeds.
     */
    public CommonDialog dialog;
    /**
     * Handler on the looper of the thread that built the presenter; both bind requests post their
     * callbacks here so the handling runs on that looper.
     */
    public Handler mainHandler;

    /**
     * Values parsed from the scan text. productId, clientId and deviceId must be non-empty to
     * continue; apiKey is optional.
     */
    public String productId;
    public String clientId;
    public String deviceId;
    public String apiKey;
    /**
     * OkHttp calls that detach cancels; only the room bind request from bindDeviceToRoom is added.
     */
    public List<okhttp3.Call> httpCalls = new ArrayList<>();

    public SweepBindingPresenter(Activity activity, LoadingView view) {
        super(view);
        this.activity = activity;
        mainHandler = new Handler();
    }

    @Override
    public void getData() {

    }

    @Override
    public void detach() {
        // Pending requests are cancelled before super.detach, and the list is then cleared so a
        // later detach does not cancel the same calls again.
        for (okhttp3.Call call : httpCalls) {
            call.cancel();
        }
        httpCalls.clear();
        super.detach();
    }

    /**
     * 初始化权限
     */
    @Override
    public void initPermission() {
        // Whatever PermissionUtil.checkPermission returns is requested with code 100; an empty
        // array means nothing is asked for.
        String[] permissions = PermissionUtil.checkPermission(activity, PERMISSIONS);
        if (permissions.length != 0) {
            ActivityCompat.requestPermissions(activity, permissions, 100);
        }
    }

    /**
     * 扫描
     */
    @Override
    @AfterPermissionGranted(10100)
    public void chickCameraPermissionScan() {
        // Devices that PermissionChecker flags as special use its own camera check and a custom
        // settings dialog instead of the system rationale flow.
        if (PermissionChecker.isSpecialDevice()) {
            if (PermissionChecker.checkCameraPermission(activity)) {
                // Request code 1111 is the one getDeviceNetState matches when the scan screen
                // returns.
                ARouter
                        .getInstance()
                        .build("/device/net/scan/ScanActivity")
                        .navigation(activity, 1111);
            } else {
                DialogBuilder RationaleBuilder = new DialogBuilder(activity);
                DialogBuilder.TwoButtonListener twoButtonListener = new DialogBuilder.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {
                        RationaleBuilder.unShow();
                    }

                    @Override
                    public void onRightClick() {
                        // The right button opens settings without calling unShow, so the dialog
                        // stays up; only the left button closes it.
                        CommonUtil2.startSetting(activity);
                    }
                };

                RationaleBuilder.builderContentTwoBtn(GlobalInfo.getPrimaryColor(), "需要开启相机权限才能使用此功能",
                        "取消", "设置", twoButtonListener);
                // Not cancelable, so the user must pick one of the two buttons.
                RationaleBuilder.setCancelable(false);
                RationaleBuilder.show();
            }

        } else {

            String permission = Manifest.permission.CAMERA;
            boolean hasCameraPermission = EasyPermissions.hasPermissions(activity, permission);

            if (hasCameraPermission) {
                ARouter
                        .getInstance()
                        .build("/device/net/scan/ScanActivity")
                        .navigation(activity, 1111);
            } else {
                // The rationale flag is true after an earlier refusal that did not choose "don't
                // ask again", so the user is sent to settings. When it is false (first ask, or
                // permanently denied), the system request is made instead.
                shouldShowCameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA);

                if (shouldShowCameraRationale) {
                    new AlertDialog.Builder(activity)
                            .setMessage("需要开启权限才能使用此功能")
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    //下面这种方案是直接跳转到当前应用的设置界面。
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A package URI with this app's package name makes the
                                    // settings screen open on this app's details page.
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    activity.startActivity(intent);
                                    // Both buttons finish the activity, so scanning has to be
                                    // started again after the permission changes.
                                    activity.finish();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            })
                            .create()
                            .show();
                } else {
                    // Requesting through EasyPermissions lets the @AfterPermissionGranted
                    // annotation call this method again once the camera is granted, which then
                    // opens the scan screen.
                    String[] perms = {Manifest.permission.CAMERA};
                    // 10100 must match the @AfterPermissionGranted value on this method.
                    EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.tip_required_permission), 10100, perms);
                }
            }
        }
    }

    /**
     * Common exit for failed steps: it opens the failure screen without a request code and
     * finishes the current activity.
     */
    public void getNetworkFailure() {
        ARouter
                .getInstance()
                .build("/device/net/scan/SweepCodeFailureActivity")
                .navigation();

        activity.finish();
    }

    /**
     * 获取设备联网的网络状态
     *
     * @param requestCode 请求码
     * @param data        扫码返回的数据
     */
    @Override
    public void getDeviceNetState(int requestCode, Intent data) {
        // Only results from the scan screen started with code 1111 are handled. result_type 1
        // carries a decoded string, 2 goes to the failure screen and any other value is ignored.
        if (requestCode == 1111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                AppLog.d("SweepBindingPresenter", "onActivityResult 解析结果 " + result);
                // All three key names must appear somewhere in the text before any parsing is
                // done; otherwise the failure screen opens.
                if (result.contains("productId") && result.contains("clientId") && result.contains("deviceId")) {


                    if (!TextUtils.isEmpty(result)) {
                        // Only the part between the first and second '?' is read: for
                        // "a?productId=p&clientId=c&deviceId=d", parameters[1] is
                        // "productId=p&clientId=c&deviceId=d". Text without a '?' returns
                        // silently, without the failure screen.
                        String[] parameters = result.split("\\?");
                        if (parameters == null || parameters.length < 2) {
                            return;
                        }
                        String[] params = parameters[1].split("&");
                        for (String param : params) {
                            // A limit of 2 keeps any further '=' inside the value, so "apiKey=a=b"
                            // gives key apiKey and value "a=b". Pairs with no '=' or an empty side
                            // are skipped, and unknown keys are ignored.
                            String[] kv = param.split("=", 2);
                            if (kv == null || kv.length != 2) {
                                continue;
                            }
                            String key = kv[0];
                            String value = kv[1];
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                                continue;
                            }

                            AppLog.d("SweepBindingPresenter", "key : " + key);
                            AppLog.d("SweepBindingPresenter", "value : " + value);
                            if (key.equals("productId")) {
                                productId = value;
                            } else if (key.equals("clientId")) {
                                clientId = value;
                            }else if(key.equals("deviceId")){
                                deviceId = value;
                            }else if(key.equals("apiKey")){
                                apiKey = value;
                            }
                        }


                        // Checks the parsed fields rather than the text, because the name test
                        // above also passes for pairs such as "productId=" that the loop skips.
                        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(deviceId)) {
                            getNetworkFailure();
                        }else {

                            // Stored globally because onClickOk reads the device id back from
                            // GlobalInfo, not from the field.
                            GlobalInfo.setCurrentDeviceId(deviceId);

                            getOAuth();
                        }
                    }


                } else {


                    getNetworkFailure();
                }
            } else if (bundle.getInt("result_type") == 2) {


                getNetworkFailure();
            }
        }
    }

    public void getOAuth() {
        // A new verifier is made on each call and kept in a local until success, so the field
        // holds the verifier that goes with the stored auth code.
        String codeVerifier = OAuthManager.getInstance().genCodeVerifier();
        AppLog.i("SweepBindingPresenter", "getOAuth  codeVerifier = " + codeVerifier);

        // Falls back to GlobalInfo.defaultValue when the scan gave no clientId.
        String curClientId = GlobalInfo.defaultValue;
        if(!TextUtils.isEmpty(clientId)){
            curClientId = clientId;
        }

        DcaSdk.getDeviceManager().getDcaAuthCode(curClientId, codeVerifier, new Callback<DcaAuthCodeResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e("SweepBindingPresenter", "onFailure errCode : " + errCode + " , errMsg = " + errMsg);
                getNetworkFailure();
            }

            @Override
            public void onSuccess(DcaAuthCodeResult dcaAuthCodeResult) {
                // A null result is handled the same way as a failure.
                if (dcaAuthCodeResult != null) {
                    AppLog.d("SweepBindingPresenter", "onSuccess: " + dcaAuthCodeResult.toString());
                    authCode = dcaAuthCodeResult.getCode();
                    SweepBindingPresenter.this.codeVerifier = codeVerifier;
                    // The naming dialog opens only after both codes are stored, and its OK button
                    // continues the flow through dialogListener.
                    dialog = new CommonDialog(activity, 6,
                            "设备添加成功", GlobalInfo.getDeviceType());
                    dialog.setListener(dialogListener);
                    dialog.showDialog();
                } else {
                    getNetworkFailure();
                }
            }
        });
    }

    /**
     * Authorizes the bound device with the code pair from getOAuth. On success the device list is
     * queried; on failure the failure screen opens. A non-null returned call is kept in calls.
     */
    public void scanLoginPut(String authCode, String codeVerifier) {
        Call call = DcaSdk.getDeviceManager().deviceAuth(true, authCode, codeVerifier, new Callback2() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e("SweepBindingPresenter", "scanLoginPut errCode = " + errCode + " , errMsg = " + errMsg);
                getNetworkFailure();
            }

            @Override
            public void onSuccess() {

                AppLog.d("SweepBindingPresenter", "scanLoginPut onSuccess: ");
                queryDevices();
            }

        });
        if (call != null) {
            calls.add(call);
        }
    }


    /**
     * The queried list is only logged. Success closes the naming dialog and moves on to room
     * assignment.
     */
    public void queryDevices() {
        AppSdk.get().getDeviceManagerAdapter().innerQueryDevices(new Callback<List<DeviceBean>>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e("SweepBindingPresenter", "queryDevices errCode = " + errCode + " , errMsg = " + errMsg);
                getNetworkFailure();
            }

            @Override
            public void onSuccess(List<DeviceBean> deviceBeans) {
                AppLog.i("SweepBindingPresenter", "queryDevices deviceBeans = " + deviceBeans);
                if (dialog != null) {
                    dialog.dismiss();
                }
                bindDeviceToRoom();
            }
        });
    }


    /**
     * Listener for the naming dialog: OK validates the name and starts binding, while cancel only
     * closes the dialog, so no bind happens.
     */
    public CommonDialog.OkCancelListener dialogListener = new CommonDialog.OkCancelListener() {

        @Override
        public void onClickCancel() {
            AppLog.i("SweepBindingPresenter", "libCommonDialogListener onClickCancel!!");
            dialog.dismiss();
        }

        @Override
        public void onClickOk() {
            AppLog.i("SweepBindingPresenter", "libCommonDialogListener onClickOk ");
            // Spaces at either end are trimmed before the empty and validity checks.
            String name = dialog.getEditText().trim();
            if (!TextUtils.isEmpty(name)) {
                // An invalid name shows a toast and returns with the dialog still open, so the
                // user can edit it.
                if (!ClickGuard.isValidName(name)){
                    view.showToast("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符");
                    return;
                }


                // The same device id serves as the bean's device name and as the MQTT topic
                // prefix.
                String deviceId = GlobalInfo.getCurrentDeviceId();
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.setDeviceName(deviceId);
                deviceBean.setHomeId(""+HomeManager.getInstance().getCurrentHomeId());
                deviceBean.setProductId(productId);
                deviceBean.setDeviceAlias(name);
                // Room id "0" is used for the first bind; bindDeviceToRoom applies the chosen room
                // later.
                deviceBean.setRoomId("0");
                deviceBean.setDeviceType(GlobalInfo.getDeviceType());
                // apiKey is set only when the scan text supplied one.
                if(!TextUtils.isEmpty(apiKey)){
                    deviceBean.setApiKey(apiKey);
                }

                // Both MQTT publishes are issued before the bind request is sent.
                publishGroupState(deviceId);

                publishRoomList(deviceId);
                bindDevice(deviceBean);
            } else {
                ToastUtil2.show(activity, "设备昵称不能为空");
            }

        }
    };


    /**
     * First bind, without the chosen room. Callbacks are posted to mainHandler, and only HTTP 200
     * with errId 0 in the body continues the flow.
     */
    public void bindDevice(DeviceBean deviceBean) {
        AppLog.i("SweepBindingPresenter", "bindDevice  deviceBean = " + deviceBean.toString());
        //绑定设备
        DcaSdk.getDeviceManager().forceBindDevice(deviceBean, new DcaListener() {
            @Override
            public void onFailure(IOException e) {
                mainHandler.post(() -> handleFailure(e));
            }

            @Override
            public void onResult(final int code, final String body) {
                mainHandler.post(() -> handleResult(code, body, deviceBean));
            }

            private void handleFailure(IOException e) {     //返回失败
                e.printStackTrace();
                getNetworkFailure();
            }

            private void handleResult(final int code, final String body, DeviceBean deviceBean) {  //返回数据
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // optInt returns -1 when errId is missing or not a number, which fails
                        // like any other non-zero value.
                        int errId = jsonObject.optInt("errId", -1);
                        if (errId == 0) {//后台返回是0表示成功


                            // Storing the bean globally lets bindDeviceToRoom reuse the same bean
                            // with the room added.
                            GlobalInfo.setCurrentDeviceBean(deviceBean);
                            // Uses the authCode and codeVerifier fields set in getOAuth's success
                            // callback.
                            scanLoginPut(authCode, codeVerifier);
                        } else {
                            getNetworkFailure();
                        }
                    } catch (JSONException ex) {
                        // A body that is not valid JSON also goes to the failure screen.
                        getNetworkFailure();
                        ex.printStackTrace();
                    }
                } else {
                    //绑定失败，需进入失败界面重新绑定。
                    getNetworkFailure();
                }
            }
        });
    }

    /**
     * Publishes the current home's name as JSON to "<deviceId>/state/group" through
     * publishRetainMessage; for deviceId "d1" the topic is "d1/state/group".
     */
    public final void publishGroupState(String deviceId) {

        MqttManager mqttManager = MqttManager.getInstance();
        mqttManager.publishRetainMessage(deviceId + "/state/group",
                new Gson().toJson(new GroupMessage(HomeManager.getInstance().getCurrentHome().getName())));

    }

    public final void publishRoomList(String deviceId) {
        List<RoomMessage> roomMessageList = new ArrayList<>();
        // One RoomMessage per room name, in the order getRooms returns; with no rooms the payload
        // is "[]".
        List<RoomBean> roomBeans = HomeManager.getInstance().getCurrentHomeDetail().getRooms();
        for (RoomBean roomBean : roomBeans) {
            String roomName = roomBean.getName();
            RoomMessage roomMessage = new RoomMessage(roomName);
            roomMessageList.add(roomMessage);
        }
        String roomListJson = new Gson().toJson(roomMessageList);
        MqttManager mqttManager = MqttManager.getInstance();
        mqttManager.publishRetainMessage(deviceId + "/state/roomList", roomListJson);
    }


    /**
     * A room id of -1 from GlobalInfo means no room is chosen yet, so the room setup screen opens
     * and this activity finishes. Otherwise the stored bean is bound again with that room id.
     */
    public final void bindDeviceToRoom() {
        //分配房间.
        long roomId = GlobalInfo.getRoomId();
        if (roomId == -1) {
            ARouter
                    .getInstance()
                    .build("/device/net/room/RoomSetActivity")
                    .withBoolean("isQuavadorDevice", true)
                    .navigation();

            activity.finish();
        } else {
            // The loading dialog is dismissed in both handlers, but only while view is still set.
            view.showLoadingDialog("");
            DeviceBean deviceBean = GlobalInfo.getCurrentDeviceBean();
            // Changes the bean held in GlobalInfo itself, so its room id stays updated for later
            // readers.
            deviceBean.setRoomId(roomId + "");

            okhttp3.Call call = DcaSdk.getDeviceManager().forceBindDevice(deviceBean, new DcaListener() {
                @Override
                public void onFailure(IOException e) {
                    e.printStackTrace();
                    mainHandler.post(() -> handleFailure());
                }

                @Override
                public void onResult(final int code, final String body) {
                    mainHandler.post(() -> handleResult(code, body, deviceBean));
                }

                private void handleFailure() {
                    // Both handlers return early when the view is gone, because they cast it to
                    // Activity for toasts and finish.
                    if (view == null) {
                        return;
                    }
                    view.dismissLoadingDialog();
                    // view must be an Activity here; the cast is how the toasts and finish reach
                    // the screen.
                    Toast.makeText((Activity) view, "网络错误", Toast.LENGTH_LONG).show();
                }

                private void handleResult(final int code, final String body, DeviceBean deviceBean) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoadingDialog();
                    if (code == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int errId = jsonObject.optInt("errId", -1);

                            if (errId == 0) {//后台返回是0表示成功
                                // On success, device-change subscribers on the default EventBus
                                // are told, the main screen opens, a zone message with the device
                                // name and room name is published and the screen finishes.
                                EventBus.getDefault().post(new EventDeviceChange());
                                /*去首页 */
                                ARouter.getInstance()
                                        .build("/main/MainActivity")
                                        .navigation();
                                ZoneMessagePublisher.publishZoneMsg(deviceBean.getDeviceName(),
                                        HomeManager.getInstance().getRoomName(GlobalInfo.getRoomId()));
                                ((Activity) view).finish();
                            } else {
                                // Unlike the first bind, failures here only show a toast and leave
                                // the screen open rather than going to the failure screen.
                                Toast.makeText((Activity) view, "网络错误", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            Toast.makeText((Activity) view, "网络错误", Toast.LENGTH_LONG).show();
                            ex.printStackTrace();
                        }
                    } else {
                        Toast.makeText((Activity) view, "网络错误", Toast.LENGTH_LONG).show();
                    }
                }
            });
            if (call != null) {
                // Tracked so that detach can cancel the request if the presenter goes away first.
                httpCalls.add(call);
            }
        }
    }

}
