/*
 * Drives the screen shown after configuration. It lists the devices that succeeded and those that
 * failed, lets the user assign devices to rooms or rename them, and opens feedback. Construction
 * registers on the SDK event bus and asks the model for the room list. The reply comes back
 * through handleMessage, which updates the rooms or reports the error and then builds the device
 * list from BindDeviceManager. Those lists are also re-read on each
 * DevConfigSuccessUpdateEventModel. When the list holds mesh devices, the home's first mesh client
 * is started and the presenter records whether any node comes online. onDestroy unregisters and
 * clears the shared manager, so it must be the last call.
 */
package com.tuya.smart.deviceconfig.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceSuccessView;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigSuccessUpdateEvent;
import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSuccessUpdateEventModel;
import com.tuya.smart.deviceconfig.base.interfaces.ISuccessCallback;
import com.tuya.smart.deviceconfig.base.model.BindDeviceSucModel;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BindDeviceSuccessPresenter extends BasePresenter implements DevConfigSuccessUpdateEvent {

    private static final String TAG = "BindDeviceSuccessPresenter";


    public final IBindDeviceSuccessView mView;
    public final Context mContext;
    /**
     * Built with mHandler, so the model's results come back as messages to handleMessage.
     */
    public IBindDeviceSucModel mModel;

    /**
     * Handled in handleMessage: the success code does nothing, and the failure code shows a toast.
     */
    private static final int ADD_DEVICE_TO_ROOM_SUCCESS = 10;
    private static final int ADD_DEVICE_TO_ROOM_FAILED = 11;

    /**
     * Ids of every successful device seen by updateList, without duplicates. The list only grows
     * across updates.
     */
    public List<String> successDevIds = new ArrayList<>();
    /**
     * Number of room-assignment callbacks received in the current setDeviceToRoom batch; it is
     * reset when each batch starts.
     */
    private int retCount = 0;
    /**
     * Set by a mesh listener once a status update lists at least one node. It is never cleared, so
     * once it is true, later updateDevList calls no longer start that mesh type's client.
     */
    private boolean hasSigMeshOnline;
    private boolean hasBlueMeshOnline;
    /**
     * Set when a new failure row carries the error code GUEST_NOT_SUPPORT_STRONG_BIND. The code
     * only ever sets it to true.
     */
    public boolean notSupportStrongBind;

    public BindDeviceSuccessPresenter(Context context, IBindDeviceSuccessView baseView) {
        this.mContext = context;
        this.mView = baseView;
        // Must be matched by the unregister in onDestroy.
        TuyaSdk.getEventBus().register(this);
        mModel = new BindDeviceSucModel(mContext, mHandler);
        // The result arrives later as message 5 or 6.
        getRoomList();
    }

    private void getRoomList() {
        mModel.getRoomList();
    }


    public List<String> getSuccessDevIds() {
        return successDevIds;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // room list loaded
            case 5:
                // Both branches, loaded and failed, refresh the device list afterwards, so devices
                // appear even when the rooms fail to load.
                Result roomResult = (Result) msg.obj;
                List list = (List) roomResult.obj;
                mView.updateRoomList(list);
                updateDevList();
                break;
            case ADD_DEVICE_TO_ROOM_SUCCESS:
                break;
            case ADD_DEVICE_TO_ROOM_FAILED:
                ToastUtil.showToast(mContext, mContext.getString(R.string.ty_ez_status_failed));
                break;
            // room list failed to load
            case 6:
                Result result = (Result) msg.obj;
                mView.getRoomListFail(result.error);
                updateDevList();
                break;
            default:
                break;
        }
        // Every code, including those handled here, is also passed to the base handler.
        return super.handleMessage(msg);
    }

    /**
     * Issues one addDevice call per entry without waiting for earlier calls. Callbacks count
     * completions in retCount and errors in failedCount, and the callback that brings retCount up
     * to the map size reports the result. For example, three entries with one error reach retCount
     * 3 with failedCount 1, so the dialog reports one failure. With an empty map no callback runs,
     * checkConfigDevsToRoomResult is never reached, and the button stays in its loading state.
     */
    public void setDeviceToRoom(final HashMap<String, Long> deviceToRoom) {
        Iterator<Map.Entry<String, Long>> iterator = deviceToRoom.entrySet().iterator();

        // A one-element array lets the anonymous callbacks increment a count that belongs to this
        // method call.
        final int[] failedCount = {0};

        retCount = 0;
        mView.showButtonLoading(true);
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            String devId = entry.getKey();
            Long roomId = entry.getValue();
            TuyaHomeSdk.newRoomInstance(roomId).addDevice(devId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    failedCount[0]++;
                    retCount++;

                    // Compares against the map's size at callback time, so the map must not change
                    // while calls are pending.
                    if (retCount == deviceToRoom.size()) {
                        checkConfigDevsToRoomResult(failedCount[0]);
                    }
                }

                @Override
                public void onSuccess() {
                    retCount++;
                    if (retCount == deviceToRoom.size()) {
                        checkConfigDevsToRoomResult(failedCount[0]);
                    }
                }
            });
        }
    }

    /**
     * With no failures the flow finishes at once. Otherwise a dialog shows the count; confirming
     * finishes the flow, and cancelling only closes the dialog.
     */
    private void checkConfigDevsToRoomResult(int failedCount) {
        mView.showButtonLoading(false);
        if (failedCount == 0) {
            mView.finishConfigDevsToRoom();
        } else {
            // The failure count fills the string's placeholder; for example, 2 failures produce
            // the message with 2.
            String message = String.format(mContext.getString(R.string.ty_config_dev_fialed_count), failedCount);
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ty_simple_confirm_title), message, mContext.getString(R.string.ty_ez_status_failed_know), "", new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object data) {
                    mView.finishConfigDevsToRoom();
                    return true;
                }

                @Override
                public boolean onCancel(Object data) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // Clears the shared success and failure lists, so anything that reads BindDeviceManager
        // afterwards finds them empty.
        BindDeviceManager.getInstance().onDestroy();
    }

    @Override
    public void onEvent(DevConfigSuccessUpdateEventModel event) {
        // Rebuilds only the visible list; unlike updateDevList, it does not re-check for mesh
        // devices.
        updateList(BindDeviceManager.getInstance().getDevList(), BindDeviceManager.getInstance().getFailureList());
    }

    public void updateDevList() {
        updateList(BindDeviceManager.getInstance().getDevList(), BindDeviceManager.getInstance().getFailureList());
        checkMeshDeviceExist(BindDeviceManager.getInstance().getDevList());
    }

    /**
     * Merges successes and then failures into one list for the view, keyed by device id. The first
     * bean for an id wins, so a device present in both lists shows as successful, and duplicates
     * within a list appear once. For example, successes [A] and failures [A, B] give rows A as a
     * success and B as a failure.
     */
    public void updateList(List<DeviceBean> deviceBeanList, List<TyDeviceActiveLimitBean> tySubDevActiveGwBeanList) {
        List<DevConfigFacadeBean> devFacadeList = new ArrayList<>();
        Map<String, DevConfigFacadeBean> handleMap = new HashMap<>();
        if (deviceBeanList != null) {
            for (DeviceBean device : deviceBeanList) {
                if (!handleMap.containsKey(device.getDevId())) {
                    DevConfigFacadeBean devConfigFacadeBean = new DevConfigFacadeBean();
                    devConfigFacadeBean.setDevId(device.getDevId());
                    devConfigFacadeBean.setIconUrl(device.getIconUrl());
                    devConfigFacadeBean.setName(device.getName());
                    devConfigFacadeBean.setDevUUID(device.getUuid());
                    devFacadeList.add(devConfigFacadeBean);
                    handleMap.put(device.getDevId(), devConfigFacadeBean);
                }
                // Runs even when the row for this id was already built, and adds the id only if it
                // is not yet recorded, so ids from earlier updates are kept.
                if (successDevIds != null && !successDevIds.contains(device.getDevId())) {
                    successDevIds.add(device.getDevId());
                }
            }
        }
        if (tySubDevActiveGwBeanList != null) {
            for (TyDeviceActiveLimitBean device : tySubDevActiveGwBeanList) {
                if (!handleMap.containsKey(device.getId())) {
                    DevConfigFacadeBean devConfigFacadeBean = new DevConfigFacadeBean();
                    devConfigFacadeBean.setName(device.getName());
                    devConfigFacadeBean.setFailStatus(device.getErrorMsg());
                    devConfigFacadeBean.setIconUrl(device.getIconUrl());
                    devConfigFacadeBean.setDevId(device.getId());
                    devConfigFacadeBean.setErrorCode(device.getErrorCode());
                    devConfigFacadeBean.setDevUUID(device.getUuid());

                    devFacadeList.add(devConfigFacadeBean);
                    handleMap.put(device.getId(), devConfigFacadeBean);
                    // Only new failure rows are checked, so an id that also succeeded never sets
                    // the flag.
                    if (TextUtils.equals(device.getErrorCode(), "GUEST_NOT_SUPPORT_STRONG_BIND")) {
                        notSupportStrongBind = true;
                    }
                }
            }
        }

        mView.updateDevList(devFacadeList);
    }

    public void showRenameDialog(final String devId, final String name, final ISuccessCallback callback) {
        // mContext must be an Activity, because it is cast for the dialog.
        FamilyDialogUtils.simpleInputDialog((Activity) mContext,
                mContext.getString(R.string.rename),
                "",
                name,
                mContext.getString(R.string.ty_cancel),
                mContext.getString(R.string.save),
                new FamilyDialogUtils.InputDialogListener() {

                    @Override
                    public boolean onConfirm(String content) {
                        // A null or empty name shows a toast and returns false instead of
                        // renaming.
                        if (content == null || content.length() == 0) {
                            ToastUtil.shortToast(mContext, R.string.device_name_is_null);
                            return false;
                        } else {
                            renameTitle(devId, content, callback);
                        }
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void renameTitle(final String devId, final String content, final ISuccessCallback callback) {
        // The callback runs only on success and receives the new name; on error the user sees a
        // toast with the SDK's message.
        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(content, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(content);
                }
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
            }
        });
    }


    /**
     * Looks up each device in the SDK's cached data to find its mesh type, and ignores a device
     * missing from the cache. Blue mesh is tested first, so a device that reports both types
     * counts as blue mesh.
     */
    public void checkMeshDeviceExist(List<DeviceBean> deviceBeanList) {
        boolean hasSigMeshDevice = false;
        boolean hasBlueMeshDevice = false;
        if (deviceBeanList != null && !deviceBeanList.isEmpty()) {
            for (DeviceBean deviceBean : deviceBeanList) {
                DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId());
                if (device != null) {
                    if (device.isBlueMesh()) {
                        hasBlueMeshDevice = true;
                    } else if (device.isSigMesh()) {
                        hasSigMeshDevice = true;
                    }
                }
            }
        }

        // Runs only until a sig mesh node has been reported online; before that, each call starts
        // the client again.
        if (!hasSigMeshOnline && hasSigMeshDevice) {
            long homeId = ConfigConstant.getHomeId();
            if (homeId != 0L) {
                ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
                if (tuyaHome.getHomeBean() == null) {
                    // A null home bean returns from the whole method, which also skips the blue
                    // mesh check below.
                    return;
                }
                List<SigMeshBean> sigMeshBeanList = tuyaHome.getHomeBean().getSigMeshList();
                SigMeshBean sigMeshBean = null;
                if (sigMeshBeanList != null && !sigMeshBeanList.isEmpty()) {
                    // Only the home's first sig mesh network is started.
                    sigMeshBean = sigMeshBeanList.get(0);
                }
                if (sigMeshBean != null) {
                    TuyaHomeSdk.getTuyaSigMeshClient().startClient(sigMeshBean);
                    TuyaHomeSdk.newSigMeshDeviceInstance(sigMeshBean.getMeshId())
                            .registerMeshDevListener(new IMeshUpdateListener() {
                        @Override
                        public void onStatusChanged(List<String> list, List<String> list1, String s) {
                            // Any non-empty first list counts as online; the other arguments are
                            // ignored.
                            if (list != null && !list.isEmpty()) {
                                hasSigMeshOnline = true;
                            }
                        }
                    });
                }
            }

        }

        if (!hasBlueMeshOnline && hasBlueMeshDevice) {
            long homeId = ConfigConstant.getHomeId();
            // A home id of 0 ends the method here; in the sig mesh block, the same case skips only
            // that block.
            if (homeId == 0L) {
                return;
            }
            ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
            if (tuyaHome.getHomeBean() == null) {
                return;
            }
            List<BlueMeshBean> blueMeshBeanList = tuyaHome.getHomeBean().getMeshList();
            BlueMeshBean blueMeshBean = null;
            if (blueMeshBeanList != null && !blueMeshBeanList.isEmpty()) {
                // Only the home's first blue mesh network is started.
                blueMeshBean = blueMeshBeanList.get(0);
            }
            if (blueMeshBean != null) {
                TuyaHomeSdk.getTuyaBlueMeshClient().startClient(blueMeshBean);
                TuyaHomeSdk.newBlueMeshDeviceInstance(blueMeshBean.getMeshId())
                        .registerMeshDevListener(new IMeshUpdateListener() {
                    @Override
                    public void onStatusChanged(List<String> list, List<String> list1, String s) {
                        if (list != null && !list.isEmpty()) {
                            hasBlueMeshOnline = true;
                        }
                    }
                });
            }
        }
    }

    public synchronized boolean isHasBlueMeshOnline() {
        return hasBlueMeshOnline;
    }

    public boolean isHasSigMeshOnline() {
        return hasSigMeshOnline;
    }

    public boolean isNotSupportStrongBind() {
        return notSupportStrongBind;
    }

    /**
     * A null bizId shows a toast and opens nothing. Otherwise the method routes to add_feedback,
     * passing bizId under hdId, the device id under uuid and the current network region.
     */
    public void goToFeedBackActivity(String bizId,
                                     String devId) {
        if (bizId == null) {
            ToastUtil.shortToast(mContext, R.string.ty_config_id_not_found);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("hdId", bizId);
            bundle.putString("extra_from", "choose_feedback");
            bundle.putInt("hdType", 8);
            bundle.putString("uuid", devId);
            bundle.putString("region", TuyaSmartNetWork.getRegion());
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "add_feedback").putExtras(bundle));

        }
    }

    /**
     * Gives every IMeshDevListener callback an empty body, so the listeners above override only
     * onStatusChanged. The private constructor means only code inside the enclosing class can
     * subclass it.
     */
    public static abstract class IMeshUpdateListener implements IMeshDevListener {

        private IMeshUpdateListener() {
        }

        @Override
        public void onDpUpdate(String devId, String dpStr, boolean isDp) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {

        }

        @Override
        public void onRemoved(String devId) {

        }

        @Override
        public void onStatusChanged(List<String> nodeDevIds, List<String> unActiveDevIds, String onlineStatus) {

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        @Override
        public void onRawDataUpdate(byte[] devId) {
        }
    }
}
