/*
 * Saves a group timer by sending add and edit requests through a GroupAlarmModel, keyed by the
 * group id carried in the wrapper bean, instead of the inherited path. Both requests hide the
 * loading indicator first in every callback. On success they pass the AlarmTimerBean that was sent
 * to notifyAlarmList. On failure they show an error tip on the activity for the returned code and
 * message.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;

import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.alarm.model.GroupAlarmModel;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.utils.ProgressUtil;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

public class GroupAddAlarmPresenter extends AddAlarmPresenter {

    private static final String TAG = "GroupAddAlarmPresenter";

    /**
     * Created once in the constructor and shared by addTimer and editTimer.
     */
    private GroupAlarmModel mGroupAlarmModel;

    public GroupAddAlarmPresenter(Activity activity, IAddAlarmView mView, AlarmTimerWrapperBean mBean, String mDevId) {
        super(activity, mView, mBean, mDevId);
        mGroupAlarmModel = new GroupAlarmModel();
    }

    @Override
    public void addTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        // The group id comes from the wrapper, so the caller must have stamped it on the bean
        // first.
        mGroupAlarmModel.addGroupAlarm(alarmTimerWrapperBean.getGroupId(), alarmTimerWrapperBean.getAlarmTimerBean(), new ICreateGroupAlarmCallback() {
            @Override
            public void onSuccess(int i) {
                ProgressUtil.hideLoading();
                notifyAlarmList(alarmTimerWrapperBean.getAlarmTimerBean());
            }

            @Override
            public void onError(String code, String error) {
                ProgressUtil.hideLoading();
                NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }
        });
    }

    @Override
    public void editTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        // Same group-id rule as addTimer; this callback reports only success or an error code.
        mGroupAlarmModel.updateGroupAlarm(alarmTimerWrapperBean.getGroupId(), alarmTimerWrapperBean.getAlarmTimerBean(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                ProgressUtil.hideLoading();
                notifyAlarmList(alarmTimerWrapperBean.getAlarmTimerBean());
            }

            @Override
            public void onError(String code, String error) {
                ProgressUtil.hideLoading();
                NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }
        });
    }
}
