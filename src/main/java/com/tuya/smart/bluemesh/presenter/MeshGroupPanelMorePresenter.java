/*
 * Presenter behind the "more" panel of a Bluetooth mesh group, handling rename, edit and dismiss.
 * The constructor reads the mesh id, category and product id from the device bean, then builds a
 * SIG mesh or Blue mesh group object depending on whether a SIG mesh bean exists for that mesh id.
 * Rename and dismiss run through dialogs, call the group object, and report back by posting codes
 * 1011, 1012 and 1013 to the inherited mHandler. It registers on the SDK event bus when built and
 * unregisters in onDestroy, so a FinishActivityEvent received in between closes the view.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.activity.SigMeshGroupListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.presenter.GroupPanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import unnamed.BaseEventSender;
import unnamed.RenameRequest;
import unnamed.FinishActivityEvent;
import unnamed.MessageFactory;

public class MeshGroupPanelMorePresenter extends GroupPanelMorePresenter {

    /**
     * Stays null when initGroup finds no group bean; renameTitle and the dismiss confirm check for
     * that and show a failure toast instead.
     */
    private ITuyaBlueMeshGroup mGroup;
    private GroupBean groupBean;
    /**
     * Filled from the device bean's category, not a vendor field, and passed on to the edit
     * activities.
     */
    private String mVendorId;
    private String mProductId;
    private String mMeshId;
    /**
     * Code whose arrival makes handleMessage show the unbound tip dialog.
     */
    private static final int WHAT_BLE_REMOVE_SUCCESS = 1007;


    public MeshGroupPanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        // mDevId and mGroupId are inherited from the superclass constructor. If no device bean is
        // found, the three mesh fields stay null.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            mMeshId = deviceBean.getMeshId();
            mVendorId = deviceBean.getCategory();
            mProductId = deviceBean.getProductId();
        }
        // Must come after the fields above, because initGroup reads mMeshId to choose the group
        // type.
        initGroup();
        TuyaSdk.getEventBus().register(this);
    }

    private void initGroup() {
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (groupBean != null) {
            // The same SIG check used by editGroup, so rename and dismiss act on the same mesh
            // type that the edit screen opens.
            if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(mMeshId) != null) {
                mGroup = TuyaHomeSdk.newSigMeshGroupInstance(mGroupId);
            } else {
                mGroup = TuyaHomeSdk.newBlueMeshGroupInstance(mGroupId);
            }

        } else {
            // mGroup is left null here, so later rename or dismiss attempts only show a failure
            // toast.
            ToastUtil.shortToast(mContext, "group init fail");
        }
    }


    private void renameTitle(final String newName) {
        if (mGroup == null) {
            ToastUtil.shortToast(mContext, mContext.getString(com.tuyasmart.stencil.R.string.fail));
            return;
        }
        mGroup.renameGroup(newName, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "renameGroup onError " + errorCode + "  " + errorMsg);
                ToastUtil.shortToast(mContext, mContext.getString(com.tuyasmart.stencil.R.string.fail) + " " + errorMsg);
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "renameGroup success");
                // Other listeners are told about the new name before the toast, and the 1012
                // message then lets the inherited handler update the panel title.
                BaseEventSender.groupNameEdit();
                DeviceServiceManager.onGroupNameChanged(mGroupId, newName);
                ToastUtil.shortToast(mContext, mContext.getString(com.tuyasmart.stencil.R.string.success));
                Result result = new Result();
                result.obj = newName;
                // 1012: rename succeeded, carries the new name
                mHandler.sendMessage(MessageFactory.getMessage(1012, result));
            }
        });
    }

    @Override
    public void editGroup() {
        L.e(TAG, "gotoEditGroup");
        // A SIG mesh bean for mMeshId sends the user to the SIG group list; otherwise the Blue
        // mesh list opens. Both get the same ids.
        if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(mMeshId) != null) {
            SigMeshGroupListActivity.startEdit(mContext, mProductId, mMeshId, mGroupId, mVendorId);
        } else {
            MeshGroupListActivity.startEdit(mContext, mProductId, mMeshId, mGroupId, mVendorId);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_BLE_REMOVE_SUCCESS:
                FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(R.string.device_has_unbinded),
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                // 1013: panel removed
                                mHandler.sendEmptyMessage(1013);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                break;
        }
        // Every message, including 1007, is still passed to the superclass, which is where codes
        // such as 1011 to 1013 are handled.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor so the event bus stops delivering events
        // to this presenter.
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Called through the event bus registration; the view is closed whatever the event holds.
     */
    public void onEvent(FinishActivityEvent event) {
        mView.finishActivity();
    }

    @Override
    public void showRenameDialog(RenameRequest request) {
        // The input starts with the current mPanelName, and a save tap is checked in onConfirm
        // before anything is sent.
        FamilyDialogUtils.simpleInputDialog((Activity) mContext, mContext.getString(R.string.rename),
                "", mPanelName, mContext.getString(R.string.cancel),
                mContext.getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String inputValue) {
                        // Example with a limit of 20: a 21-character name posts 1011 with the
                        // length error id and returns false, an empty name posts 1011 with the
                        // empty-name id, and a 5-character name calls renameTitle and returns
                        // true. The length is checked before emptiness.
                        int device_name_limit = mContext.getResources().getInteger(R.integer.change_device_name_limit);
                        int errorMsgId = com.tuyasmart.stencil.R.string.ty_modify_device_name_length_limit;
                        // 1011: rename rejected, carries the error message id
                        if (inputValue.length() > device_name_limit) {
                            mHandler.sendMessage(MessageFactory.getMessage(1011, errorMsgId));
                            return false;
                        } else if (inputValue.length() == 0) {
                            mHandler.sendMessage(MessageFactory.getMessage(1011, R.string.device_name_is_null));
                            return false;
                        } else {
                            renameTitle(inputValue);
                            return true;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void showUnBindDialog() {
        FamilyDialogUtils.showDefaultConfirmAndCancelDialog(
                (Activity) mContext,
                R.string.ty_simple_confirm_title,
                R.string.group_dismiss_dialog_title,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (mGroup == null) {
                            ToastUtil.shortToast(mContext, mContext.getString(com.tuyasmart.stencil.R.string.fail));
                            return;
                        }
                        // Runs only after the user confirms the dismiss dialog. Errors are logged
                        // and shown in a toast with the SDK's code and message.
                        mGroup.dismissGroup(new IResultCallback() {
                            @Override
                            public void onError(String s, String s1) {
                                L.e(TAG, "dismissGroup fail " + s + "  " + s1);
                                ToastUtil.shortToast(mContext, "dismissGroup fail " + s + "  " + s1);
                            }

                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast(mContext, mContext.getString(com.tuyasmart.stencil.R.string.group_dismiss_success));
                                // Listeners are told the group is gone, then 1013 is posted, the
                                // same code the unbound tip confirm sends.
                                DeviceServiceManager.onGroupDissolved(mGroupId);
                                mHandler.sendEmptyMessage(1013);
                            }
                        });

                    }

                    @Override
                    public void onCancelClick() {
                    }
                }
        );
    }

}
