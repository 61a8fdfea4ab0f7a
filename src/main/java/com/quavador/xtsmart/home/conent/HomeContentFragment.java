/*
 * Shows the devices of one room of the current home in a two-column grid, or of every room when
 * roomId is -1. It merges central-control devices from DeviceManager and Tuya devices from the
 * current HomeBean into one shared deviceList of DeviceAdapterBean. refreshDevices rebuilds that
 * list, hands it to the adapter and re-registers the listeners: one Tuya listener per Tuya entry
 * and one MQTT batch listener. Live updates from MQTT notices, status replies and Tuya callbacks
 * find their entry by its index in deviceList and redraw that item or the whole grid. initView
 * must run before any refresh, and onDestroyView releases every registration.
 */
package com.quavador.xtsmart.home.conent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.device.DeviceStatus;
import com.quavador.dca.mqtt.MqttBatchListener;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.bean.DeviceAdapterBean;
import com.quavador.xtsmart.bean.DeviceCategory;
import com.quavador.xtsmart.event.UpdateDeviceEvent;
import com.quavador.xtsmart.flutter.FlutterHomeActivity;
import com.quavador.xtsmart.home.adapter.DeviceAdapter;
import com.tuya.api.R;
import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.android.shortcutparser.impl.ShortcutParserManager;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.GlobalInfo;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.HomeManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DeviceManager;
import unnamed.BasePresenter2;
import unnamed.CommonUtils;
import unnamed.ApiConstants;

