/*
 * Drives pairing of a new device through the Tuya home SDK and the follow-up steps in the UI.
 * startNet and startWiredGatewayNet first fetch a pairing token for the current home, then build
 * either a Wi-Fi EZ-mode activator or a gateway activator into the shared activator field and
 * start it; startGatewaySubDevConfig builds a sub-device activator for a given gateway directly.
 * Each activator's onError ends in handleFail and each onActiveSuccess ends in handleSuccess, and
 * both of these stop the activator first. Success shows a naming dialog whose OK handler renames
 * the device if needed, adds it to the chosen room, syncs devices with the backend and returns to
 * the main screen; failure opens the failure page.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.text.TextUtils;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设备配网逻辑
 */
public class NetConfigPresenter extends BasePresenter3<AddDeviceView> implements GatewayConfigView {

    /**
     * Naming dialog created by showSuccessDialog; the OK listener reads its edit text, and detach
     * dismisses it if it is still showing.
     */
    public CommonDialog dialog;
    /**
     * The activator currently in use; each setup method replaces it, and start, stop and detach
     * act on whatever is stored, doing nothing while it is null.
     */
    public ITuyaActivator activator;
    /**
     * Device reported on success, set by showSuccessDialog; the rename, room and navigation steps
     * read it, so they must run only after a success.
     */
    public DeviceBean device;
    /**
     * Wi-Fi credentials are held here by startNet until the token arrives, then passed to setEC.
     */
    public String ssid;
    public String password;
    /**
     * Set when a gateway sub-device pairing starts and forwarded to the failure page as isZigbee;
     * it is not cleared here.
     */
    public boolean zigbee = false;
    /**
     * Decides, when the token arrives, whether the gateway activator is built instead of the
     * EZ-mode one.
     */
    public boolean wiredGateway = false;

    public NetConfigPresenter(AddDeviceView view) {
        super(view);
    }


    /**
     * Pairing is stopped first, then the device is stored and the naming dialog is shown.
     */
    public final void handleSuccess(DeviceBean deviceBean) {
        AppLog.d("NetConfigPresenter", "success");
        stop();
        showSuccessDialog(deviceBean);
    }

    public final void handleFail() {
        AppLog.d("NetConfigPresenter", "fail");
        stop();
        gotoFailActivity();
    }

