/*
 * Shows the rooms of one home in a draggable list, where the user can open, add or delete a room,
 * or reorder rooms and save the order. onCreate builds the list and adapter. loadRooms then fills
 * roomList from the Tuya home detail and chains into fetchDeviceCounts, which adds counts from the
 * app's own device query and refreshes the adapter. After that refresh the adapter holds roomList
 * itself, so drag moves reorder the same list that save sends to sortRoom. Deleting a room runs a
 * device sync and then publishes the remaining room names to the home's devices over MQTT.
 */
package com.quavador.xtsmart.room.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyan.dragrecyclerview.DragRecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.bean.RoomIndexAdapterBean;
import com.quavador.xtsmart.bean.RoomMessage;
import com.quavador.xtsmart.event.EventRoomChange;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tuya.ota.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.AppLog;
import unnamed.AppSdk;
import unnamed.ApiConstants;
import unnamed.BasePresenter;
import unnamed.DeviceManager;
import unnamed.HomeManager;
import unnamed.RecyclerEvents;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/room/index/RoomIndexActivity")
public class RoomIndexActivity extends BaseActivity {
    /**
     * Set by the generated autowired injector from the launch intent; it selects the Tuya home for
     * every SDK call and is passed on to the add and detail screens.
     */
    @Autowired
    public long homeId;
    @BindView(R.id.recyclerView)
    public DragRecyclerView recyclerView;
    @BindView(R.id.edit_image)
    public ImageView editImage;
    @BindView(R.id.tv_right)
    public TextView saveTxt;
    public RoomIndexAdapter adapter;
    /**
     * Rooms in display order; once passed to adapter.refresh the adapter shares this list, so drag
     * moves reorder it in place.
     */
    public List<RoomIndexAdapterBean> roomList = new ArrayList<>();
    /**
     * 拖拽事件监听
     */
    public RecyclerEvents.ItemListener dragListener = new RecyclerEvents.ItemListener() {
        @Override
        public void onItemClick(RecyclerView parent, RecyclerView.ViewHolder itemView, int position) {
        }

        @Override
        public void onLongPress(RecyclerView parent, RecyclerView.ViewHolder itemView, int position) {
            // A long press starts a drag only where the adapter allows it, which excludes the
            // trailing add row; dragging must also have been enabled by edit, since initView turns
            // it off.
            if (adapter.onItemDrag(position)) {
                ((DragRecyclerView) parent).startDrag(position);
            }
        }
    };

    @OnClick(R.id.cancel)
    public void back() {
        finish();
    }

    @OnClick(R.id.edit_image)
    public void edit() {
        // Enters edit mode: the edit icon gives way to the save text, dragging is enabled, and the
        // adapter shows delete and drag handles instead of arrows and counts; a successful save
        // reverses each step.
        editImage.setVisibility(View.GONE);
        saveTxt.setVisibility(View.VISIBLE);
        recyclerView.dragEnable(true).showDragAnimation(true);
        adapter.setDrag(true);
    }

    public final void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RoomIndexAdapter();
        recyclerView
                .dragEnable(false) // 是否允许长按
                .showDragAnimation(false) // 是否显示缩放效果
                .setDragAdapter(adapter)
                .bindEvent(dragListener);
        adapter.setOnClickListener(new RoomIndexAdapter.OnRoomActionListener() {
            @Override
            public void onClickAdd() {
                // Request code 1; whatever the result, onActivityResult reloads the rooms.
                ARouter.getInstance().build("/room/add/RoomAddActivity")
                        .withLong("homeId", homeId)
                        .navigation(RoomIndexActivity.this, 1);
            }

            @Override
            public void onClickRoom(RoomIndexAdapterBean bean) {
                // Request code 2; the detail screen gets the room's id and current name along with
                // the home.
                ARouter.getInstance().build("/room/config/RoomDetailActivity")
                        .withLong("homeId", homeId)
                        .withLong("roomId", bean.getRoomId())
                        .withString("roomName", bean.getName())
                        .navigation(RoomIndexActivity.this, 2);
            }

            @Override
            public void onDelete(RoomIndexAdapterBean bean) {
                showLoadingDialog("");
                TuyaHomeSdk.newHomeInstance(homeId).removeRoom(bean.getRoomId(), new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        AppLog.e("RoomIndexActivity", "removeRoom onError code : " + errorCode + " msg : " + errorMsg);
                        dismissLoadingDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        dismissLoadingDialog();
                        // Reached only after the Tuya side removed the room; the sync is requested
                        // for the signed-in user's uid.
                        String appUserId = TuyaHomeSdk.getUserInstance().getUser().getUid();
                        showLoadingDialog("设备同步中");
                        Disposable dbDisposable = AppSdk.get()
                                .getHttpService()
                                .deviceSync(appUserId, ApiConstants.SKILL_ID)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(() -> {
                                    // Runs after success and error alike, so the room leaves the
                                    // local list and the remaining names are published whether or
                                    // not the sync worked.
                                    dismissLoadingDialog();
                                    roomList.remove(bean);
                                    adapter.refresh(roomList);
                                    publishRoomsToDevices();
                                })
                                .subscribe(payloadResponse -> {
                                    // Only a header name equal to "Success" counts as synced; a
                                    // missing header or name is treated as failure.
                                    if (payloadResponse.getHeader() == null
                                            || payloadResponse.getHeader().getName() == null
                                            || !payloadResponse.getHeader().getName().equals("Success")) {
                                        showToast("设备同步失败");
                                    }
                                }, throwable -> {
                                    showToast("设备同步失败");
                                    throwable.printStackTrace();
                                });
                        compositeDisposable.add(dbDisposable);
                    }
                });
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen calls the SDKs directly.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result without checking request or result code, so even a cancelled
        // child screen triggers a refresh.
        loadRooms();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the load callbacks refresh the adapter it creates.
        initView();
        loadRooms();
    }


