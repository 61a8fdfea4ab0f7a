/*
 * Presenter for a screen that picks devices for a device group, either building a new group or
 * changing the members of an existing one. The constructor reads the launch intent to choose
 * create or edit mode, then queries candidate devices. A plain query or a mesh query is used
 * depending on the launch device or the group. SDK callbacks post messages to the presenter's
 * handler, and handleMessage turns them into view updates, error tips or the next step. Zigbee
 * groups take a multi-step chain: create an empty cloud group, add devices through the gateway,
 * optionally show failures, then sync the final member list.
 */
package com.tuya.smart.panel.group.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.group.activity.AddGroupDeviceResultActivity;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseEventSender;
import unnamed.MessageFactory;

/**
 * Lives as long as the screen and keeps the whole group flow's state in fields, so later steps
 * read ids and lists left by earlier callbacks.
 */
public class GroupDeviceListPresenter extends BasePresenter {

    /**
     * Chosen once in initMode. MODE stays 0 until then, and a mode of 0 matches neither branch in
     * getData, saveResult or updateZigbeeGroupDeviceList.
     */
    private static final int MODE_CREATE = 1;
    private static final int MODE_EDIT = 2;

    /**
     * Message codes posted to the handler by SDK callbacks and dispatched in handleMessage.
     */
    public static final int WHAT_QUERY_DEVICES_FAILURE = 1;
    public static final int WHAT_QUERY_DEVICES_SUCCESS = 2;
    public static final int WHAT_ADD_GROUP_FAILURE = 3;
    public static final int WHAT_ADD_GROUP_SUCCESS = 4;
    public static final int WHAT_EDIT_DEVICE_FAILURE = 5;
    public static final int WHAT_EDIT_DEVICE_SUCCESS = 6;
    public static final int WHAT_ADD_ZIGBEE_EMPTY_GROUP_SUCCESS = 7;
    public static final int WHAT_ADD_ZIGBEE_GROUP_FAILURE = 8;
    public static final int WHAT_DELETE_ZIGBEE_GROUP_FAILURE = 9;

    private Activity mActivity;
    private IGroupDeviceListView mView;
    private String mProductId;
    private long mGroupId;
    private int MODE = 0;
    private String mDevId;
    private List<String> mSelectedDeviceIds;
    /**
     * Ids that were checked in the last query result, meaning current members in edit mode. They
     * are the baseline for the no-change check in saveResult and for the diff in editZigbeeGroup.
     */
    private List<String> mEditOriginalDeviceIds;
    /**
     * Filled by editZigbeeGroup from the diff between the selection and mEditOriginalDeviceIds.
     */
    private List<String> mEditToDeleteDeviceIds;
    private List<String> mEditToAddDeviceIds;
    private boolean isEditZigbeeGroup;
    private DeviceBean mDeviceBean;
    private String meshId;
    private long mHomeId = -1;
    private ITuyaZigbeeGroup mITuyaZigbeeGroup;
    /**
     * Local id of the mesh group. It is set from the cloud create result or from the existing
     * GroupBean, and it is passed to the gateway add and delete calls.
     */
    private String mGId;
    /**
     * Per-device outcomes from the gateway calls. The two fail lists decide whether the result
     * screen opens and how onActivityResult corrects the final member list.
     */
    private List<String> mAddSuccessDeviceIds;
    private List<String> mAddFailDeviceIds;
    private List<String> mDelSuccessDeviceIds;
    private List<String> mDelFailDeviceIds;
    private final ITuyaHome mITuyaHome;

