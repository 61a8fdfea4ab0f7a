/*
 * Shows the devices for one room, or for the whole home, in a two-column grid. `newInstance`
 * stores room name, room id and the condition flag as arguments. `initView` reads them back, sets
 * up the adapter and calls `refreshDeviceList`. `refreshDeviceList` combines the list in
 * `DeviceBeanHolder` with the current home's room data to build the items. Tapping an item opens
 * the operator screen with that device's id and the same condition flag.
 */
package com.quavador.xtsmart.smart.device;

import static com.quavador.xtsmart.bean.DeviceCategory.TUYA_DEVICE;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.bean.DeviceAdapterBean;
import com.quavador.xtsmart.home.adapter.DeviceAdapter;
import com.tuya.smart.config.mesh.R;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.DeviceBeanHolder;
import unnamed.CommonUtils;
import unnamed.HomeManager;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceChooseFragment extends BaseFragment {
    /**
     * Static and shared by every instance; -1 means not yet computed. It is screen width minus
     * 40dp, halved. For example, a 1080px screen where 40dp is 120px gives (1080 - 120) / 2 = 480.
     */
    public static int itemWidth = -1;
    public String logTag = "DeviceChooseFragment";
    @BindView(R.id.rv_device)
    public RecyclerView recyclerView;
    @BindView(R.id.noDeviceLayout)
    public View noDeviceLayout;
    public DeviceAdapter adapter;
    public String roomName;
    /**
     * -1 selects the all-devices page instead of a single room.
     */
    public long roomId;
    public boolean isCondition = false;

    /**
     * Values go into the arguments bundle rather than fields, so they survive the framework
     * recreating the fragment.
     */
    public static DeviceChooseFragment newInstance(String room, long roomId, boolean isCondition) {
        AppLog.d("DeviceChooseFragment", "newInstance : " + room);
        DeviceChooseFragment fragment = new DeviceChooseFragment();
        Bundle args = new Bundle();
        args.putString("room", room);
        args.putLong("roomId", roomId);
        args.putBoolean("isCondition", isCondition);

        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_choose;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    public List<DeviceAdapterBean> items = new ArrayList<>();

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments exist only when the fragment was created through `newInstance`.
        roomName = args.getString("room");
        roomId = args.getLong("roomId");

        isCondition = args.getBoolean("isCondition", false);
        AppLog.d(logTag, "initView room is : " + roomName);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));


        adapter = new DeviceAdapter();
        // Only the first fragment to reach this point measures the screen; every later one reuses
        // the stored width.
        if (itemWidth < 0) {
            int w = (CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dp2px(getContext(), 40)) / 2;
            itemWidth = w;
        }
        adapter.setItemWidth(itemWidth);

        recyclerView.setAdapter(adapter);
        refreshDeviceList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears `items` first, so repeated calls do not duplicate entries. In the all-devices case,
     * every held device is listed with an empty room label. Then each room's devices are matched
     * to items by device id to fill in the room name, and devices found in no room keep "". In the
     * single-room case, held devices are kept only if they appear in that room's device list. For
     * example, held [A, B, C] and room Kitchen [B, D] give just B, labelled Kitchen.
     */
    public final void refreshDeviceList() {

        items.clear();

        HomeBean homeBean = HomeManager.getInstance().getCurrentHomeDetail();

        // Each room device is compared with every item, so the cost grows with rooms × devices ×
        // items.
        if (roomId == -1) {
            if (DeviceBeanHolder.getDeviceBeans() != null) {
                for (DeviceBean deviceBean : DeviceBeanHolder.getDeviceBeans()) {
                    items.add(new DeviceAdapterBean(TUYA_DEVICE, deviceBean, ""));
                }
            }


            if (homeBean.getRooms() != null) {
                for (RoomBean room : homeBean.getRooms()) {
                    if (room.getDeviceList() != null) {
                        for (DeviceBean device : room.getDeviceList()) {
                            for (DeviceAdapterBean item : items) {
                                if (item.getDeviceCategory() == TUYA_DEVICE) {
                                    if (item.getTuyaDevice().getDevId().equals(device.getDevId()))
                                        item.setRoom(room.getName());
                                }

                            }
                        }
                    }
                }
            }
        } else {
            if (homeBean.getRooms() != null) {
                for (RoomBean room : homeBean.getRooms()) {
                    if (roomId == room.getRoomId()) {
                        if (DeviceBeanHolder.getDeviceBeans() != null && room.getDeviceList() != null) {
                            // Items follow the order of the held list, not the room's own device
                            // order.
                            for (DeviceBean device : DeviceBeanHolder.getDeviceBeans()) {
                                for (DeviceBean deviceBean : room.getDeviceList()) {
                                    if (device.getDevId().equals(deviceBean.getDevId())) {
                                        DeviceAdapterBean adapterBean = new DeviceAdapterBean(TUYA_DEVICE, device, room.getName());

                                        items.add(adapterBean);
                                    }
                                }
                            }
                        }

                        // Room ids identify one room, so the search stops after the first match.
                        break;
                    }
                }
            }
        }

        adapter.setOnClickListener(item -> {
            navigateToOperator(item);
        });
        // An empty result, such as a room with no matching devices or no held list at all, hides
        // the grid and shows the no-device layout instead.
        if (items != null && items.size() > 0) {
            adapter.refresh(items);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDeviceLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Every item is built as a `TUYA_DEVICE`, so `getTuyaDevice()` holds the device whose id is
     * sent.
     */
    private void navigateToOperator(DeviceAdapterBean data) {
        ARouter.getInstance()
                .build("/smart/oper/OperatorActivity")
                .withString("devId", data.getTuyaDevice().getDevId())
                .withBoolean("isCondition", isCondition)
                .navigation();
    }
}
