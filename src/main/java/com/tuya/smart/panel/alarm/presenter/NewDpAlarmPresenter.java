/*
 * Timer list presenter that puts NewDpAlarmModle in place of the parent's model, building it from
 * the task name, device id and group id. It opens NewDpAlarmSettingActivity to add or edit a
 * timer. The intent carries the wrapper bean with the group id set. It also carries the repeat
 * mode read from the hosting activity's intent, the view's title colour and, when present, the
 * task name. The list is loaded once at construction through refreshData.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmSettingActivity;
import com.tuya.smart.panel.alarm.model.NewDpAlarmModle;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuyasmart.stencil.bean.AlarmDpBean;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import java.util.List;

import unnamed.ActivityLauncher;

public class NewDpAlarmPresenter extends AlarmPresenter {

    private static final String TAG = "GroupAlarmPresenter";
    private String mTaskName = "";
    private String mDevId = "";
    private long mGroupId;
    private int mRepeatMode = 0;

    public NewDpAlarmPresenter(Activity context, IAlarmListView mView, String mDevId, String mTitle, long mGroupId, List<AlarmDpBean> dpBeanList) {
        super();
        this.mTaskName = mTitle;
        this.mDevId = mDevId;
        this.mGroupId = mGroupId;
        // The device id is passed in the title position as well; the real title is kept only in
        // mTaskName.
        baseConstructor(context, mView, mDevId, mDevId, dpBeanList);
        refreshData();
    }

    @NonNull
    @Override
    public AlarmTimerWrapperBean getAlarmTimerWrapperBean(AlarmTimerBean timerBean) {
        AlarmTimerWrapperBean alarmTimerWrapperBean = super.getAlarmTimerWrapperBean(timerBean);
        alarmTimerWrapperBean.setGroupId(mGroupId);
        return alarmTimerWrapperBean;
    }

    @Override
    public void gotoAddAlarmActivity(AlarmTimerBean alarmTimerBean) {
        // Read afresh from the hosting activity's intent on each call, defaulting to 0 when the
        // extra is absent, then forwarded unchanged.
        mRepeatMode = mActivity.getIntent().getIntExtra("extra_repeat_mode", 0);
        Intent intent = new Intent(mActivity, NewDpAlarmSettingActivity.class);
        AlarmTimerWrapperBean alarmTimerWrapperBean = getAlarmTimerWrapperBean(alarmTimerBean);
        intent.putExtra("GWTIMER", alarmTimerWrapperBean);
        intent.putExtra("extra_repeat_mode", mRepeatMode);
        intent.putExtra("extra_title_background_color", mView.getTitleColorSegment());
        // Added only when the title is non-empty; a null or "" title leaves the extra out.
        if (!TextUtils.isEmpty(mTaskName)) {
            intent.putExtra("extro_task_name", mTaskName);
        }
        ActivityLauncher.startActivity(mActivity, intent, 0, false);
    }

    @Override
    public void initModel() {
        // Replaces the parent's model outright without calling super.initModel, so only
        // NewDpAlarmModle is in use.
        mModel = new NewDpAlarmModle(mActivity, mHandler, mTaskName, mDevId, mGroupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