public class HomeContentFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.no_device_layout)
    public View noDeviceLayout;
    /**
     * Created in initView; the listeners call notifyItemChanged with an index into deviceList, so
     * adapter positions are taken to follow deviceList order.
     */
    public DeviceAdapter deviceAdapter;
    /**
     * Replaced in the constructor by toString(), so each instance logs under its own identity
     * string.
     */
    public String tag = "HomeContentFragment";
    public String roomName;
    public long roomId;
    /**
     * Static and shared by all instances; -1 means not yet computed, so only the first initView in
     * the process measures the screen.
     */
    public static int itemWidth = -1;
    /**
     * Produces the per-device parser that registerTuyaDevices attaches to each Tuya entry; it must
     * exist before the first refreshDevices.
     */
    public ShortcutParserManager shortcutParserManager;
    /**
     * Cleared and refilled by refreshDevices, with central-control entries first and Tuya entries
     * after them.
     */
    public List<DeviceAdapterBean> deviceList = new ArrayList<>();
    /**
     * Holds the device handles that carry devListener; unregisterTuyaDevices destroys and empties
     * it before each re-registration.
     */
    public List<ITuyaDevice> tuyaDevices = new ArrayList<>();
    /**
     * One listener is shared by every registered Tuya device, so its callbacks tell devices apart
     * only by devId.
     */
    public DeviceListener devListener = new DeviceListener();
    public MqttBatchListener mqttListener = new MqttBatchListener() {
        @Override
        public void onOnline(String deviceNames) {
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceAdapterBean bean = deviceList.get(i);
                // deviceNames is the notice's topic, "app_" plus the device name. Every matching
                // central-control entry is updated, and a redraw happens only when its state
                // actually flips.
                if (bean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL && deviceNames.equals("app_" + bean.getQuavaDorDevice().getDeviceName())) {
                    if (!bean.isQuavadorDeviceOnline()) {
                        bean.setQuavadorDeviceOnline(true);
                        deviceAdapter.notifyItemChanged(i);
                    }
                }
            }
        }

        @Override
        public void onOffline(String deviceNames) {
            // Mirror of onOnline: only entries that are currently online are set offline and
            // redrawn.
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceAdapterBean bean = deviceList.get(i);
                if (bean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL && deviceNames.equals("app_" + bean.getQuavaDorDevice().getDeviceName())) {
                    if (bean.isQuavadorDeviceOnline()) {
                        bean.setQuavadorDeviceOnline(false);
                        deviceAdapter.notifyItemChanged(i);
                    }
                }
            }
        }

        // Ignored; entries are added or removed only when refreshDevices rebuilds the list.
        @Override
        public void onUnbind(String deviceNames) {
        }
    };

    @Override
    public int getLayoutId() {
        return 2131558893;
    }

    /**
     * The room is kept in the argument Bundle under "room" and "roomId", where initView reads it
     * back; pass -1 as roomId for the all-rooms page.
     */
    public static HomeContentFragment newInstance(String roomName, long roomId) {
        AppLog.d("HomeContentFragment", "newInstance : " + roomName);
        HomeContentFragment homeContentFragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room", roomName);
        bundle.putLong("roomId", roomId);
        homeContentFragment.setArguments(bundle);
        return homeContentFragment;
    }

    public HomeContentFragment() {
        tag = toString();
    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter is used; this fragment loads its data itself.
        return null;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The fragment must be built through newInstance; without arguments this line throws a
        // NullPointerException.
        Bundle arguments = getArguments();
        roomName = arguments.getString("room");
        roomId = arguments.getLong("roomId");
        AppLog.d(tag, "initView room is : " + roomName);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        deviceAdapter = new DeviceAdapter();
        // Example: on a 1080 px wide screen where 40dp is 120 px, each item is (1080 - 120) / 2 =
        // 480 px wide.
        if (itemWidth < 0) {
            // two columns, 40dp of horizontal spacing in total
            itemWidth = (CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dp2px(getActivity(), 40f)) / 2;
        }
        deviceAdapter.setItemWidth(itemWidth);
        recyclerView.setAdapter(deviceAdapter);
        shortcutParserManager = new ShortcutParserManager();
        // The list is built before the EventBus registration, so later UpdateDeviceEvent posts
        // trigger rebuilds of an already initialised view.
        refreshDevices();
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.add)
    public void add() {
        // The add route gets no extras, so this page's room reaches it only through GlobalInfo.
        GlobalInfo.setRoomId(roomId);
        ARouter.getInstance().build("/device/add/AddActivity").navigation();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d(tag, "onDestroyView : " + roomName);
        // Pairs with the register in initView; EventBus throws if the same subscriber registers
        // twice, which would happen when the view is created again.
        EventBus.getDefault().unregister(this);
        unregisterTuyaDevices();
        unregisterMqttListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdateDeviceEvent event) {
        AppLog.d(tag, "UpdateDeviceEvent");
        refreshDevices();
    }

    /**
     * Keeps only devices whose home id string equals the current home id, then filters by room.
     * Example: with roomId 5, a device with room "5" is added with that room's name, while a
     * device with an empty room is added only when roomId is -1, with an empty room label. A
     * non-numeric room id makes Long.parseLong throw NumberFormatException.
     */
    public final void loadCentralControlDevices(long roomId) {
        List<com.quavador.dca.device.bean.DeviceBean> list = DeviceManager.getInstance().getDeviceList();
        if (list != null) {
            for (com.quavador.dca.device.bean.DeviceBean bean : list) {
                if (bean.getHomeId().equals(HomeManager.getInstance().getCurrentHomeId() + "")) {
                    // a roomId of -1 selects the devices of every room
                    if ((!TextUtils.isEmpty(bean.getRoomId()) && roomId == Long.parseLong(bean.getRoomId())) || roomId == -1L) {
                        if (!TextUtils.isEmpty(bean.getRoomId())) {
                            deviceList.add(new DeviceAdapterBean(DeviceCategory.CENTRAL_CONTROL, bean, HomeManager.getInstance().getRoomName(Long.parseLong(bean.getRoomId()))));
                        } else {
                            deviceList.add(new DeviceAdapterBean(DeviceCategory.CENTRAL_CONTROL, bean, ""));
                        }
                        // The status query is asynchronous; its reply sets the online flag on this
                        // entry later.
                        queryDeviceStatus(bean.getDeviceName());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds deviceList from scratch, updates the grid and empty-state views, and re-attaches
     * all listeners for the new entries.
     */
    public final void refreshDevices() {
        deviceList.clear();
        HomeBean currentHome = HomeManager.getInstance().getCurrentHomeDetail();
        if (currentHome == null) {
            // With no home detail, the method returns right after clearing, without touching the
            // adapter, the views or the listeners.
            return;
        }
        // All-rooms page: the home-level device list is taken first, then each entry gets the name
        // of the room whose device list holds the same devId, so a device in no room keeps an
        // empty label.
        if (roomId == -1) {
            loadCentralControlDevices(roomId);
            if (currentHome.getDeviceList() != null) {
                for (DeviceBean bean : currentHome.getDeviceList()) {
                    deviceList.add(new DeviceAdapterBean(DeviceCategory.TUYA_DEVICE, bean, ""));
                }
            }
            if (currentHome.getRooms() != null) {
                for (RoomBean roomBean : currentHome.getRooms()) {
                    if (roomBean.getDeviceList() != null) {
                        for (DeviceBean deviceBean : roomBean.getDeviceList()) {
                            for (DeviceAdapterBean deviceAdapterBean : deviceList) {
                                if (deviceAdapterBean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
                                    if (deviceAdapterBean.getTuyaDevice().getDevId().equals(deviceBean.getDevId())) {
                                        deviceAdapterBean.setRoom(roomBean.getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Single-room page: only the matching room's devices are added, each labelled with
            // that room's name.
            loadCentralControlDevices(roomId);
            if (currentHome.getRooms() != null) {
                for (RoomBean roomBean : currentHome.getRooms()) {
                    if (roomId == roomBean.getRoomId()) {
                        if (roomBean.getDeviceList() != null) {
                            for (DeviceBean deviceBean : roomBean.getDeviceList()) {
                                deviceList.add(new DeviceAdapterBean(DeviceCategory.TUYA_DEVICE, deviceBean, roomBean.getName()));
                            }
                        }
                    }
                }
            }
        }
        // Set on every rebuild, replacing the previous click handler.
        deviceAdapter.setOnClickListener(bean -> {
            onDeviceClick(bean);
        });
        // When the list is empty, the adapter is not given it; the grid is hidden and the empty
        // layout is shown instead.
        if (deviceList != null && deviceList.size() > 0) {
            deviceAdapter.refresh(deviceList);
            recyclerView.setVisibility(View.VISIBLE);
            noDeviceLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.VISIBLE);
        }
        // Registration comes after the list is built, because registerTuyaDevices attaches a
        // parser to each new Tuya entry, and onDpUpdate relies on that parser.
        registerTuyaDevices();
        registerMqttListener();
    }

    /**
     * Central-control entries open either a Flutter settings page or the native detail route; Tuya
     * entries open their device panel.
     */
    private void onDeviceClick(DeviceAdapterBean bean) {
        if (bean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL) {
            String apiKey = bean.getQuavaDorDevice().getApiKey();
            // An apiKey in FLUTTER_SETTING_API_KEYS selects the Flutter route, which passes the
            // device name as deviceId; an empty or unknown key falls back to DeviceDetailActivity
            // with isTuyaDevice false.
            if (!TextUtils.isEmpty(apiKey) && Arrays.asList(ApiConstants.FLUTTER_SETTING_API_KEYS).contains(apiKey)) {
                FlutterHomeActivity.withCachedIntent(getActivity(), "deviceSetting?deviceId=" + bean.getQuavaDorDevice().getDeviceName());
            } else {
                ARouter.getInstance().build("/device/detail/DeviceDetailActivity")
                        .withString("devId", bean.getQuavaDorDevice().getDeviceName())
                        .withString("name", bean.getQuavaDorDevice().getDeviceAlias())
                        .withString("room", bean.getRoom())
                        .withBoolean("isTuyaDevice", false)
                        .navigation();
            }

        } else if (bean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
            DeviceBean deviceBean = bean.getTuyaDevice();
            // The panel service is found by its interface name, and it checks the device before
            // opening the panel.
            AbsPanelCallerService panelCallerService = (AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
            panelCallerService.goPanelWithCheckAndTip(getActivity(), deviceBean.getDevId());
        }
    }

    /**
     * The reply is matched to the first central-control entry whose device name equals deviceId,
     * searched in the list as it is when the reply arrives. Only the statuses "online" and
     * "offline" change the flag. The whole grid is redrawn even when no entry matched, and
     * failures are dropped.
     */
    public final void queryDeviceStatus(String deviceId) {
        DcaSdk.getDeviceManager().getDeviceStatus(deviceId, new Callback<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus deviceStatus) {
                DeviceAdapterBean foundBean = null;
                for (DeviceAdapterBean deviceAdapterBean : deviceList) {
                    if (deviceAdapterBean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL && deviceAdapterBean.getQuavaDorDevice().getDeviceName().equals(deviceId)) {
                        foundBean = deviceAdapterBean;
                        break;
                    }
                }
                if (deviceStatus.getStatus().equals("online")) {
                    if (foundBean != null) {
                        foundBean.setQuavadorDeviceOnline(true);
                    }
                } else if (deviceStatus.getStatus().equals("offline")) {
                    if (foundBean != null) {
                        foundBean.setQuavadorDeviceOnline(false);
                    }
                }
                deviceAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public final void registerMqttListener() {
        // Unregistering first keeps repeated refreshes from stacking registrations of the same
        // listener.
        unregisterMqttListener();
        MqttManager.getInstance().registerBatchListener(mqttListener);
    }

    public final void registerTuyaDevices() {
        // Earlier handles are destroyed first, so each rebuild starts with no Tuya registrations
        // left over.
        unregisterTuyaDevices();
        for (DeviceAdapterBean deviceAdapterBean : deviceList) {
            if (deviceAdapterBean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
                DeviceBean deviceBean = deviceAdapterBean.getTuyaDevice();
                // Each Tuya entry gets a new device handle, and all of them report to the shared
                // devListener.
                ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
                mDevice.registerDevListener(devListener);
                tuyaDevices.add(mDevice);
                // The parser is stored on the entry, where onDpUpdate reads the switch state to
                // decide whether to redraw.
                IClientParser iParser = shortcutParserManager.getDeviceParseData(deviceBean);
                deviceAdapterBean.setiClientParser(iParser);
            }
        }

    }

    public final void unregisterMqttListener() {
        MqttManager.getInstance().unRegisterBatchListener(mqttListener);
    }

    /**
     * Each handle drops its listener and is destroyed before the list is emptied, so no callback
     * reaches a discarded list.
     */
    public final void unregisterTuyaDevices() {
        for (ITuyaDevice device : tuyaDevices) {
            device.unRegisterDevListener();
            device.onDestroy();
        }
        tuyaDevices.clear();
    }

    /**
     * Inner class, so its callbacks read this fragment's deviceList, adapter and tag directly.
     */
    public class DeviceListener implements IDevListener {

        @Override
        public void onDpUpdate(String devId, String dpStr) {
            AppLog.d(tag, "onDpUpdate :  devId : " + devId + " dpStr : " + dpStr);
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceAdapterBean deviceAdapterBean = deviceList.get(i);
                if (deviceAdapterBean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceAdapterBean.getTuyaDevice().getDevId());
                    if (deviceBean != null) {
                        if (devId.equals(deviceBean.getDevId())) {
                            try {
                                JSONObject jsonObject = new JSONObject(dpStr);
                                IClientParser iParser = deviceAdapterBean.getiClientParser();
                                if (iParser.getSwitchDpParse() != null) {
                                    String switchDpId = iParser.getSwitchDpParse().getDpId();
                                    boolean curDpValue = (Boolean) iParser.getSwitchDpParse().getCurDpValue();
                                    if (jsonObject.has(switchDpId)) {
                                        boolean newDpValue = jsonObject.getBoolean(switchDpId);
                                        AppLog.d(tag, "curDpValue is : " + curDpValue + " newValue is : " + newDpValue);
                                        if (curDpValue != newDpValue) {
                                            deviceAdapterBean.getiClientParser().update(deviceBean.getDps(), deviceBean.getDpName());
                                            AppLog.d(tag, "refresh ui");
                                            if (deviceAdapter != null) {
                                                deviceAdapter.notifyItemChanged(i);
                                            }
                                            return;
                                        }
                                    }
                                }
                                // For devices in category "mcs", any update that contains key
                                // "101" refreshes the parser and redraws the item, whatever the
                                // switch state.
                                if (deviceBean.getDeviceCategory().equals("mcs")) {
                                    deviceBean.getDps();
                                    deviceBean.getDpsTime();
                                    if (jsonObject.has("101")) {
                                        deviceAdapterBean.getiClientParser().update(deviceBean.getDps(), deviceBean.getDpName());
                                        if (deviceAdapter != null) {
                                            deviceAdapter.notifyItemChanged(i);
                                        }
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is logged, and the loop goes on with the
                                // remaining entries.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRemoved(String devId) {
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            AppLog.d(tag, "onStatusChanged :  devId : " + devId + " online : " + online);
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceAdapterBean deviceAdapterBean = deviceList.get(i);
                if (deviceAdapterBean.getDeviceCategory() == DeviceCategory.TUYA_DEVICE) {
                    DeviceBean deviceBean = deviceAdapterBean.getTuyaDevice();
                    if (deviceBean != null) {
                        if (devId.equals(deviceBean.getDevId())) {
                            deviceBean.setIsOnline(online);
                            if (deviceAdapter != null) {
                                deviceAdapter.notifyItemChanged(i);
                            }
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        @Override
        public void onDevInfoUpdate(String devId) {
        }
    }
}
