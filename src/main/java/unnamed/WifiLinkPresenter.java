/*
 * Runs device Wi-Fi provisioning as a chain of steps that all go through ConfigHandler.
 * startConfigNetwork posts the credentials, and the handler sends them over the BLE or SoftAP link
 * manager with a 60-second timeout. When the SDK reports success, a Timer polls the device's
 * network state every 3 seconds. Once the device is online, the chain fetches an auth code,
 * authorizes the device, asks for a device name, binds the device, reloads the device list and
 * force-binds it to a room. Each failure leads to NetworkFailureActivity. uid, deviceNetState,
 * loadingDialog, progressDialog and the timer are shared between steps, and detach stops all of
 * them.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.entity.device.DeviceNetState;
import com.quavador.dca.netconfig.NetworkConfigClient;
import com.quavador.dca.netconfig.link.LinkManager;
import com.quavador.dca.netconfig.link.ble.BleLinkManager;
import com.quavador.dca.netconfig.link.softAp.SoftApLinkManager;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.OAuthManager;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.event.EventDeviceChange;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**   
 * 类名称：WifiLinkPresenter  
 * 类描述：配网presenter 
 */
public class WifiLinkPresenter extends BasePresenter<LoadingView3> implements WifiLinkPresenterContract, CircleProgressDialog.Callback {

    private static final String TAG = "WifiLinkPresenter";

    /**
     * These are the message codes ConfigHandler switches on: the start request, the SDK result,
     * one polling tick, and the overall configuration timeout.
     */
    private static final int LINK_CONFIG_NETWORK = 0;
    private static final int LINK_CONFIG_NETWORK_RESULT = 1;
    private static final int GET_DEVICE_NET_WORK_TIMEOUT = 2;
    private static final int CONFIG_NETWORK_TIMEOUT = 3;

    /**
     * After a successful configuration result, the first poll runs 3000 ms later and then every
     * 3000 ms.
     */
    private static final int GET_DEVICE_NET_WORK_DELAY = 3000;
    private static final int GET_DEVICE_NET_WORK_PERIOD = 3000;

    /**
     * retryCount is incremented before this check, so ticks 1 to 20 query the device and tick 21,
     * about 3000 + 20 × 3000 = 63000 ms after scheduling, gives up.
     */
    private static final int GET_DEVICE_NET_WORK_MAX_COUNT = 20;

    public Activity activity;
    public CommonDialog loadingDialog;

    public final NetworkConfigClient networkConfigClient = new NetworkConfigClient();
    /**
     * A new uid is built for each configuration attempt; the same value is sent to the device and
     * used later to poll its network state.
     */
    public String uid;

    public ConfigHandler configHandler;

    public boolean bleLink = true;
    /**
     * OkHttp calls are kept here so detach can cancel them; retrofit calls go into the calls list
     * instead.
     */
    public List<okhttp3.Call> okHttpCalls = new java.util.ArrayList<>();

    public CircleProgressDialog progressDialog;
    public DeviceNetState deviceNetState;

    /**
     * Counts polling ticks; stopTimers resets it to 0.
     */
    public int retryCount;

    /**
     * The SDK result is moved onto the handler thread, with the error id in arg1 and the message
     * in obj; an errId of 0 means success.
     */
    public NetworkConfigClient.NetworkConfigListener networkConfigListener =
            new NetworkConfigClient.NetworkConfigListener() {
                @Override
                public void onNetworkConfigResult(int errId, String errMsg) {
                    configHandler.obtainMessage(LINK_CONFIG_NETWORK_RESULT, errId, 0, errMsg)
                            .sendToTarget();
                }
            };