    @Override
    public int getContentLayoutResId() {
        return R.layout.quavador_activity_room_index;
    }

    /**
     * Adds one to a room's count for each queried device whose roomId parses to that room's id, on
     * top of the count loadRooms took from the home detail; a room built with 2 devices and
     * matched by 3 queried devices shows 5. A null or non-numeric roomId throws
     * NumberFormatException, caught and printed for each room compared, so that device adds
     * nothing.
     */
    public final void fetchDeviceCounts() {
        showLoadingDialog("");
        AppSdk.get().getDeviceManagerAdapter().innerQueryDevices(new Callback<List<DeviceBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                AppLog.e("RoomIndexActivity", "getQuavadorData onError code : " + errorCode + " msg : " + errorMsg);
                dismissLoadingDialog();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(List<DeviceBean> deviceBeans) {
                dismissLoadingDialog();
                // A null list still reaches the refresh below, so rooms show with their
                // home-detail counts.
                if (deviceBeans != null)
                    for (DeviceBean deviceBean : deviceBeans) {
                        String roomId = deviceBean.getRoomId();
                        for (RoomIndexAdapterBean roomBean : roomList) {
                            try {
                                if (roomBean.getRoomId() == Long.parseLong(roomId)) {
                                    roomBean.setDeviceCount(roomBean.getDeviceCount() + 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                adapter.refresh(roomList);
            }
        });
    }

    /**
     * Clearing first keeps repeated calls, such as those from onActivityResult, from duplicating
     * rooms; the adapter refresh happens later in fetchDeviceCounts.
     */
    public final void loadRooms() {
        roomList.clear();
        showLoadingDialog("");
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {

            @Override
            public void onSuccess(HomeBean bean) {
                AppLog.d("RoomIndexActivity", "getHomeDetail onSuccess ");
                dismissLoadingDialog();
                if (bean.getRooms() != null) {
                    for (RoomBean room : bean.getRooms()) {
                        // The starting count is the size of the room's own device list, or 0 when
                        // that list is null.
                        RoomIndexAdapterBean adapterBean = new RoomIndexAdapterBean(room.getRoomId(),
                                room.getName(),
                                room.getDeviceList() == null ? 0 : room.getDeviceList().size());
                        roomList.add(adapterBean);
                    }
                }
                fetchDeviceCounts();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("RoomIndexActivity", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                dismissLoadingDialog();
                // On failure roomList stays cleared and fetchDeviceCounts is not called.
                showToast(errorMsg);
            }
        });
    }

    /**
     * Serializes the current room names, in list order, as one Gson-encoded list of RoomMessage
     * and sends it through publishRetainMessage to each device of this home on the topic
     * "<deviceName>/state/roomList".
     */
    public final void publishRoomsToDevices() {
        List<RoomMessage> list = new ArrayList<>();
        for (RoomIndexAdapterBean room : roomList) {
            list.add(new RoomMessage(room.getName()));
        }
        // The device list is looked up by the home id written as a decimal string.
        List<DeviceBean> deviceList = DeviceManager.getInstance().getDeviceList("" + homeId);
        for (DeviceBean deviceBean : deviceList) {
            MqttManager.getInstance().publishRetainMessage(deviceBean.getDeviceName()
                    + "/state/roomList", (new Gson()).toJson(list));
        }
    }

    @OnClick(R.id.tv_right)
    public void save() {
        // The ids are collected in the current roomList order, which drag moves have rearranged,
        // and sent as the home's new room order.
        List<Long> list = new ArrayList<>();
        for (RoomIndexAdapterBean roomBean : roomList) {
            list.add(roomBean.getRoomId());
        }
        showLoadingDialog("");
        TuyaHomeSdk.newHomeInstance(homeId).sortRoom(list, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissLoadingDialog();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                // Edit mode ends only after the server accepts the order; on error the screen
                // stays in edit mode so the user can try again.
                adapter.setDrag(false);
                editImage.setVisibility(View.VISIBLE);
                saveTxt.setVisibility(View.GONE);
                recyclerView.dragEnable(false).showDragAnimation(false);
                Toast.makeText(RoomIndexActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                // Other screens are notified through EventBus only when this home is the current
                // one.
                if (homeId == HomeManager.getInstance().getCurrentHomeId()) {
                    EventBus.getDefault().post(new EventRoomChange());
                }
                dismissLoadingDialog();
            }
        });
    }
}
