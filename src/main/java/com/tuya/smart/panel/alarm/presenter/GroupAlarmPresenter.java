/*
 * Drives the group timer list screen. The constructor stores the group id, builds a
 * GroupAlarmModel and loads the list at once. refreshData shows a loading dialog, fetches the
 * group's alarms by id and pushes them to the view. Opening the add or edit screen wraps the
 * chosen timer with the group id and launches GroupAddAlarmActivity with it under the "GWTIMER"
 * extra. onDestroy releases the group model after the parent's cleanup.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.activity.GroupAddAlarmActivity;
import com.tuya.smart.panel.alarm.model.GroupAlarmModel;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.tuya.smart.utils.ProgressUtil;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.AlarmDpBean;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;

/**
 * 群组定时列表页面的Presenter。
 *
 */
public class GroupAlarmPresenter extends AlarmPresenter {

    private static final String TAG = "GroupAlarmPresenter";
    private long mGroupId;
    private GroupAlarmModel mGroupAlarmModel;


    public GroupAlarmPresenter(Activity context, IAlarmListView mView, String mDevId, String mTitle, long mGroupId, List<AlarmDpBean> dpBeanList) {
        super();
        baseConstructor(context, mView, mDevId, mTitle, dpBeanList);
        this.mGroupId = mGroupId;
        mGroupAlarmModel = new GroupAlarmModel();
        // Must run last: it reads mGroupId and mGroupAlarmModel, so calling it earlier would query
        // group 0 or dereference a null model.
        refreshData();
    }

    @NonNull
    @Override
    public AlarmTimerWrapperBean getAlarmTimerWrapperBean(AlarmTimerBean timerBean) {
        AlarmTimerWrapperBean alarmTimerWrapperBean = super.getAlarmTimerWrapperBean(timerBean);
        // Stamps the group id so it travels with the timer to the edit screen, where
        // GroupAddAlarmPresenter reads it through getGroupId.
        alarmTimerWrapperBean.setGroupId(mGroupId);
        return alarmTimerWrapperBean;
    }

    @Override
    public void gotoAddAlarmActivity(AlarmTimerBean alarmTimerBean) {
        Intent intent = new Intent(mActivity, GroupAddAlarmActivity.class);
        AlarmTimerWrapperBean alarmTimerWrapperBean = getAlarmTimerWrapperBean(alarmTimerBean);
        // The wrapper goes under "GWTIMER"; the receiving screen must read the same key.
        intent.putExtra("GWTIMER", alarmTimerWrapperBean);
        ActivityLauncher.startActivity(mActivity, intent, 0, false);
    }

    @Override
    public void initModel() {
        super.initModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked before destory so teardown does not throw if the model was never made.
        if (mGroupAlarmModel != null) {
            mGroupAlarmModel.destory();
        }
    }

    @Override
    public void refreshData() {
        ProgressUtil.showLoading(mActivity, R.string.loading);
        mGroupAlarmModel.getGroupAlarmList(mGroupId, new IGetGroupAlarmCallback() {
            @Override
            public void onSuccess(ArrayList<AlarmTimerBean> alarmTimerBeen) {
                ProgressUtil.hideLoading();
                mView.update(alarmTimerBeen);
            }

            @Override
            public void onError(String code, String error) {
                // On failure only the dialog is hidden; the view keeps whatever list it showed
                // before.
                ProgressUtil.hideLoading();
            }
        });
    }


}