    /**
     * initMode must run before getData, because getData branches on MODE and on the ids it stores.
     */
    public GroupDeviceListPresenter(GroupDeviceListActivity activity, IGroupDeviceListView view) {
        this.mActivity = activity;
        this.mView = view;
        initMode();
        // If no family service is found, mHomeId stays -1 and the home instance below is still
        // built with that value.
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            mHomeId = familyService.getCurrentHomeId();
        }
        mITuyaHome = TuyaHomeSdk.newHomeInstance(mHomeId);
        getData();
    }

    /**
     * A missing extra_group_id returns the default -1 and means create mode, which reads the
     * product and launch device ids. Any other value is an existing group to edit.
     */
    private void initMode() {
        long id = mActivity.getIntent().getLongExtra("extra_group_id", -1);
        if (id == -1) {
            mProductId = mActivity.getIntent().getStringExtra("extra_product_id");
            mDevId = mActivity.getIntent().getStringExtra("extra_dev_id");
            MODE = MODE_CREATE;
        } else {
            mGroupId = id;
            MODE = MODE_EDIT;
            mActivity.setTitle(com.tuyasmart.stencil.R.string.group_title_select_device);
        }
    }

    /**
     * Picks the query from the launch device in create mode or from the stored group in edit mode.
     * If that bean is not found, no query runs and loadStart is never matched by loadFinish.
     */
    public void getData() {
        mView.loadStart();
        if (MODE == MODE_CREATE){
            mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            if (mDeviceBean != null) {
                // ZigBee and 433 sub-devices go through their gateway mesh, so the candidate query
                // is scoped by meshId.
                if(mDeviceBean.isZigBeeSubDev() || mDeviceBean.is433SubDev()){
                    meshId = mDeviceBean.getMeshId();
                    queryZigbeeDevicesByProductId(meshId);
                } else {
                    queryDevicesByProductId();
                }
            }
        } else {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
            if (groupBean != null) {
                // A group whose type is 2 takes the mesh path and sets isEditZigbeeGroup, which
                // later routes editGroup to the gateway add and delete flow.
                if(groupBean.getType() == 2) {
                    isEditZigbeeGroup = true;
                    meshId = groupBean.getMeshId();
                    queryZigbeeDevicesByProductId(meshId);
                }else {
                    queryDevicesByProductId();
                }
            }
        }

    }


    /**
     * In edit mode the product id comes from the stored group, because initMode only reads it from
     * the intent in create mode.
     */
    public void queryDevicesByProductId() {
        if (MODE == MODE_EDIT) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
            if (groupBean != null) {
                mProductId = groupBean.getProductId();
            }
        }
        mITuyaHome.queryDeviceListToAddGroup(mGroupId, mProductId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_QUERY_DEVICES_FAILURE, errorCode, errorMsg));
            }

            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // Unlike the mesh query, this rebuilds the baseline in both modes.
                mEditOriginalDeviceIds = new ArrayList<>();
                for (GroupDeviceBean item : result) {
                    if (item.isChecked()) {
                        mEditOriginalDeviceIds.add(item.getDeviceBean().getDevId());
                    }
                }
                mHandler.sendMessage(MessageFactory.getResultMessage(WHAT_QUERY_DEVICES_SUCCESS, result));
            }
        });
    }

    /**
     * Same flow as queryDevicesByProductId, with meshId added to the query.
     */
    private void queryZigbeeDevicesByProductId(String meshId) {
        if (MODE == MODE_EDIT) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
            if (groupBean != null) {
                mProductId = groupBean.getProductId();
            }
        }
        mITuyaHome.queryZigbeeDeviceListToAddGroup(mGroupId, mProductId, meshId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_QUERY_DEVICES_FAILURE, errorCode, errorMsg));
            }

            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // Only edit mode records the baseline here, so in create mode
                // mEditOriginalDeviceIds keeps whatever value it already had.
                if(MODE == MODE_EDIT) {
                    mEditOriginalDeviceIds = new ArrayList<>();
                    for (GroupDeviceBean item : result) {
                        if (item.isChecked()) {
                            mEditOriginalDeviceIds.add(item.getDeviceBean().getDevId());
                        }
                    }
                }
                mHandler.sendMessage(MessageFactory.getResultMessage(WHAT_QUERY_DEVICES_SUCCESS, result));
            }
        });
    }

    /**
     * Runs the UI-side reaction for each code posted by the SDK callbacks, then defers to the base
     * class for its return value.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_QUERY_DEVICES_FAILURE:
                NetworkErrorHandler.showErrorTip(mActivity, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                mView.loadFinish();
                break;
            case WHAT_QUERY_DEVICES_SUCCESS:
                // The cast assumes the SDK delivered an ArrayList inside the Result.
                ArrayList<GroupDeviceBean> result = (ArrayList<GroupDeviceBean>) ((Result) msg.obj).getObj();
                for (GroupDeviceBean groupBeanItem : result){
                    // Only the device the screen was launched from is affected. In edit mode
                    // mDevId is never set, so no item matches. The launch device is pre-checked
                    // unless it is an offline ZigBee or 433 sub-device, so an offline sub-device
                    // starts unchecked.
                    if (groupBeanItem.getDeviceBean().getDevId().equals(mDevId)){
                        if ((!groupBeanItem.getDeviceBean().isZigBeeSubDev() && !groupBeanItem.getDeviceBean().is433SubDev()) || groupBeanItem.isOnline()) {
                            groupBeanItem.setChecked(true);
                        } else {
                            groupBeanItem.setChecked(false);
                        }
                    }
                }
                updateDeviceList(result);
                break;
            case WHAT_EDIT_DEVICE_FAILURE:
            case WHAT_ADD_GROUP_FAILURE:
            case WHAT_ADD_ZIGBEE_GROUP_FAILURE:
            case WHAT_DELETE_ZIGBEE_GROUP_FAILURE:
                NetworkErrorHandler.showErrorTip(mActivity, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
            case WHAT_EDIT_DEVICE_SUCCESS:
                mView.finishActivity();
                break;
            case WHAT_ADD_GROUP_SUCCESS:
                mView.finishActivity();
                // msg.obj holds the new group id as a Long, from either createGroup or
                // updateZigbeeGroupDeviceList.
                DeviceServiceManager.onGroupAdd((Long) msg.obj);
                BaseEventSender.closeBeforeActivity();
                BaseEventSender.sendJumpToGroupPage((Long) msg.obj);
                break;
            case WHAT_ADD_ZIGBEE_EMPTY_GROUP_SUCCESS:
                // The empty mesh group now exists, so the selection saved by getSelectedDeviceIds
                // is pushed to it through the gateway.
                addGateWayZigbeeGroup(mGId,mSelectedDeviceIds);
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * Online devices are listed first and offline devices after, each keeping the SDK order. For
     * example, [A off, B on, C off] becomes [B, A, C]. An empty result or a missing home bean
     * still sends an empty list and ends loading.
     */
    private void updateDeviceList(ArrayList<GroupDeviceBean> result) {
        List<GroupDeviceDetailBean> originList = new ArrayList<>();
        List<GroupDeviceDetailBean> onLineList = new ArrayList<>();
        List<GroupDeviceDetailBean> offLineList = new ArrayList<>();
        HomeBean homeBean;
        if(result != null && result.size() > 0) {
            homeBean = TuyaHomeSdk.newHomeInstance(mHomeId).getHomeBean();
            if(homeBean != null) {
                for (GroupDeviceBean item : result){
                    GroupDeviceDetailBean itemDetailBean = changeToDetailBean(item,homeBean);
                    if(item.isOnline()){
                        onLineList.add(itemDetailBean);
                    } else {
                        offLineList.add(itemDetailBean);
                    }
                }
                originList.addAll(onLineList);
                originList.addAll(offLineList);
            }
        }
        mView.updateDeviceList(originList);
        mView.loadFinish();
    }

    /**
     * Copies the selection and online state from the SDK bean and adds the home name and room
     * name. The room name is left unset when the device has no room.
     */
    private GroupDeviceDetailBean changeToDetailBean (GroupDeviceBean itemBean, HomeBean homeBean) {
        GroupDeviceDetailBean detailBean = new GroupDeviceDetailBean();
        detailBean.setChecked(itemBean.isChecked());
        detailBean.setDeviceBean(itemBean.getDeviceBean());
        detailBean.setProductId(itemBean.getProductId());
        detailBean.setBelongHomeName(homeBean.getName());
        detailBean.setOnline(itemBean.isOnline());
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(itemBean.getDeviceBean().getDevId());
        if(roomBean != null) {
            detailBean.setBelongRoomName(roomBean.getName());
        }
        return detailBean;
    }



    /**
     * Toggles in place on the bean that the view holds, so refreshList only has to redraw it.
     */
    public void onDeviceClick(GroupDeviceDetailBean data) {
        data.setChecked(!data.isChecked());
        mView.refreshList();
    }


    public boolean onMenuItemClick() {
        checkSelected();
        return true;
    }

    /**
     * At least one device must be checked. Otherwise a toast is shown and nothing is saved.
     */
    private void checkSelected() {
        List<String> selectedList = getSelectedDeviceIds();
        if (selectedList == null || selectedList.size() < 1) {
            ToastUtil.shortToast(mActivity, com.tuyasmart.stencil.R.string.group_add_no_devices_selected);
        } else {
            saveResult(selectedList);
        }
    }

    private void saveResult(final List<String> selectedList) {
        if (MODE == MODE_CREATE) {
            showInputNameDialog(selectedList);
        } else if (MODE == MODE_EDIT) {
            // List.equals depends on order, so an original list [A, B] with a selection [B, A] is
            // treated as changed and still calls editGroup.
            if (mEditOriginalDeviceIds != null && selectedList.equals(mEditOriginalDeviceIds)) {
                mView.finishActivity();
                return;
            }
            editGroup(selectedList);
        }
    }

    /**
     * An empty or null device list returns right away, so the chain stops without loadFinish or
     * the result screen.
     */
    private void addGateWayZigbeeGroup(String lId, List<String> devIds) {
        if(devIds == null || devIds.size() == 0) {
            return;
        }
        // Kept in a field because updateZigbeeGroupDeviceList calls it later.
        mITuyaZigbeeGroup = TuyaHomeSdk.newZigbeeGroupInstance(mGroupId);
        mITuyaZigbeeGroup.addDeviceToGroup(meshId,devIds, lId, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.loadFinish();
                mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_ADD_ZIGBEE_GROUP_FAILURE, errorCode, errorMessage));
            }

            @Override
            public void onSuccess(ZigbeeGroupCreateResultBean result) {
                // Success and failure lists are copied only when they are non-empty, so fields
                // from earlier runs stay unchanged when a list comes back empty. Only a non-null
                // result moves on to the result check.
                if(result != null){
                    if(result.getSuccess() != null && result.getSuccess().size() > 0) {
                        mAddSuccessDeviceIds = new ArrayList<>();
                        mAddSuccessDeviceIds.addAll(result.getSuccess());
                    }
                    if(result.getFailure() != null && result.getFailure().size() > 0){
                        mAddFailDeviceIds = new ArrayList<>();
                        mAddFailDeviceIds.addAll(result.getFailure());
                    }
                    mView.loadFinish();
                    goToShowUpdateGroupResult();
                }
            }
        });
    }

    /**
     * Any add or delete failure opens the result screen, and the member sync then waits for
     * onActivityResult. With no failures, the full selection is synced right away.
     */
    private void goToShowUpdateGroupResult() {
        if((mAddFailDeviceIds != null && mAddFailDeviceIds.size() > 0) || ((mDelFailDeviceIds != null && mDelFailDeviceIds.size() > 0))){
            Intent intent = new Intent(mActivity, AddGroupDeviceResultActivity.class);
            intent.putStringArrayListExtra("add_group_device_fail_result", (ArrayList<String>) mAddFailDeviceIds);
            intent.putStringArrayListExtra("del_group_device_fail_result", (ArrayList<String>) mDelFailDeviceIds);
            // A fail list that is null is passed as a null extra.
            ActivityLauncher.startActivityForResult(mActivity, intent, 2092,3,false);
        } else {
            updateZigbeeGroupDeviceList(mSelectedDeviceIds);
        }
    }


    /**
     * The dialog's suggested name is built from the first checked device's name, or from an empty
     * string if none is checked.
     */
    private void showInputNameDialog(final List<String> devIds) {
        String deviceName = getFirstSelectedName();
        FamilyDialogUtils.showInputNotEmptyDialog(mActivity,
                mActivity.getString(com.tuyasmart.stencil.R.string.group_rename_dialog_title),
                "",
                "",
                mActivity.getString(com.tuyasmart.stencil.R.string.group_add_default_name, deviceName),
                mActivity.getString(R.string.save),
                mActivity.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String editText) {
                        // An empty name toasts and returns true, while a usable name starts
                        // creation and returns false. The dialog utility decides what each return
                        // value means.
                        if (TextUtils.isEmpty(editText)) {
                            ToastUtil.shortToast(mActivity, com.tuyasmart.stencil.R.string.group_add_name_empty);
                            return true;
                        } else {
                            addGroup(editText, devIds);
                            return false;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Mesh sub-devices need a gateway-side group, so they go through addZigbeeGroup. Other devices
     * are sent with devIds in one cloud createGroup call.
     */
    private void addGroup(String name, List<String> devIds) {
        if(mDeviceBean == null){
            return;
        }
        if(mDeviceBean.isZigBeeSubDev() || mDeviceBean.is433SubDev()) {
            mView.loadStart();
            addZigbeeGroup(mDeviceBean, name);
        } else {
            TuyaHomeSdk.newHomeInstance(mHomeId).createGroup(mProductId, name, devIds, new ITuyaResultCallback<Long>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_ADD_GROUP_FAILURE, errorCode, errorMessage));
                }

                @Override
                public void onSuccess(Long groupId) {
                    mHandler.sendMessage(MessageFactory.getMessage(WHAT_ADD_GROUP_SUCCESS, groupId));
                }
            });
        }
    }

    /**
     * The cloud group is created without devices. The devices are added in a later step, after
     * WHAT_ADD_ZIGBEE_EMPTY_GROUP_SUCCESS.
     */
    private void addZigbeeGroup(DeviceBean deviceBean, String groupName) {
        final String pId = mProductId;
        TuyaHomeSdk.newHomeInstance(mHomeId).createZigbeeGroup(pId, deviceBean.getMeshId(), groupName, new ITuyaResultCallback<CloudZigbeeGroupCreateBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.loadFinish();
                mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_ADD_ZIGBEE_GROUP_FAILURE, errorCode, errorMessage));
            }

            @Override
            public void onSuccess(CloudZigbeeGroupCreateBean result) {
                if(result != null) {
                    // Both ids must be stored before the message is posted, because
                    // addGateWayZigbeeGroup and the later sync read them from fields.
                    mGroupId = result.getGroupId();
                    mGId = result.getLocalId();
                    mHandler.sendMessage(MessageFactory.getMessage(WHAT_ADD_ZIGBEE_EMPTY_GROUP_SUCCESS));
                }
            }
        });

    }
    /**
     * Non-mesh groups replace their whole member list with selectedList in one call.
     */
    private void editGroup(final List<String> selectedList) {
        if (isEditZigbeeGroup) {
            mView.loadStart();
            editZigbeeGroup(selectedList);
        } else {
            TuyaHomeSdk.newGroupInstance(mGroupId).updateDeviceList(selectedList, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_EDIT_DEVICE_FAILURE, errorCode, errorMessage));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(WHAT_EDIT_DEVICE_SUCCESS);
                }
            });
        }
    }

    /**
     * Relies on mEditOriginalDeviceIds having been set by a query in edit mode.
     */
    private void editZigbeeGroup (List<String> selectedList) {
        //获取需要新增设备的List与需要删除设备的List
        mEditToAddDeviceIds = new ArrayList<>();
        mEditToDeleteDeviceIds = new ArrayList<>();
        for (String itemToAdd : selectedList) {
            // Worked example: an original list [A, B] and a selection [B, C] give toAdd [C] and
            // toDelete [A], while B stays as it is.
            if (!mEditOriginalDeviceIds.contains(itemToAdd)){
                mEditToAddDeviceIds.add(itemToAdd);
            }
        }
        for (String itemToDelete : mEditOriginalDeviceIds) {
            if (!selectedList.contains(itemToDelete)){
                mEditToDeleteDeviceIds.add(itemToDelete);
            }
        }

        mITuyaZigbeeGroup = TuyaHomeSdk.newZigbeeGroupInstance(mGroupId);
        //通过groupId获取groupBean，进而获取lId，若lId为空则不做处理
        GroupBean editGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if(editGroupBean != null) {
            mGId = editGroupBean.getLocalId();
        }
        // Without a local id no gateway call can be made, so loading ends and nothing changes.
        if(TextUtils.isEmpty(mGId)) {
            mView.loadFinish();
            return;
        }
        // Deletes run first, and adds run inside the delete callback, so the two gateway
        // operations never overlap.
        if(mEditToDeleteDeviceIds.size() > 0) {
            mITuyaZigbeeGroup.delDeviceToGroup(meshId, mEditToDeleteDeviceIds, mGId, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_DELETE_ZIGBEE_GROUP_FAILURE,
                        errorCode, errorMessage));
                    // On a call error, every device marked for deletion is counted as failed. If
                    // nothing needs adding, loading ends here without the result screen or a sync.
                    mDelFailDeviceIds = new ArrayList<>(mEditToDeleteDeviceIds);
                    //删除失败，继续走添加逻辑
                    if(mEditToAddDeviceIds.size() > 0) {
                        addGateWayZigbeeGroup(mGId, mEditToAddDeviceIds);
                    } else {
                        mView.loadFinish();
                    }
                }
                @Override
                public void onSuccess(ZigbeeGroupCreateResultBean result) {
                    if (result != null) {
                        if (result.getSuccess() != null && result.getSuccess().size() > 0) {
                            mDelSuccessDeviceIds = new ArrayList<>();
                            mDelSuccessDeviceIds.addAll(result.getSuccess());
                        }
                        if (result.getFailure() != null && result.getFailure().size() > 0) {
                            mDelFailDeviceIds = new ArrayList<>();
                            mDelFailDeviceIds.addAll(result.getFailure());
                        }
                    }
                    // Without adds, the result check runs here. Otherwise addGateWayZigbeeGroup
                    // reaches it after the add step.
                    if (mEditToAddDeviceIds.size() > 0) {
                        addGateWayZigbeeGroup(mGId, mEditToAddDeviceIds);
                    } else {
                        mView.loadFinish();
                        goToShowUpdateGroupResult();
                    }
                }

            });
        } else {
            // Adds only, with no result check when nothing needs adding.
            if(mEditToAddDeviceIds.size() > 0) {
                addGateWayZigbeeGroup(mGId, mEditToAddDeviceIds);
            } else {
                mView.loadFinish();
            }
        }
    }

    /**
     * Also stores the list in mSelectedDeviceIds, which is the source later used by the zigbee add
     * step and the final sync.
     */
    private List<String> getSelectedDeviceIds() {
        mSelectedDeviceIds = new ArrayList<>();
        for (GroupDeviceDetailBean deviceBean : mView.getDeviceList()) {
            if (deviceBean.isChecked()) {
                mSelectedDeviceIds.add(deviceBean.getDeviceBean().getDevId());
            }
        }
        return mSelectedDeviceIds;
    }

    /**
     * Returns the first checked device in view order, or an empty string.
     */
    private String getFirstSelectedName() {
        for (GroupDeviceDetailBean deviceBean : mView.getDeviceList()) {
            if (deviceBean.isChecked()) {
                return deviceBean.getDeviceBean().getName();
            }
        }
        return "";
    }

    /**
     * Adjusts the selection to match the gateway's real state, then syncs it to the cloud. Devices
     * that failed to delete stay members, so they are added back. Devices that failed to add are
     * removed. For example, a selection [B, C] with a failed delete of A and a failed add of C
     * becomes [B, A].
     */
    public void onActivityResult(int resultCode, int resultType, Intent data) {
        if(mDelFailDeviceIds != null && mDelFailDeviceIds.size() > 0) {
            for (String delItem : mDelFailDeviceIds) {
                mSelectedDeviceIds.add(delItem);
            }
        }
        if(mAddFailDeviceIds != null && mAddFailDeviceIds.size() > 0) {
            for (String addItem : mAddFailDeviceIds) {
                // remove(Object) drops only the first occurrence.
                if (mSelectedDeviceIds.contains(addItem)) {
                    mSelectedDeviceIds.remove(addItem);
                }
            }
        }
        updateZigbeeGroupDeviceList(mSelectedDeviceIds);
    }

    /**
     * An empty list returns without a message, so the screen stays open. Create mode reports the
     * stored mGroupId as the new group, and edit mode reports success or failure of the edit.
     */
    private void updateZigbeeGroupDeviceList (List<String> devIds) {
        if(devIds == null || devIds.size() == 0) {
            return;
        }
        if(MODE == MODE_CREATE) {
            mITuyaZigbeeGroup.updateGroupDeviceList(mHomeId, devIds, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_ADD_GROUP_FAILURE, code, error));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendMessage(MessageFactory.getMessage(WHAT_ADD_GROUP_SUCCESS, Long.valueOf(mGroupId)));
                }
            });
        } else if (MODE == MODE_EDIT) {
            mITuyaZigbeeGroup.updateGroupDeviceList(mHomeId, devIds, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mHandler.sendMessage(MessageFactory.getCallFailMessage(WHAT_EDIT_DEVICE_FAILURE, code, error));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(WHAT_EDIT_DEVICE_SUCCESS);
                }
            });
        }
    }
}
