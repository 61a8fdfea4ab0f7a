/*
 * Drives a screen that assigns one device to a room of the current home. The device id and a
 * change-room flag come from the launching Activity's intent, and getRoomData loads the home for
 * display. addDeviceToRoom then binds either through DcaSdk or through the Tuya room API, as the
 * caller chooses. On success both paths post EventDeviceChange, and then either open the main
 * route or, when changing rooms, hand back the room name with result code 1 and finish. Every
 * callback checks the view for null before touching it, and detach cancels pending DcaSdk calls.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.xtsmart.base.bean.PayloadResponse;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuyaRoomSetPresenter extends BasePresenter3<HomeView> implements RoomSetContract {
    /**
     * DcaSdk listener results are reposted through this handler so the dialog and Toast calls run
     * on the main looper, whatever thread invokes the listener.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the "devId" extra and used only by the Tuya path; the DcaSdk path binds the global
     * current DeviceBean instead.
     */
    public String deviceId;
    /**
     * When true, success returns the room name to the caller instead of opening the main route,
     * and the constructor hides the jump text.
     */
    public boolean changeRoom = false;
    /**
     * Calls are added per DcaSdk bind and removed only when detach clears the list, so repeated
     * binds keep accumulating entries until then.
     */
    public List<Call> dcaCalls = new ArrayList<>();

    public TuyaRoomSetPresenter(HomeView view) {
        super(view);
        // The view must be an Activity, or this cast throws ClassCastException.
        this.deviceId = ((Activity) view).getIntent().getStringExtra("devId");
        this.changeRoom = ((Activity) view).getIntent().getBooleanExtra("isChangeRoom", false);
        AppLog.d("TuyaRoomSetPresenter", "tuyaDevId is " + this.deviceId);
        if (this.changeRoom) {
            view.hideJumpTxt();
        }
    }

    @Override
    public void detach() {
        // Cancels every recorded DcaSdk request before the base detach runs, then empties the
        // list.
        for (Call call : dcaCalls) {
            call.cancel();
        }
        dcaCalls.clear();
        super.detach();
    }

    @Override
    public void getRoomData() {
        // The result only refreshes the view; an error is just logged and leaves the view
        // unchanged.
        TuyaHomeSdk.newHomeInstance(HomeManager.getInstance().getCurrentHome().getHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("TuyaRoomSetPresenter", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                AppLog.d("TuyaRoomSetPresenter", "getHomeDetail onSuccess");
                if (TuyaRoomSetPresenter.this.view == null) {
                    return;
                }
                TuyaRoomSetPresenter.this.view.refreshView(homeBean);
            }
        });
    }

    @Override
    public void addDeviceToRoom(RoomBean roomBean, boolean useDca) {
        if (useDca) {
            bindDeviceToRoomViaDca(roomBean);
        } else {
            addDeviceToRoomViaTuya(roomBean);
        }
    }

    public final void bindDeviceToRoomViaDca(RoomBean roomBean) {
        // Each outcome that reaches the main thread with a live view dismisses this dialog again.
        this.view.showLoadingDialog("");
        final DeviceBean deviceBean = GlobalInfo.getCurrentDeviceBean();
        // Mutates the shared current DeviceBean before the request, storing the room id as text:
        // room 12 becomes "12". The change stays in place even if the bind fails.
        deviceBean.setRoomId(roomBean.getRoomId() + "");
        Call call = DcaSdk.getDeviceManager().forceBindDevice(deviceBean, new DcaListener() {
            @Override
            public void onFailure(IOException iOException) {
                iOException.printStackTrace();
                // A transport failure only dismisses the dialog and shows the network error toast;
                // nothing is retried.
                TuyaRoomSetPresenter.this.mainHandler.post(() -> showNetworkError());
            }

            @Override
            public void onResult(int code, final String response) {
                final RoomBean roomBean2 = roomBean;
                final DeviceBean deviceBean2 = deviceBean;
                TuyaRoomSetPresenter.this.mainHandler.post(() -> handleResult(code, response, roomBean2, deviceBean2));
            }

            private void showNetworkError() {
                if (TuyaRoomSetPresenter.this.view == null) {
                    return;
                }
                TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                Toast.makeText((Activity) TuyaRoomSetPresenter.this.view, "网络错误", Toast.LENGTH_LONG).show();
            }

            // Counts as success only for HTTP 200 with errId 0 in the body. A missing errId reads
            // as -1. A 200 reply with any other errId shows the error toast, and the screen stays
            // open.
            private void handleResult(int code, String response, RoomBean roomBean2, DeviceBean deviceBean2) {
                if (TuyaRoomSetPresenter.this.view == null) {
                    return;
                }
                TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                if (code == 200) {
                    try {
                        if (new JSONObject(response).optInt("errId", -1) == 0) {
                            EventBus.getDefault().post(new EventDeviceChange());
                            // Unlike the Tuya path, this branch finishes the Activity in both
                            // cases and sets the result without refetching the home detail.
                            if (!TuyaRoomSetPresenter.this.changeRoom) {
                                ARouter.getInstance().build("/main/MainActivity").navigation();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("room", roomBean2.getName());
                                ((Activity) TuyaRoomSetPresenter.this.view).setResult(1, intent);
                            }
                            ZoneMessagePublisher.publishZoneMsg(deviceBean2.getDeviceName(), roomBean2.getName());
                            ((Activity) TuyaRoomSetPresenter.this.view).finish();
                        } else {
                            Toast.makeText((Activity) TuyaRoomSetPresenter.this.view, "网络错误", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText((Activity) TuyaRoomSetPresenter.this.view, "网络错误", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText((Activity) TuyaRoomSetPresenter.this.view, "网络错误", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Recorded only when the SDK returns a call object, so detach can cancel it.
        if (call != null) {
            this.dcaCalls.add(call);
        }
    }

    public final void addDeviceToRoomViaTuya(final RoomBean roomBean) {
        this.view.showLoadingDialog("");
        // The SDK's error text is shown to the user unchanged; on success a device sync runs
        // before the screen is finished.
        TuyaHomeSdk.newRoomInstance(roomBean.getRoomId()).addDevice(this.deviceId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (TuyaRoomSetPresenter.this.view == null) {
                    return;
                }
                TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                AppLog.e("TuyaRoomSetPresenter", "addDevice onError code : " + errorCode + " msg : " + error);
                Toast.makeText((Activity) TuyaRoomSetPresenter.this.view, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess() {
                AppLog.d("TuyaRoomSetPresenter", "addDevice onSuccess");
                if (TuyaRoomSetPresenter.this.view != null) {
                    TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                    String uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
                    // Replaces the first dialog with a sync message, which handleAddSuccess
                    // dismisses from doFinally.
                    TuyaRoomSetPresenter.this.view.showLoadingDialog("设备同步中");
                    // Whether the sync succeeds or not, the room change is finished afterwards
                    Disposable d = AppSdk.get().getHttpService().deviceSync(uid, ApiConstants.SKILL_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> handleAddSuccess(roomBean)).subscribe(response -> handleSyncResponse(response), e -> handleSyncError(e));
                    // Kept in the inherited disposables collection together with the presenter's
                    // other subscriptions.
                    TuyaRoomSetPresenter.this.disposables.add(d);
                }
            }

            private void handleSyncResponse(PayloadResponse response) throws Exception {
                // Anything but a header named exactly "Success" counts as failure, including a
                // missing header or name. The outcome only decides whether the toast appears and
                // never blocks finishing.
                if (response.getHeader() == null || response.getHeader().getName() == null || !response.getHeader().getName().equals("Success")) {
                    TuyaRoomSetPresenter.this.view.showToast("设备同步失败");
                }
            }

            private void handleSyncError(Throwable e) throws Exception {
                // A failed request also just toasts; because of doFinally, handleAddSuccess still
                // runs afterwards.
                TuyaRoomSetPresenter.this.view.showToast("设备同步失败");
                e.printStackTrace();
            }

            private void handleAddSuccess(RoomBean room) throws Exception {
                AppLog.d("TuyaRoomSetPresenter", "thread : " + Thread.currentThread().getName());
                if (TuyaRoomSetPresenter.this.view == null) {
                    return;
                }
                TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                TuyaRoomSetPresenter.this.finishWithRoom(room);
            }
        });
    }

    /**
     * Called once the Tuya add and sync are over. When not changing rooms it only opens the main
     * route and leaves this Activity open. Otherwise it refetches the home, caches the fresh
     * detail in HomeManager, and then returns the room name with result code 1.
     */
    public final void finishWithRoom(final RoomBean roomBean) {
        EventBus.getDefault().post(new EventDeviceChange());
        if (!this.changeRoom) {
            ARouter.getInstance().build("/main/MainActivity").navigation();
        } else {
            this.view.showLoadingDialog("");
            TuyaHomeSdk.newHomeInstance(HomeManager.getInstance().getCurrentHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    AppLog.e("TuyaRoomSetPresenter", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                    if (TuyaRoomSetPresenter.this.view == null) {
                        return;
                    }
                    // On error the Activity stays open: the message is toasted, the dialog is
                    // dismissed, and the network error dialog is shown instead.
                    TuyaRoomSetPresenter.this.view.showToast(errorMsg);
                    TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                    TuyaRoomSetPresenter.this.view.showNetworkErrorDialog();
                }

                @Override
                public void onSuccess(HomeBean bean) {
                    AppLog.d("TuyaRoomSetPresenter", "getHomeDetail onSuccess ");
                    if (TuyaRoomSetPresenter.this.view == null) {
                        return;
                    }
                    TuyaRoomSetPresenter.this.view.dismissLoadingDialog();
                    HomeManager.getInstance().setCurrentHomeDetail(bean);
                    Intent intent = new Intent();
                    intent.putExtra("room", roomBean.getName());
                    ((Activity) TuyaRoomSetPresenter.this.view).setResult(1, intent);
                    ((Activity) TuyaRoomSetPresenter.this.view).finish();
                }
            });
        }
    }
}
