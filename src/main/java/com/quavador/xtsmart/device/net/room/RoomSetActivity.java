/*
 * Lets the user pick a room for a device or skip the step. onCreate builds the list and asks the
 * presenter for room data. The presenter answers through refreshView with a HomeBean whose rooms
 * fill the adapter, and may call hideJumpTxt to remove the skip control. Picking a room hands the
 * room and the isQuavadorDevice flag to the presenter. Skipping posts a device-change event, opens
 * the main screen and, for flagged devices, publishes a zone message before finishing.
 */
package com.quavador.xtsmart.device.net.room;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.xtsmart.adapter.RoomSelectAdapter;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import unnamed.GlobalInfo;
import unnamed.RoomSetContract;
import unnamed.HomeView;
import unnamed.TuyaRoomSetPresenter;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ZoneMessagePublisher;

/**
 * The route path must match the string callers build, and isQuavadorDevice is filled from the
 * launching intent by the ARouter injector.
 */
@Route(path = "/device/net/room/RoomSetActivity")
public class RoomSetActivity extends BaseTitleActivity<RoomSetContract> implements HomeView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    public TextView      jumpTxt;

    /**
     * Created in initView; refreshView dereferences it, so it must exist before any room data
     * arrives.
     */
    public RoomSelectAdapter adapter;

    @Autowired
    public boolean isQuavadorDevice;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_room_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the data request so that adapter is set by the time refreshView can
        // be called back.
        initView();
        presenter.getRoomData();
    }

    public final void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomSelectAdapter();
        // Each row click goes straight to onRoomSelected; this screen does not finish itself after
        // a pick.
        adapter.setOnClickListener(bean -> onRoomSelected(bean));
        recyclerView.setAdapter(adapter);
    }

    private void onRoomSelected(RoomBean roomBean) {
        presenter.addDeviceToRoom(roomBean,isQuavadorDevice);
    }

    @Override
    public void refreshView(HomeBean bean) {
        // A null room list leaves the rows already shown in place instead of clearing them.
        if (bean.getRooms() != null) {
            adapter.refresh(bean.getRooms());
        }

    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void jump() {
        //发送设备变更事件
        EventBus.getDefault().post(new EventDeviceChange());
        //跳转至Main界面
        ARouter.getInstance().build("/main/MainActivity").navigation();
        // The publish only happens for devices flagged at launch, and it is skipped when
        // GlobalInfo has no current device.
        if (isQuavadorDevice){
            DeviceBean deviceBean = GlobalInfo.getCurrentDeviceBean();
            if (deviceBean != null){
                ZoneMessagePublisher.publishZoneMsg(deviceBean.getDeviceName(), "");
            }
        }

        // finish runs after navigation is requested, so this screen is closed whether or not a
        // zone message was sent.
        finish();
    }

    @Override
    public void hideJumpTxt() {
        // GONE rather than INVISIBLE, so the skip control also gives up its space in the layout.
        jumpTxt.setVisibility(View.GONE);
    }

    @Override
    public RoomSetContract initPresenter() {
        return new TuyaRoomSetPresenter(this);
    }
}
