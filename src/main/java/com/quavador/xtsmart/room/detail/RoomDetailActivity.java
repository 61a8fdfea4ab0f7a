/*
 * Shows one room of a home as two lists, the devices in the room and the devices elsewhere in the
 * same home, and lets the user move devices between them or rename the room. Loading asks the Tuya
 * home SDK for the home detail and splits its devices by the room's id. It then queries
 * central-control devices through DeviceManager, sorts them by their home and room id strings, and
 * refreshes both adapters. Tuya device moves and renames go through the Tuya room API and then a
 * device sync request. Central-control devices are rebound through DcaSdk with a new room id and
 * told their zone name over ZoneMessagePublisher. A rename also pushes the home's room list to
 * each central device over MQTT.
 */
package com.quavador.xtsmart.room.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.bean.DeviceAdapterBean;
import com.quavador.xtsmart.bean.DeviceCategory;
import com.quavador.xtsmart.bean.RoomMessage;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.quavador.xtsmart.event.EventRoomChange;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tuya.api.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.ClickGuard;
import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeManager;
import unnamed.DeviceManager;
import unnamed.AppSdk;
import unnamed.ZoneMessagePublisher;
import unnamed.ApiConstants;

@Route(path = "/room/config/RoomDetailActivity")
public class RoomDetailActivity extends BaseActivity {
    /**
     * rv1 lists the room's devices with delete icons, and rv2 lists the home's other devices with
     * add icons.
     */
    @BindView(R.id.roomRecycler)
    public RecyclerView rv1;
    @BindView(R.id.centralRecycler)
    public RecyclerView rv2;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    /**
     * Must equal the getRoomId of one room in the home detail; otherwise currentRoom is never set
     * here and the room list shows no Tuya devices.
     */
    @Autowired
    public long roomId;
    @Autowired
    public String roomName;
    @Autowired
    public long homeId;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts onto
     * the main looper; DcaSdk callbacks use it to reach the UI.
     */
    public Handler handler=new Handler();
    /**
     * These same list objects are passed to the adapters through refresh. applyHomeDetail clears
     * and refills them, so the adapters read their contents directly.
     */
    public List<DeviceAdapterBean> roomDevices = new ArrayList<>();
    public List<DeviceAdapterBean> unassignedDevices = new ArrayList<>();
    public DeviceAdapter roomDeviceAdapter;
    public DeviceAdapter otherDeviceAdapter;
    /*当前房间*/
    public RoomBean currentRoom;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_room_detail;
    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter is used; this screen calls the SDKs itself.
        return null;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Each add, remove or rename is already written when its request finishes, so leaving the
        // screen, here or through save, needs no extra step.
        finish();
    }

    /**
     * Must run before loadHomeDetail, because that load's callbacks call refresh on both adapters.
     */
    public final void initView(){
        LinearLayoutManager rledm = new LinearLayoutManager(this);
        LinearLayoutManager oledm = new LinearLayoutManager(this);
        rv1.setLayoutManager(rledm);
        rv2.setLayoutManager(oledm);
        /*创建adapter*/
        roomDeviceAdapter = new DeviceAdapter(false);/*从房间中删除*/
        rv1.setAdapter(roomDeviceAdapter);
        otherDeviceAdapter = new DeviceAdapter(true);/*向房间中添加*/
        rv2.setAdapter(otherDeviceAdapter);
        // Taps in the room list remove the device from the room, and taps in the other list add
        // it.
        roomDeviceAdapter.setOnClickListener(dataBean -> removeDevice2(dataBean));
        otherDeviceAdapter.setOnClickListener(dataBean -> addDevice2(dataBean));
    }

    /**
     * Moves a device into this room. Tuya devices go through the room API and then a device sync;
     * central-control devices are rebound with this room's id.
     */
    private void addDevice2(DeviceAdapterBean dataBean) {
        if (dataBean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
            //添加直连设备
            showLoadingDialog("");
            TuyaHomeSdk.newRoomInstance(roomId).addDevice(dataBean.getTuyaDevice().getDevId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissLoadingDialog();
                    AppLog.e("RoomDetailActivity", "addDevice onError code : " + code + " error : " + error);
                    showNetworkErrorDialog();
                }

                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    // The signed-in Tuya user's uid and the skill id identify which account's
                    // devices the sync request refreshes.
                    String userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
                    showLoadingDialog("设备同步中");
                    // The request runs on an io thread, and its results are observed on the main
                    // thread so toasts and dialogs are allowed.
                    Disposable disposable = AppSdk.get().getHttpService().deviceSync(userId, ApiConstants.SKILL_ID).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(()->{
                                // doFinally runs after either success or error, so the lists
                                // reload and EventDeviceChange is posted whatever the sync result
                                // was.
                                dismissLoadingDialog();
                                EventBus.getDefault().post(new EventDeviceChange());
                                loadHomeDetail();
                            })
                            .subscribe(
                                    old->{
                                        // Only a header whose name is exactly "Success" counts as
                                        // success; a null header, a null name or any other name
                                        // shows the failure toast.
                                        if (old.getHeader() != null && old.getHeader().getName() != null &&  old.getHeader().getName().equals("Success")){

                                        }else {
                                            showToast("设备同步失败");
                                        }
                                    },
                                    e->{
                                        showToast("设备同步失败");
                                        e.printStackTrace();
                                    }
                            );
                    // Kept in compositeDisposable, inherited from BaseActivity, alongside the
                    // other subscriptions.
                    compositeDisposable.add(disposable);
                }
            });
        } else {
            //中控
            showLoadingDialog("");
            DeviceBean deviceBean = dataBean.getQuavaDorDevice();
            // Stored as a decimal string, which applyHomeDetail later parses back with
            // Long.parseLong to place the device.
            deviceBean.setRoomId(roomId+"");
            // Both callbacks hand their UI work to handler so that it runs on the main thread.
            DcaSdk.getDeviceManager().forceBindDevice(deviceBean, new DcaListener() {
                @Override
                public void onResult(int i, String s) {
                    // On a result, the zone message carries the name HomeManager holds for roomId,
                    // and then the lists reload.
                    handler.post(() -> {
                        //房间名称通知
                        ZoneMessagePublisher.publishZoneMsg(deviceBean.getDeviceName(), HomeManager.getInstance().getRoomName(roomId));
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new EventDeviceChange());
                        loadHomeDetail();
                    });
                }

                @Override
                public void onFailure(IOException error) {
                    handler.post(() -> {
                        dismissLoadingDialog();
                        showNetworkErrorDialog();
                    });
                }
            });
        }
    }

    /**
     * Takes a device out of this room, mirroring addDevice2. Tuya devices go through the room API
     * and a sync, and central-control devices are rebound with an empty room id.
     */
    private void removeDevice2(DeviceAdapterBean dataBean) {
        if (dataBean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
            //直连设备
            showLoadingDialog("");
            // removeDevice is called on the room instance for roomId, the room the device is being
            // taken out of.
            TuyaHomeSdk.newRoomInstance(roomId).removeDevice(dataBean.getTuyaDevice().getDevId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissLoadingDialog();
                    AppLog.e("RoomDetailActivity", "removeDevice onError code : " + code + " error : " + error);
                    showNetworkErrorDialog();
                }

                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    String userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
                    showLoadingDialog("设备同步中");
                    Disposable disposable = AppSdk.get().getHttpService().deviceSync(userId, ApiConstants.SKILL_ID).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(()->{
                                dismissLoadingDialog();
                                EventBus.getDefault().post(new EventDeviceChange());
                                loadHomeDetail();
                            })
                            .subscribe(
                                    old->{
                                        if (old.getHeader() != null && old.getHeader().getName() != null &&  old.getHeader().getName().equals("Success")){

                                        }else {
                                            showToast("设备同步失败");
                                        }
                                    },
                                    e->{
                                        showToast("设备同步失败");
                                        e.printStackTrace();
                                    }
                            );
                    compositeDisposable.add(disposable);
                }
            });
        } else {
            //中控
            showLoadingDialog("");
            DeviceBean deviceBean = dataBean.getQuavaDorDevice();
            // An empty room id leaves deviceRoomId at -1 in applyHomeDetail, so after the reload
            // the device falls into the other list.
            deviceBean.setRoomId("");
            /*房间名称通知*/
            ZoneMessagePublisher.publishZoneMsg(deviceBean.getDeviceName(), "");
            DcaSdk.getDeviceManager().forceBindDevice(deviceBean, new DcaListener() {
                @Override
                public void onResult(int i, String s) {
                    handler.post(() -> {
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new EventDeviceChange());
                        loadHomeDetail();
                    });
                }

                @Override
                public void onFailure(IOException error) {
                    handler.post(() -> {
                        dismissLoadingDialog();
                        showNetworkErrorDialog();
                    });
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters must exist before the load's callbacks refresh them.
        initView();
        loadHomeDetail();
    }

    /**
     * Rebuilds both lists from a home detail. Tuya devices are split by membership in the current
     * room first, and central-control devices are appended when the asynchronous query returns.
     */
    public final void applyHomeDetail(HomeBean homeBean) {
        roomDevices.clear();
        unassignedDevices.clear();

        List<com.tuya.smart.sdk.bean.DeviceBean> deviceList = homeBean.getDeviceList();
        List<com.tuya.smart.sdk.bean.DeviceBean> currentRoomDevices = new ArrayList<>();
        List<com.tuya.smart.sdk.bean.DeviceBean> otherDevices = new ArrayList<>();
        List<RoomBean> roomList = homeBean.getRooms();
        // If no room matches roomId, currentRoomDevices stays empty and currentRoom keeps whatever
        // value it held before.
        for (RoomBean room : roomList) {
            if (room.getRoomId() == roomId) {
                /*获取当前房间设备*/
                currentRoom = room;
                currentRoomDevices = room.getDeviceList();
                break;
            }
        }
        /*获取不在当前房间的所有设备*/
        otherDevices.clear();
        // Membership is matched by device id. For example, with home devices A, B and C and a room
        // holding B, the other list gets A and C.
        for (com.tuya.smart.sdk.bean.DeviceBean tuyaDeviceBean : deviceList) {
            boolean isExist = false;
            for (com.tuya.smart.sdk.bean.DeviceBean currentDeviceBean : currentRoomDevices) {
                if (TextUtils.equals(tuyaDeviceBean.getDevId(), currentDeviceBean.getDevId())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist){
                otherDevices.add(tuyaDeviceBean);
            }
        }

        /*房间中直连设备*/
        for (com.tuya.smart.sdk.bean.DeviceBean deviceBean : currentRoomDevices) {
            roomDevices.add(new DeviceAdapterBean(DeviceCategory.TUYA_DEVICE, deviceBean, ""));
        }

        /*不在当前房间的设备*/
        for (com.tuya.smart.sdk.bean.DeviceBean deviceBean : otherDevices) {
            unassignedDevices.add(new DeviceAdapterBean(DeviceCategory.TUYA_DEVICE, deviceBean, ""));
        }

        /*查询中控属性*/
        DeviceManager.getInstance().queryDevice(new Callback<List<DeviceBean>>(){

            @Override
            public void onSuccess(List<DeviceBean> item) {
                /*判断当前中控属于哪个家庭*/
                for (DeviceBean deviceBean : item) {
                    // -1 stands for an empty id string, so a device with no home id fails the home
                    // check below.
                    long deviceHomeId = -1;
                    long deviceRoomId = -1;
                    if (!TextUtils.isEmpty(deviceBean.getRoomId())) {
                        // A non-empty id must be a decimal long, or Long.parseLong throws.
                        deviceRoomId = Long.parseLong(deviceBean.getRoomId());
                    }
                    if (!TextUtils.isEmpty(deviceBean.getHomeId())) {
                        deviceHomeId = Long.parseLong(deviceBean.getHomeId());
                    }
                    // For example, a device whose home id string is "12" is skipped unless homeId
                    // is 12.
                    if (deviceHomeId != homeId) {
                        /*不属于当前家庭*/
                        continue;
                    }
                    // When currentRoom is null, every central-control device of this home goes to
                    // the other list.
                    if (currentRoom != null && currentRoom.getRoomId() == deviceRoomId) {
                        /*属于自家自房间*/
                        roomDevices.add(new DeviceAdapterBean(DeviceCategory.CENTRAL_CONTROL, deviceBean, ""));
                    } else {
                        /*属于自家其他房间*/
                        unassignedDevices.add(new DeviceAdapterBean(DeviceCategory.CENTRAL_CONTROL, deviceBean, ""));
                    }
                }
                roomDeviceAdapter.refresh(roomDevices);
                otherDeviceAdapter.refresh(unassignedDevices);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                AppLog.e("RoomDetailActivity", "queryDevice onFailure code : " + errorCode + " msg : " + errorMessage);
                // On failure the Tuya rows already collected are still shown before the error
                // dialog appears.
                roomDeviceAdapter.refresh(roomDevices);
                otherDeviceAdapter.refresh(unassignedDevices);
                showNetworkErrorDialog();
            }
        });
    }

    @OnClick(R.id.imageEdit)
    public void rename() {
        CommonDialog dialog = new CommonDialog(this, 1, "房间名称", roomName);
        dialog.setListener(new CommonDialog.OkCancelListener() {
            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }

            @Override
            public void onClickOk() {
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
                String newName = dialog.getEditText().trim();
                if (TextUtils.isEmpty(newName)) {
                    Toast.makeText(RoomDetailActivity.this, "请输入房间名称", Toast.LENGTH_LONG).show();
                } else {
                    // The return happens before dismiss, so the dialog stays open with the
                    // rejected text.
                    if (!ClickGuard.isValidName(newName)) {
                        showToast("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符");
                        return;
                    }
                    /*房间名称通知*/
                    publishRoomName(newName);
                    // By this point publishRoomName has already sent the new name to the central
                    // devices in roomDevices, before the cloud rename below is confirmed.
                    showLoadingDialog("");
                    TuyaHomeSdk.newRoomInstance(roomId).updateRoom(newName, new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // On error the dialog stays open, so the user can retry.
                            AppLog.e("RoomDetailActivity", "updateRoom onError code : " + errorCode + " error : " + errorMsg);
                            dismissLoadingDialog();
                            showNetworkErrorDialog();
                        }

                        @Override
                        public void onSuccess() {
                            dismissLoadingDialog();
                            String userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
                            // publishRoomList makes its own home detail request and is not awaited
                            // before the sync starts.
                            publishRoomList();
                            showLoadingDialog("设备同步中");
                            Disposable disposables1 = AppSdk.get().getHttpService().deviceSync(userId, ApiConstants.SKILL_ID).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally(()->{
                                        // The cloud rename has already succeeded here, so the
                                        // local name and title update even when the sync reports
                                        // failure.
                                        dismissLoadingDialog();
                                        dialog.dismiss();
                                        roomName = newName;
                                        nameTv.setText(newName);
                                        // EventRoomChange is posted only when the home shown here
                                        // is the app's current home.
                                        if (homeId == HomeManager.getInstance().getCurrentHomeId()) {
                                            EventBus.getDefault().post(new EventRoomChange());
                                        }
                                    })
                                    .subscribe(
                                            old->{
                                                if (old.getHeader() != null && old.getHeader().getName() != null &&  old.getHeader().getName().equals("Success")){

                                                }else {
                                                    showToast("设备同步失败");
                                                }
                                            },
                                            e->{
                                                showToast("设备同步失败");
                                                e.printStackTrace();
                                            }
                                    );
                            compositeDisposable.add(disposables1);
                        }
                    });
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Shows the cached roomName at once, then reloads the home detail and both lists.
     */
    public final void loadHomeDetail() {
        nameTv.setText(roomName);
        showLoadingDialog("");
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                // The loading dialog closes here, before applyHomeDetail's central-control query
                // returns.
                dismissLoadingDialog();
                applyHomeDetail(homeBean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("RoomDetailActivity", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                dismissLoadingDialog();
                showNetworkErrorDialog();
            }
        });
    }

    @OnClick(R.id.button)
    public void save() {
        finish();
    }

    /**
     * Sends the home's current room names to every central device of this home as a retained MQTT
     * message.
     */
    public final void publishRoomList() {
        /*房间名称发生变化*/
        /*向该家庭下所有设备的roomList 发布消息*/
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {

            @Override
            public void onSuccess(HomeBean homeBean) {
                List<RoomMessage> roomMessages = new ArrayList<>();
                // The payload is a JSON array holding one RoomMessage per room, in getRooms order.
                for (RoomBean bean:homeBean.getRooms()) {
                    roomMessages.add(new RoomMessage(bean.getName()));
                }
                List<DeviceBean> deviceBeans = DeviceManager.getInstance().getDeviceList(homeId + "");
                // Devices are looked up by homeId as a string, and each one gets its own
                // "<deviceName>/state/roomList" topic.
                for (DeviceBean deviceBean : deviceBeans) {
                    /*房间列表*/
                    MqttManager.getInstance().publishRetainMessage(deviceBean.getDeviceName() + "/state/roomList", new Gson().toJson(roomMessages));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("RoomDetailActivity", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                dismissLoadingDialog();
                showNetworkErrorDialog();
            }
        });
    }

    /**
     * Reads roomDevices as filled by the last applyHomeDetail, and notifies only its
     * central-control entries.
     */
    public final void publishRoomName(String newName) {
        /*房间名称通知*/
        for (DeviceAdapterBean deviceAdapterBean : roomDevices) {
            if (deviceAdapterBean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL) {
                /*要修改的房间里面有中控*/
                ZoneMessagePublisher.publishZoneMsg(deviceAdapterBean.getQuavaDorDevice().getDeviceName(), newName);
            }
        }
    }
}