    /**
     * The Timer and task are used only once: stopTimers cancels and nulls both, and after that the
     * success branch in the handler only logs.
     */
    public Timer timer = new Timer();
    /**
     * Runs on the Timer thread and only posts a tick, so the retry logic and all state changes
     * happen on the handler thread.
     */
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = GET_DEVICE_NET_WORK_TIMEOUT;
            configHandler.sendMessage(message);
        }
    };

    /**
     * ConfigHandler is created with no Looper argument, so it binds to the Looper of the thread
     * running this constructor.
     */
    public WifiLinkPresenter(LoadingView3 view, Activity activity) {
        super(view);
        this.activity = activity;
        initBleLink();
        progressDialog = new CircleProgressDialog(activity, this).builderCircle()
                .setCancelable(false);
        configHandler = new ConfigHandler();
    }

    /**
     * Failures and states that are not yet connected are only logged, and the next timer tick
     * tries again. The timer is not stopped here; it keeps running until deviceAuth succeeds in
     * sendOAuthInfo.
     */
    public final void queryDeviceNetwork() {

        Log.d(TAG, "getDeviceNetWork  uid = " + uid);

        Call c = DcaSdk.getDeviceManager().getDeviceNetWork(
                uid,
                new com.quavador.dca.Callback<DeviceNetState>() {
                    @Override
                    public void onFailure(int errId, String msg) {
                        Log.e(TAG,
                                "repeateGetDeviceNetwork \n " + "errCode = " + errId + " , errMsg = "
                                        + msg);
                    }

                    @Override
                    public void onSuccess(DeviceNetState deviceNetState) {

                        if (deviceNetState != null && deviceNetState.isNetworkConnected()) {
                            Log.d(TAG, "repeateGetDeviceNetwork \n "
                                    + "getProductId = " + deviceNetState.toString());
                            GlobalInfo.setCurrentDeviceId(deviceNetState.getDeviceId());
                            // getOAuth and editDialogListener later read this stored state, so it
                            // must be set before getOAuth runs.
                            WifiLinkPresenter.this.deviceNetState = deviceNetState;
                            getOAuth();
                        }
                    }
                }
        );

        // A null call is not tracked, so there is nothing to cancel for it.
        if (c != null) {
            calls.add(c);
        }
    }

    public final void initBleLink() {
        bleLink = true;
    }

    /**
     * The dialog is nulled after it is hidden, so a second call only logs, and a later
     * LINK_CONFIG_NETWORK message skips showing it.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.unShow();
            progressDialog = null;
        } else {
            Log.e(TAG, "progressBarDiaologDismiss null : " + progressDialog);
        }
    }

    /**
     * One call per polling tick. For example, tick 21 makes retryCount 21, which is greater than
     * 20, so polling stops and the failure screen opens.
     */
    public final void retryDeviceNetwork() {
        retryCount++;
        if (retryCount > GET_DEVICE_NET_WORK_MAX_COUNT) {
            stopTimers();
            dismissProgress();
            ARouter.getInstance().build("/device/net/ble/NetworkFailureActivity")
                    .navigation();
            activity.finish();
        } else {
            queryDeviceNetwork();
        }
    }

    /**
     * 绑定设备
     */
    public final void forceBind() {
        // A room id of -1 sends the user to room setup instead of binding, and the current screen
        // is closed.
        if (GlobalInfo.getRoomId() == -1) {
            // 没有房间，跳转创建房间
            ARouter.getInstance().build("/device/net/room/RoomSetActivity")
                    .withBoolean("isQuavadorDevice", true)
                    .navigation();
            activity.finish();
        } else {
            view.showLoadingDialog("");
            // This uses the device bean that queryDevices stored; the room id is set from the
            // current global room.
            DeviceBean deviceBean = GlobalInfo.getCurrentDeviceBean();
            deviceBean.setRoomId(GlobalInfo.getRoomId() + "");
            okhttp3.Call call = DcaSdk.getDeviceManager().forceBindDevice(deviceBean,
                    new DcaListener() {
                        @Override
                        public void onFailure(IOException e) {
                            e.printStackTrace();
                            // The SDK callback is moved onto the handler thread, and nothing is
                            // done if the view has already been cleared.
                            configHandler.post(() -> {
                                if (view == null) {
                                    return;
                                }
                                // 绑定失败
                                view.dismissLoadingDialog();
                                // The view is cast to Activity, so the view passed to this
                                // presenter must be an Activity.
                                Toast.makeText((Activity) view, "网路错误", Toast.LENGTH_LONG).show();
                            });

                        }

                        @Override
                        public void onResult(int code, String result) {
                            configHandler.post(() -> {
                                if (view == null) {
                                    return;
                                }
                                view.dismissLoadingDialog();
                                // Binding counts as done only for HTTP 200 with errId 0; a missing
                                // errId reads as -1. A 200 reply with any other errId shows an
                                // error toast.
                                if (code == 200) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int errId = jsonObject.optInt("errId", -1);
                                        if (errId == 0) {
                                            // 绑定成功
                                            EventBus.getDefault().post(new EventDeviceChange());
                                            ARouter.getInstance()
                                                    .build("/main/MainActivity").navigation();
                                            ((Activity) view).finish();

                                        } else {
                                            // 绑定失败
                                            Toast.makeText((Activity) view, "网路错误",
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        Toast.makeText((Activity) view, "网路错误", Toast.LENGTH_LONG)
                                                .show();
                                        e.printStackTrace();
                                    }
                                } else {
                                    // 绑定失败
                                    Toast.makeText((Activity) view, "网路错误", Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
                        }
                    });
            if (call != null) {
                okHttpCalls.add(call);
            }

        }

    }

    /**
     * 停止定时器
     */
    public final void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        retryCount = 0;
    }

    /**
     * On success, the current device id is saved, RxEvent 7900 is sent and the device list is
     * reloaded, which leads on to forceBind. On failure, the failure screen opens.
     */
    public void bindDevice(DeviceBean deviceBean) {
        Log.i(TAG, "bindDevice  deviceBean = " + deviceBean.toString());

        okhttp3.Call call = DcaSdk.getDeviceManager().bindDevice(deviceBean, new Callback2() {
            @Override
            public void onFailure(int errId, String msg) {
                Log.i(TAG, "bindDevice  errCode = " + errId + " , errMsg = " + msg);
                getNetworkfailure();
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "bindDevice  o = ");
                PreferenceUtil.putValue(activity, "CUR_SELECT_DEVICE",
                        GlobalInfo.getCurrentDeviceId());
                RxEventBus.getDefault().sendEmptyRxEvent(7900);
                queryDevices();
            }
        });
        if (call != null) {
            okHttpCalls.add(call);
        }
    }

    @Override
    public void detach() {
        stopTimers();
        removeAllMessages();
        for (okhttp3.Call call : okHttpCalls) {
            call.cancel();
        }
        okHttpCalls.clear();
        super.detach();
    }

    /**
     * This is the shared exit for a failed step. It removes any queued result, closes the progress
     * dialog, opens the failure screen and finishes the activity; the timeout message and the
     * timer are not touched here.
     */
    public void getNetworkfailure() {
        configHandler.removeMessages(LINK_CONFIG_NETWORK_RESULT);
        dismissProgress();
        ARouter.getInstance().build("/device/net/ble/NetworkFailureActivity")
                .navigation();
        activity.finish();
    }

    /**
     * The code verifier made here is passed on with the returned auth code to deviceAuth in
     * sendOAuthInfo. This needs deviceNetState to be set by queryDeviceNetwork first.
     */
    public void getOAuth() {
        String codeVerifier = OAuthManager.getInstance().genCodeVerifier();
        Log.i(TAG, "getOAuth  codeVerifier generated");

        String authClientId;

        // TextUtils.isEmpty treats null and "" the same way, so both fall back to
        // GlobalInfo.defaultValue.
        if (!TextUtils.isEmpty(deviceNetState.getClientId())) {
            authClientId = deviceNetState.getClientId();
        } else {
            authClientId = GlobalInfo.defaultValue;
        }

        DcaSdk.getDeviceManager().getDcaAuthCode(authClientId, codeVerifier,
                new com.quavador.dca.Callback<DcaAuthCodeResult>() {
                    @Override
                    public void onFailure(int errId, String msg) {
                        Log.e(TAG, "onFailure errCode : " + errId + " , errMsg = " + msg);
                        getNetworkfailure();
                    }

                    @Override
                    public void onSuccess(DcaAuthCodeResult dcaAuthCodeResult) {
                        if (dcaAuthCodeResult != null) {
                            Log.d(TAG, "onSuccess: auth code received");

                            sendOAuthInfo(dcaAuthCodeResult.getCode(), codeVerifier);
                        } else {
                            getNetworkfailure();
                        }
                    }
                });

    }

    /**
     * Shows the leave-setup confirmation dialog (type 7). Its cancel button ends the whole flow
     * through cancelDialogListener.
     */
    @Override
    public void onBackListener() {
        loadingDialog = new CommonDialog(activity, 7);
        loadingDialog.setListener(cancelDialogListener);
        loadingDialog.showDialog();
        loadingDialog.getBtnRight()
                .setTextColor(Color.parseColor(GlobalInfo.getPrimaryColor()));
    }

    /**
     * SDK results, timer ticks and start requests all arrive here, so the shared presenter state
     * is changed on one thread.
     */
    public class ConfigHandler extends Handler {

        public Context context;

        public ConfigHandler() {
            this.context = AppSdk.get().getContext();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The type of the target depends on bleLink: a Parcelable BluetoothDevice for BLE,
                // or a gateway String for SoftAP. It must match the startConfigNetwork overload
                // that was called.
                case LINK_CONFIG_NETWORK:
                    Bundle bundle = msg.getData();
                    final String ssid = bundle.getString("ssid");
                    final String password = bundle.getString("password");
                    LinkManager linkManager;
                    Object targetObj;
                    if (bleLink) {
                        linkManager = BleLinkManager.getInstance(AppSdk.get().getContext());
                        targetObj = bundle.getParcelable("target");
                    } else {
                        linkManager = SoftApLinkManager.getInstance(AppSdk.get().getContext());
                        targetObj = bundle.getString("target");
                    }
                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                    // The uid has the form userId + "_" + the ClickGuard time, and it ties this
                    // attempt to the later poll in queryDeviceNetwork.
                    uid = AccountManager.getInstance().getUserId() + "_" + ClickGuard.getTime();

                    Log.i(TAG, "getDeviceNetWork 自定义 uid = " + uid);

                    // Saves the password in preferences using the SSID as the key.
                    PreferenceUtil.putValue(context, ssid, password);
                    // 自定义配网
                    networkConfigClient.configNetworkForRemoteDevice(
                            linkManager, targetObj, ssid, password, uid,
                            networkConfigListener);

                    // If no result arrives within 60 seconds, CONFIG_NETWORK_TIMEOUT goes to the
                    // failure screen; the result branch removes this message.
                    configHandler.sendEmptyMessageDelayed(CONFIG_NETWORK_TIMEOUT, 60 * 1000L);

                    break;
                case LINK_CONFIG_NETWORK_RESULT:
                    // Both messages are removed first, so the 60-second timeout cannot fire after
                    // a result has arrived.
                    configHandler.removeMessages(LINK_CONFIG_NETWORK_RESULT);
                    configHandler.removeMessages(CONFIG_NETWORK_TIMEOUT);
                    // wifiName is only used in the log line below.
                    final String wifiName = ClickGuard.trimStr(
                            SoftApLinkManager.getInstance(AppSdk.get().getContext())
                                    .getCurrentNetworkSSID());
                    Log.e(TAG, "handleMessage: " + msg.arg1 + " wifiName = " + wifiName);
                    if (msg.arg1 == 0) {
                        Log.i(TAG, "SUCCESS handleMessage: " + msg.obj.toString());

                        Log.i(TAG, "SUCCESS,uid:" + uid);
                        // Once stopTimers has nulled the timer or task, polling cannot start
                        // again, and this branch only logs.
                        if (timer != null && timerTask != null) {
                            timer.schedule(timerTask,
                                    GET_DEVICE_NET_WORK_DELAY, GET_DEVICE_NET_WORK_PERIOD);
                        } else {
                            Log.e(TAG, "handleMessage timer : " + timer + " ,  task = "
                                    + timerTask);
                        }

                    } else {

                        // Any nonzero errId from the SDK goes straight to the failure screen,
                        // without polling.
                        dismissProgress();
                        ARouter.getInstance().build("/device/net/ble/NetworkFailureActivity")
                                .navigation();
                        activity.finish();
                    }
                    break;

                case GET_DEVICE_NET_WORK_TIMEOUT:
                    retryDeviceNetwork();
                    break;

                case CONFIG_NETWORK_TIMEOUT:
                    Log.e(TAG, "MSG_CONFIG_NETWORK_TIMEOUT: ");
                    getNetworkfailure();
                    break;
            }
        }
    }

    /**
     * A device is chosen from the returned list by the index from ClickGuard.getDeviceListPosition
     * and stored as the current device bean, which forceBind then reads.
     */
    public void queryDevices() {
        okhttp3.Call call = AppSdk.get().getDeviceManagerAdapter().innerQueryDevices(
                new com.quavador.dca.Callback<List<DeviceBean>>() {
                    @Override
                    public void onFailure(int errCode, String s) {
                        Log.e(TAG, "queryDevices errCode = " + errCode + " , errMsg = " + s);
                        getNetworkfailure();
                    }

                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        Log.i(TAG,
                                "queryDevices deviceBeans = " + deviceBeans + " type : " + deviceBeans.get(
                                        0).getStandardDeviceTypeBean());
                        GlobalInfo.setCurrentDeviceBean(
                                deviceBeans.get(ClickGuard.getDeviceListPosition(activity, deviceBeans)));
                        // loadingDialog here is the name-input dialog opened in sendOAuthInfo; the
                        // keyboard is hidden from its edit text before the dialog is closed.
                        if (loadingDialog != null) {
                            CommonUtils.hideKeyboard(loadingDialog.editText);
                            loadingDialog.dismiss();
                        }
                        forceBind();
                    }
                });
        if (call != null) {
            okHttpCalls.add(call);
        }
    }

    /**
     * On success, polling and the progress dialog are stopped, and the name-input dialog (type 6)
     * opens; its OK button continues through editDialogListener.
     */
    public void sendOAuthInfo(String code, String codeVerifier) {
        Call c = DcaSdk.getDeviceManager().deviceAuth(false, code,
                codeVerifier, new Callback2() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        Log.i(TAG,
                                "deviceAuth  errCode = " + errCode + " , errMsg = " + msg);

                        getNetworkfailure();
                    }

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "deviceAuth  o = ");

                        stopTimers();
                        dismissProgress();
                        loadingDialog = new CommonDialog(activity, 6,
                                activity.getString(R.string.input_device_name),
                                GlobalInfo.getDeviceType());
                        loadingDialog.setListener(editDialogListener);
                        loadingDialog.showDialog();
                    }
                });

        if (c != null) {
            calls.add(c);
        }
    }

    /**
     * Cancel stops everything and goes back to the preparation screen; OK only closes the dialog
     * and leaves provisioning running.
     */
    public CommonDialog.ClickListener cancelDialogListener = new CommonDialog.ClickListener() {
        @Override
        public void onClickCancel() {
            stopTimers();
            removeAllMessages();
            loadingDialog.dismiss();
            dismissProgress();
            ARouter.getInstance().build("/device/net/ble/PrepareConfigurationActivity")
                    .navigation();
            activity.finish();
        }

        @Override
        public void onClickOk() {
            loadingDialog.dismiss();
        }
    };

    /**
     * Cancel closes the name dialog without binding. OK binds only when the trimmed alias is not
     * empty; otherwise a toast is shown and the dialog stays open.
     */
    public CommonDialog.ClickListener editDialogListener = new CommonDialog.ClickListener() {

        @Override
        public void onClickCancel() {
            Log.i(TAG, "libCommonDialogListener onClickCancel!!");
            loadingDialog.dismiss();
        }

        @Override
        public void onClickOk() {

            Log.i(TAG, "libCommonDialogListener onClickOk ");

            String aliasName = loadingDialog.getEditText().trim();

            if (!TextUtils.isEmpty(aliasName)) {
                String deviceId = GlobalInfo.getCurrentDeviceId();

                DeviceBean deviceBean = new DeviceBean();
                // The device id is used as the device name, and the user's text becomes the alias.
                deviceBean.setDeviceName(deviceId);
                deviceBean.setProductId(deviceNetState.getProductId());
                deviceBean.setHomeId(
                        HomeManager.getInstance().getCurrentHomeId() + "");
                // Room "0" is used for this first bind; forceBind later sets the real room from
                // GlobalInfo.getRoomId().
                deviceBean.setRoomId(0 + "");
                deviceBean.setDeviceAlias(aliasName);
                deviceBean.setDeviceType(GlobalInfo.getDeviceType());

                bindDevice(deviceBean);
            } else {
                ToastUtil2.show(AppSdk.get().getContext(), "设备昵称不能为空");
            }
        }
    };

    /**
     * 开始配网
     */
    @Override
    public void startConfigNetwork(String ssid, String password, String gateway) {
        // This SoftAP variant puts the gateway String in as target; the work runs later on the
        // handler thread.
        Message msg = new Message();
        msg.what = LINK_CONFIG_NETWORK;
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        bundle.putString("target", gateway);
        msg.setData(bundle);
        configHandler.sendMessage(msg);
    }

    /**
     * Removes every message code, including pending timeouts and polling ticks, so nothing already
     * queued runs after a cancel or detach.
     */
    public final void removeAllMessages() {
        configHandler.removeMessages(LINK_CONFIG_NETWORK);
        configHandler.removeMessages(LINK_CONFIG_NETWORK_RESULT);
        configHandler.removeMessages(GET_DEVICE_NET_WORK_TIMEOUT);
        configHandler.removeMessages(CONFIG_NETWORK_TIMEOUT);
    }

    @Override
    public void startConfigNetwork(String ssid, String password, BluetoothDevice gattDevice) {
        // This BLE variant puts the BluetoothDevice in as a Parcelable target, which the handler
        // reads when bleLink is true.
        Message msg = new Message();
        msg.what = LINK_CONFIG_NETWORK;
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        bundle.putParcelable("target", gattDevice);
        msg.setData(bundle);
        configHandler.sendMessage(msg);
    }
}