    /**
     * The branch taken in onSuccess reads wiredGateway, ssid and password at callback time, so
     * startNet or startWiredGatewayNet must set those fields before calling this.
     */
    public final void requestActivatorToken() {
        AppLog.d("NetConfigPresenter", "getActivatorToken");
        long homeId = HomeManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onFailure(String s, String s1) {
                // The second failure string is shown as the toast text, and the user goes straight
                // to the failure page without any activator being built.
                view.showToast(s1);
                AppLog.e("NetConfigPresenter", " getActivatorToken onFailure code : " + s + " s1 : " + s1);
                gotoFailActivity();
            }

            @Override
            public void onSuccess(String s) {
                AppLog.d("NetConfigPresenter", " getActivatorToken success : " + s);
                // A wired gateway needs only the token; every other path uses the stored ssid and
                // password.
                if (wiredGateway) {
                    setWiredGatewayActivator(s);
                } else {
                    setEC(ssid, password, s);
                }

                // Runs after either builder has replaced activator, so it is the newly built
                // activator that starts.
                startActivator();
            }
        });
    }

    /**
     * The view is cast to Activity here and in the other navigation methods, so the view must be
     * an Activity or a ClassCastException is thrown.
     */
    public final void gotoRoomSetActivity() {
        ARouter.getInstance()
                .build("/device/net/room/RoomSetActivity")
                .withString("devId", device.getDevId())
                .navigation();
        ((Activity) view).finish();
    }

    /**
     * Opens the failure page with the sub-device flag and closes the current screen.
     */
    public final void gotoFailActivity() {
        AppLog.d("NetConfigPresenter", "gotoFailActivity");
        ARouter.getInstance()
                .build("/device/net/wifi/config/NetFailActivity")
                .withBoolean("isZigbee", zigbee)
                .navigation();
        ((Activity) view).finish();
    }


    /**
     * A room id of -1 means no room was chosen, so the user is sent to pick one; otherwise the
     * device is added to that room and then synced with the backend.
     */
    public final void addDeviceToRoom() {
        if (GlobalInfo.getRoomId() == -1) {
            gotoRoomSetActivity();
        } else {
            view.showLoadingDialog("");
            TuyaHomeSdk.newRoomInstance(GlobalInfo.getRoomId()).addDevice(device.getDevId(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    AppLog.d("NetConfigPresenter", "addDevice onSuccess");
                    view.dismissLoadingDialog();
                    // The uid of the logged-in user, sent with the skill id to the sync endpoint.
                    String userId = TuyaHomeSdk.getUserInstance().getUser().getUid();

                    view.showLoadingDialog("设备同步中");
                    // The request runs on the io scheduler and delivers on the main thread,
                    // because its handlers touch the view.
                    Disposable disposable = AppSdk.get()
                            .getHttpService()
                            .deviceSync(userId, ApiConstants.SKILL_ID)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> {
                                // doFinally runs after success, error or disposal, so the main
                                // screen opens and other screens are told to refresh whether or
                                // not the sync worked.
                                view.dismissLoadingDialog();
                                //通知刷新其他界面
                                EventBus.getDefault().post(new EventDeviceChange());
                                ARouter.getInstance()
                                        .build("/main/MainActivity")
                                        .navigation();
                                ((Activity) view).finish();
                            })
                            .subscribe(response -> {
                                // A missing header, a missing name or any name other than Success
                                // counts as a failed sync; the user only gets a toast, since
                                // navigation still happens in doFinally.
                                if (response.getHeader() == null
                                        || response.getHeader().getName() == null
                                        || !response.getHeader().getName().equals("Success")) {
                                    //给出提示
                                    view.showToast("设备同步失败");
                                }
                            }, e -> {
                                view.showToast("设备同步失败");
                                e.printStackTrace();
                            });
                    // Stored in the presenter's shared disposables collection along with any other
                    // subscriptions.
                    disposables.add(disposable);
                }

                @Override
                public void onError(String code, String error) {
                    // The loading indicator is cleared and the SDK message is shown; the screen
                    // stays open.
                    view.dismissLoadingDialog();
                    AppLog.e("NetConfigPresenter", "addDevice onError code : " + code + " msg : " + error);
                    view.showToast(error);
                }
            });
        }
    }


    public final void showSuccessDialog(DeviceBean deviceBean) {
        device = deviceBean;

        // Spaces are stripped before validation, so a reported name of "Smart Plug" is checked as
        // "SmartPlug".
        String existName = deviceBean.getName().replace(" ", "");
        String deviceName = "";
        // A name that fails validation leaves the dialog message empty.
        if (ClickGuard.isValidName(existName)) {
            deviceName = existName;
        }
        String message = deviceName;

        dialog = new CommonDialog((Activity) view, 6, "设备添加成功", message);
        dialog.setListener(dialogListener);
        dialog.showDialog();
    }

    /**
     * Does nothing if no activator has been built yet, for example when the token request failed.
     */
    public final void startActivator() {
        AppLog.d("NetConfigPresenter", "start : " + Thread.currentThread().getName());
        if (activator != null) {
            activator.start();
        }

    }

    /**
     * After the base detach, a dialog that is still visible is dismissed and the activator is
     * released through onDestroy.
     */
    @Override
    public void detach() {
        super.detach();
        AppLog.d("NetConfigPresenter", "detach");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (activator != null) {
            AppLog.d("NetConfigPresenter", "onDestroy");
            activator.onDestroy();
        }

    }


    /**
     * Builds an EZ-mode multi activator from the credentials and token with a timeout of 100, but
     * does not start it; requestActivatorToken calls startActivator afterwards.
     */
    public void setEC(String ssid, String password, String token) {
        // The password is masked in the log, while the ssid and token are written in full.
        AppLog.d("NetConfigPresenter", "setEC ---ssid :" + ssid + "---password :" + "******" + "---token :" + token);
        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(AppApplication.getInstance())
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(100)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        AppLog.e("NetConfigPresenter", "onError err : " + errorCode + " msg : " + errorMsg);
                        handleFail();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        AppLog.e("NetConfigPresenter", "onActiveSuccess");
                        view.showInitDevice();
                        handleSuccess(devResp);
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        AppLog.d("NetConfigPresenter", "onStep : " + step);
                        // Only the discovery and cloud-binding steps update the view; any other
                        // step is just logged.
                        switch (step) {
                            case "device_find":
                                view.findDevice();
                                break;
                            case "device_bind_success":
                                view.registerCloud();
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    /**
     * Builds a gateway activator from the token alone, with the same timeout as setEC and no Wi-Fi
     * credentials, and leaves starting it to the caller.
     */
    public void setWiredGatewayActivator(String token) {
        activator = TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder()
                .setToken(token)
                .setTimeOut(100).setContext(AppApplication.getInstance())
                .setListener(new ITuyaSmartActivatorListener() {


                    @Override
                    public void onStep(String step, Object data) {
                        AppLog.d("NetConfigPresenter", "setWiredGatewayActivator onStep : " + step);
                        switch (step) {

                            case "device_find":
                                view.findDevice();
                                break;
                            case "device_bind_success":
                                view.registerCloud();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        AppLog.e("NetConfigPresenter", "setWiredGatewayActivator onActiveSuccess");
                        // Success also sets the cloud step, so the view reaches that state even if
                        // no device_bind_success step was reported.
                        view.registerCloud();
                        view.showInitDevice();
                        handleSuccess(deviceBean);

                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        AppLog.e("NetConfigPresenter", "setWiredGatewayActivator onError err : " + code + " msg : " + errorMsg);
                        handleFail();
                    }

                }));
    }

    /**
     * Handles the naming dialog and reads both dialog and device, so it only works after
     * showSuccessDialog has run.
     */
    public CommonDialog.OkCancelListener dialogListener = new CommonDialog.OkCancelListener() {

        @Override
        public void onClickOk() {
            AppLog.i("NetConfigPresenter", "libCommonDialogListener onClickOk ");
            // The text is trimmed, so input made only of spaces counts as empty.
            String editStr = dialog.getEditText().trim();
            if (!TextUtils.isEmpty(editStr)) {
                // An invalid name keeps the dialog open and shows the naming rules as a toast.
                if (!ClickGuard.isValidName(editStr)) {
                    view.showToast("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符");
                    return;
                }

                // The rename call is skipped when the text equals the current name; in either case
                // the dialog closes and room assignment follows.
                if (!editStr.equals(device.getName())) {
                    ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(device.getDevId());
                    view.showLoadingDialog("");
                    tuyaDevice.renameDevice(editStr, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            view.dismissLoadingDialog();
                            ToastUtil2.show((Activity) view, error);
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtil2.show((Activity) view, "设备昵称设置成功");
                            view.dismissLoadingDialog();
                            // The dialog closes only after the rename succeeds; on error it stays
                            // open so the user can try another name.
                            dialog.dismiss();
                            addDeviceToRoom();
                        }
                    });
                } else {
                    ToastUtil2.show((Activity) view, "设备昵称设置成功");
                    dialog.dismiss();
                    addDeviceToRoom();
                }
            } else {
                ToastUtil2.show((Activity) view, "设备昵称不能为空");
            }
        }

        @Override
        public void onClickCancel() {
            // Cancel only closes the dialog: the device stays paired but is not added to a room,
            // and the screen stays open.
            AppLog.i("NetConfigPresenter", "libCommonDialogListener onClickCancel!!");
            dialog.dismiss();
        }
    };

    @Override
    public void startGatewaySubDevConfig(String gwId) {
        // Unlike the Wi-Fi paths, no token is requested: the sub-device activator is built for the
        // gateway id and started at once.
        AppLog.d("NetConfigPresenter", "startGatewaySubDevConfig gwId : " + gwId);
        // Set before building so that any failure sends isZigbee as true to the failure page.
        this.zigbee = true;
        TuyaGwSubDevActivatorBuilder builder = new TuyaGwSubDevActivatorBuilder()
                .setDevId(gwId)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        AppLog.e("NetConfigPresenter", "onError err : " + errorCode + " msg : " + errorMsg);
                        view.showToast(errorMsg);
                        handleFail();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        AppLog.e("NetConfigPresenter", "onActiveSuccess");
                        // On success the view is moved through the find, register and init states
                        // in order, whichever steps were reported before.
                        view.findDevice();
                        view.registerCloud();
                        view.showInitDevice();
                        handleSuccess(devResp);
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        AppLog.d("NetConfigPresenter", "onStep : " + step);
                        switch (step) {
                            case "device_find":
                                view.findDevice();
                                break;
                            case "device_bind_success":
                                view.registerCloud();
                                break;
                            default:
                                break;
                        }
                    }
                });

        activator = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSubDevActivator(builder);
        startActivator();
    }

    @Override
    public void startNet(String ssid, String password) {
        // The credentials are stored before the token request because its callback reads them
        // later.
        this.ssid = ssid;
        this.password = password;
        requestActivatorToken();
    }

    @Override
    public void startWiredGatewayNet() {
        // Set before the token request so the callback builds the gateway activator; nothing here
        // resets it, so a later startNet on this presenter would also take the gateway path.
        wiredGateway = true;
        requestActivatorToken();
    }

    /**
     * Stops the current activator without releasing it; releasing happens through onDestroy in
     * detach.
     */
    @Override
    public void stop() {
        AppLog.d("NetConfigPresenter", "stop");
        if (activator != null) {
            activator.stop();
        }
    }
}
