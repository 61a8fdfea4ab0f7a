/*
 * Shows, and lets the user edit, which Bluetooth mesh devices belong to one local mesh group. The
 * group's current members are read from the group instance. The candidates are the mesh's other
 * devices whose vendor id matches one of the ids passed in the intent. The two lists are posted to
 * the view, and taps move devices between them. On confirm, only the difference from the loaded
 * snapshot is sent to the model, with a progress dialog, and the run ends in a success toast or a
 * failure list. showDevices must have run before confirming, because the add and delete diffs
 * compare against the snapshot lists it fills.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.callback.ILocalQueryGroupDevCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.adapter.MeshGroupAddFailListAdapter;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.bluemesh.callback.IMeshOperateGroupListener;
import com.tuya.smart.bluemesh.model.MeshGroupDeviceListModel;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.bluemesh.view.IMeshGroupDeviceListView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.DialogUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MessageFactory;

public class MeshLocalGroupDeviceListPresenter extends BasePresenter implements IMeshGroupListPresenter{

    private static final String TAG = "MeshLocalGroupDeviceListPresenter";
    public IMeshGroupDeviceListView mView;
    public MeshGroupDeviceListModel mMeshGroupDeviceListModel;

    public Activity mActivity;

    /**
     * Candidate devices that match a vendor id but are not in the group; taps move beans between
     * this list and mAddDeviceBean.
     */
    public ArrayList<DeviceBean> mFoundDeviceBean = new ArrayList<>();
    public ArrayList<DeviceBean> mAddDeviceBean = new ArrayList<>();
    /**
     * Snapshots of both lists taken once the initial load finishes; getAddDevice and
     * getDeleteDevice diff the live lists against them.
     */
    public ArrayList<DeviceBean> mOldFoundDeviceBean = new ArrayList<>();
    public ArrayList<DeviceBean> mOldAddDeviceBean = new ArrayList<>();
    public static final String EXTRA_LOCAL_GROUP_ID = "extra_local_group_id";
    public String mLocalId;
    public String mMeshId;
    public String mVendorId;
    public ITuyaBlueMeshGroup mMeshLocalGroup;


    /**
     * mActivity must be assigned before the model and initData run, because both read the activity
     * and its intent.
     */
    public MeshLocalGroupDeviceListPresenter(MeshGroupListActivity activity, IMeshGroupDeviceListView iView){
        mActivity = activity;
        mView = iView;
        mMeshGroupDeviceListModel = new MeshGroupDeviceListModel(mActivity);
        initData();
    }

    private void initData(){
        mLocalId = mActivity.getIntent().getStringExtra(EXTRA_LOCAL_GROUP_ID);
        mMeshId = mActivity.getIntent().getStringExtra("meshId");
        mVendorId = mActivity.getIntent().getStringExtra("extra_vendor_id");
        // The ids read just above must be set before queryGroupDevice runs, since its callback
        // reads mMeshId through showDevices.
        mMeshLocalGroup = TuyaHomeSdk.newBlueMeshLocalGroupInstance(mLocalId, mMeshId, "FFFF");
        queryGroupDevice();
    }

    private void queryGroupDevice(){
        ProgressUtil.showLoading(mActivity, mActivity.getString(R.string.loading));

        mMeshLocalGroup.queryDeviceInGroupByLocal(new ILocalQueryGroupDevCallback() {
            @Override
            public void onSuccess(List<String> nodes) {
                L.d(TAG, "query group dev "+ nodes);
                ProgressUtil.hideLoading();
                showDevices(nodes);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.d(TAG, "query group dev error "+ errorCode + "  " +errorMsg);
                ProgressUtil.hideLoading();
                // On a query error the screen still loads: showDevices gets an empty node list, so
                // every matching device appears as a candidate.
                showDevices(new ArrayList<>());
            }
        });
    }

    /**
     * Rebuilds both lists from scratch: matching mesh devices become candidates, group nodes
     * become members, and members are then removed from the candidates.
     */
    private void showDevices(List<String> nodes) {
        mFoundDeviceBean.clear();
        mAddDeviceBean.clear();
        List<DeviceBean> list = TuyaHomeSdk.getDataInstance().getMeshDeviceList(mMeshId);

        List<String> vendorIds = getVendorIdList();
        // With no vendor ids the method shows a toast and stops, so the lists stay empty and no
        // update message is sent.
        if (vendorIds.isEmpty()) {
            ToastUtil.shortToast(mActivity, "parameter error");
            return;
        }

        // A set is used so that a device matching several vendor ids is added only once.
        Set<DeviceBean> matchingMeshDevices = new HashSet<DeviceBean>();
        for (DeviceBean bean : list) {
            for (String vendorId : vendorIds) {
                String deviceProduct = ParseMeshUtils.getDeviceMainVenderId(bean.getCategory());
                if (TextUtils.isEmpty(deviceProduct)) {
                    continue;
                }
                if (bean.isBlueMesh()) {
                    // For a Bluetooth mesh bean, a vendor id starting with "FF" matches on
                    // characters 2–3 only. For example, "FF12" matches a device product "AB12",
                    // because both give "12"; any other vendor id must equal the device product
                    // exactly.
                    if (vendorId.startsWith("FF")) {
                        if (TextUtils.equals(vendorId.substring(2, 4), deviceProduct.substring(2, 4))) {
                            matchingMeshDevices.add(bean);
                        }
                    } else {
                        if (TextUtils.equals(vendorId, deviceProduct)) {
                            matchingMeshDevices.add(bean);
                        }
                    }
                } else {
                    // For a non-Bluetooth-mesh bean, an "F" in the vendor id's second position
                    // compares the swapped type from getSigMeshProductType. For example, vendor
                    // "1F02" gives "21", and device product "1A02" also gives "21", so it matches.
                    // Otherwise an exact match is needed.
                    if (getSigMeshSmallProductType(vendorId).equals("F")) {
                        if (TextUtils.equals(getSigMeshProductType(vendorId), getSigMeshProductType(deviceProduct))) {
                            matchingMeshDevices.add(bean);
                        }
                    } else {
                        if (TextUtils.equals(vendorId, deviceProduct)) {
                            matchingMeshDevices.add(bean);
                        }
                    }
                }
            }
        }

        mFoundDeviceBean.addAll(matchingMeshDevices);

        //找出现在mesh中已经加入本地组的设备
        for (String nodeId : nodes) {
            // Nodes that have no sub-device bean in this mesh are skipped silently.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(mMeshId, nodeId);
            if (deviceBean != null) {
                mAddDeviceBean.add(deviceBean);
            }
        }
        //剔除已经加入mesh组的设备
        List<DeviceBean> removeDevice = new ArrayList<>();
        removeDevice.addAll(mFoundDeviceBean);
        for (DeviceBean bean : removeDevice) {
            for (DeviceBean addBean : mAddDeviceBean) {
                if (TextUtils.equals(addBean.getDevId(), bean.getDevId())) {
                    mFoundDeviceBean.remove(bean);
                }
            }
        }
        mOldAddDeviceBean.addAll(mAddDeviceBean);
        mOldFoundDeviceBean.addAll(mFoundDeviceBean);

        // Sends message code 2, which handleMessage maps to updateDeviceList so the view is
        // updated through the handler.
        mHandler.sendMessage(MessageFactory.getResultMessage(2, mFoundDeviceBean));
    }

    private void updateDeviceList(){
        mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
        mView.loadFinish();
    }

    @Override
    public void onClickSelect(int type, DeviceBean bean) {
        if (!bean.getIsOnline()) {
            showHelpPageDialog();
        } else {
            if (type == 1) {
                removeDeviceToMeshGroup(bean);
            } else {
                addDeviceToMeshGroup(bean);
            }
        }
    }

    /**
     * Only the local lists change here; nothing is sent to the device until doConfirm.
     */
    public void addDeviceToMeshGroup(DeviceBean deviceBean){
        mFoundDeviceBean.remove(deviceBean);
        mAddDeviceBean.add(deviceBean);
        updateDeviceList();
    }

    public void removeDeviceToMeshGroup(DeviceBean deviceBean){
        mAddDeviceBean.remove(deviceBean);
        mFoundDeviceBean.add(deviceBean);
        updateDeviceList();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // Code 2 comes from showDevices and refreshes the lists; code 4 comes from
            // showOperateSuccessDialog and closes the screen after a toast.
            case 2:
                updateDeviceList();
                break;
            case 4:
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
                mView.finishActivity();
                break;
        }
        // The superclass's result is returned for every code, whether or not this switch handled
        // it.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SDK group instance created in initData.
        if (mMeshLocalGroup != null){
            mMeshLocalGroup.onDestroy();
        }
    }

    @Override
    public void doBack() {
        mView.finishActivity();
    }

    @Override
    public void doConfirm() {
        // If the selection matches the loaded snapshot, the screen closes without any mesh
        // operation.
        if (getAddDevice().isEmpty() && getDeleteDevice().isEmpty()) {
            mView.finishActivity();
            return;
        }

        operateDevice();
    }

    public void operateDevice(){

        final ArrayList<DeviceBean> addDevice = getAddDevice();
        final ArrayList<DeviceBean> deleteDevice = getDeleteDevice();
        // Progress text template, where %s is the count of finished operations and the number
        // after the slash is the total. For example, 2 adds plus 1 delete gives "%s/3" followed by
        // the tip, which first shows as "0/3".
        final String s = "%s/"+(addDevice.size() + deleteDevice.size()) +"  "+mActivity.getString(R.string.ty_mesh_ble_add_group_tip);

        final Dialog dialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        dialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView view = dialog.findViewById(com.tuya.smart.base.R.id.progress_dialog_message);
        view.setText(String.format(s ,"0"));
        // The dialog cannot be dismissed by the user, so it stays up until operateFinish cancels
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        // The model's batch operation starts 1000 ms after the dialog appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeshGroupDeviceListModel.operateDevice(mMeshLocalGroup, addDevice, deleteDevice, new IMeshOperateGroupListener() {
                    @Override
                    public void operateFail(DeviceBean bean, final int success) {
                        L.d(TAG, "operateFail bean:" + bean.getName() + "success " + success);
                        // View and dialog updates are posted through mHandler, so they run on the
                        // handler's thread whatever thread calls the listener.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(String.format(s, success + ""));
                            }
                        });
                    }

                    @Override
                    public void operateFinish(final ArrayList<MeshGroupFailBean> failAddList) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                L.d(TAG, "operateFail finish ");
                                // Any failure entry switches the result to the failure list
                                // dialog. A null or empty list counts as full success and leads to
                                // the success toast and finish.
                                if (failAddList != null && !failAddList.isEmpty()) {
                                    showOperateFaileDialog(failAddList, addDevice.size() + deleteDevice.size());
                                } else {
                                    showOperateSuccessDialog();
                                }
                                if (failAddList != null) {
                                    for (MeshGroupFailBean bean : failAddList) {
                                        L.e(TAG, "operateFinish fail:" + bean.getName());
                                    }
                                }
                                dialog.cancel();
                            }
                        });
                    }

                    @Override
                    public void operateSuccess(DeviceBean bean, final int success) {
                        L.d(TAG, "operateSuccess bean:" + bean.getName() + "success " + success);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(String.format(s, success + ""));
                            }
                        });
                    }
                });
            }
        }, 1000);
    }

    /**
     * Lists the failed devices in a RecyclerView inside a custom dialog; confirming it closes the
     * screen.
     */
    public void showOperateFaileDialog(ArrayList<MeshGroupFailBean> failAddList, int size){
        L.d(TAG, "showOperateFaileDialog");
        MeshGroupAddFailListAdapter adapter = new MeshGroupAddFailListAdapter(mActivity);
        adapter.setData(failAddList);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.bluemesh_dialog_custom_list, null);
        RecyclerView listView = inflate.findViewById(R.id.dialog_simple_listview);
        listView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        FamilyDialogUtils.showCustomDialog(mActivity, mActivity.getString(R.string.ty_mesh_ble_group_list_failure), "",
                mActivity.getString(R.string.ty_alert_confirm), "", false, inflate, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object dialog) {
                        return false;
                    }

                    @Override
                    public boolean onConfirm(Object dialog) {
                        mView.finishActivity();
                        return false;
                    }
                });
    }

    public void showOperateSuccessDialog(){
        L.d(TAG, "showOperateSuccessDialog");
        // Goes through message code 4, so the toast and finish run in handleMessage.
        mHandler.sendMessage(MessageFactory.getMessage(4));
    }

    /**
     * Devices selected now that were not members at load time. For example, old {A,B} and current
     * {B,C} give {C}; membership uses DeviceBean.contains, which relies on equals.
     */
    public ArrayList<DeviceBean> getAddDevice(){
        ArrayList<DeviceBean> list = new ArrayList<>();
        for (DeviceBean bean : mAddDeviceBean){
            if (!mOldAddDeviceBean.contains(bean))list.add(bean);
        }
        return list;
    }

    /**
     * The reverse diff: members at load time that are no longer selected. In the example above,
     * old {A,B} and current {B,C} give {A}.
     */
    public ArrayList<DeviceBean> getDeleteDevice(){
        ArrayList<DeviceBean> list = new ArrayList<>();
        for (DeviceBean bean : mOldAddDeviceBean){
            if (!mAddDeviceBean.contains(bean))list.add(bean);
        }
        return list;
    }

    public void showSaveDialog(){
        DialogUtil.customDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_mesh_ble_group_list_save), mActivity.getString(R.string.save),
                mActivity.getString(R.string.ty_mesh_ble_discard), mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button saves through doConfirm and the negative button
                        // discards by closing. Any other button does nothing, so the screen stays
                        // open.
                        if (which == DialogInterface.BUTTON_POSITIVE){
                            doConfirm();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE){
                            mView.finishActivity();
                        }
                    }
                }).show();
    }

    private void gotoHelp() {
        ProgressUtils.showLoadingViewFullPage(mActivity);
        // Looks up the help domain for the given biz code and key, then routes to it; on error the
        // message from the SDK is shown as a toast.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh2", new IQurryDomainCallback() {
            @Override
            public void onSuccess(final String domain) {
                ProgressUtils.hideLoadingViewFullPage();
                Bundle bundle = new Bundle();
                bundle.putString("Title", mActivity.getString(R.string.ty_mesh_ble_user_help_title));
                UrlRouter.execute(mActivity, domain);
            }

            @Override
            public void onError(String s, String s1) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.shortToast(mActivity, s1);
            }
        });
    }

    public void showHelpPageDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_mesh_ble_group_unadmin), mActivity.getString(R.string.cancel_tip),
                mActivity.getString(R.string.ty_mesh_ble_open_help), new FamilyDialogUtils.ConfirmAndCancelListener() {
            // Only the cancel callback acts, by opening help through gotoHelp; the confirm
            // callback does nothing.
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {
                gotoHelp();
            }
        });
    }

    /**
     * Splits the comma-separated vendor-id extra. A null or empty extra yields an empty list,
     * which makes showDevices stop early. The split result is a fixed-size list.
     */
    private List<String> getVendorIdList() {
        List<String> vendorIds = new ArrayList<>();
        if (!TextUtils.isEmpty(mVendorId)) {
            String[] ids = mVendorId.split(",");
            vendorIds = Arrays.asList(ids);
        }
        return vendorIds;
    }

    /**
     * Returns the fourth character followed by the first, for example "1F02" becomes "21". Any
     * input that is not exactly four characters gives "".
     */
    public static String getSigMeshProductType(String productType){
        if (TextUtils.isEmpty(productType) || productType.length() != 4)return "";
        return productType.substring(3, 4) + productType.substring(0, 1);
    }

    /**
     * Returns the second character, for example "1F02" gives "F". Input that is not exactly four
     * characters gives "", which never equals "F".
     */
    public static String getSigMeshSmallProductType(String productType){
        if (TextUtils.isEmpty(productType) || productType.length() != 4)return "";
        return productType.substring(1, 2);
    }
}
