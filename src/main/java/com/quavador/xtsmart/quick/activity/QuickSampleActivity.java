/*
 * Shows sample phrases in two lists. Tapping a group on the left refills the right list with that
 * group's samples. Tapping a sample opens QuickAddOperationActivity with the phrase under the
 * "SampleRightItem" key and closes this page. Left taps all go through showGroup, so the left
 * selection and the right contents stay in step, and the first group is shown on start.
 */
package com.quavador.xtsmart.quick.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.QuickSampleLeftAdapter;
import com.quavador.xtsmart.adapter.QuickSampleRightAdapter;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;

import java.util.Arrays;

import unnamed.BasePresenter2;

/**
 * Sample operations by group: the groups on the left, the chosen group's samples on the right. A
 * sample opens QuickAddOperationActivity with it filled in.
 */
@Route(path = "/quick/activity/QuickSampleActivity")
public class QuickSampleActivity extends BaseTitleActivity {

    /**
     * groups and samples are parallel arrays: samples[i] holds the phrases of groups[i]. Both must
     * keep the same length and order, or showGroup reads the wrong row or runs past the end.
     */
    public static String[] groups = {"家居控制", "生活服务", "影音娱乐"};
    public static String[][] samples = {
            {"打开客厅的灯", "关闭所有窗帘", "把空调调到26度"},
            {"明天早上七点叫我起床", "提醒我下午三点开会", "今天限行尾号是多少"},
            {"播放周杰伦的歌", "声音调大一点", "暂停播放"}};

    public QuickSampleLeftAdapter leftAdapter;
    public QuickSampleRightAdapter rightAdapter;

    @Override
    public int getContentLayoutResId() {
        return R.layout.quick_sample_activity;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
        RecyclerView left = findViewById(R.id.rv_quick_sample_left);
        RecyclerView right = findViewById(R.id.rv_quick_sample_right);
        left.setLayoutManager(new LinearLayoutManager(this));
        right.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new QuickSampleLeftAdapter(this);
        rightAdapter = new QuickSampleRightAdapter(this);
        left.setAdapter(leftAdapter);
        right.setAdapter(rightAdapter);
        leftAdapter.setNomalData(Arrays.asList(groups));
        leftAdapter.setOnItemClickListener(this::showGroup);
        rightAdapter.setOnItemClickListener(position -> {
            // The phrase is read from the right adapter's current data at tap time, so it always
            // belongs to the group shown last.
            ARouter.getInstance().build("/quick/activity/QuickAddOperationActivity")
                    .withString("SampleRightItem", rightAdapter.getmData().get(position))
                    .navigation();
            finish();
        });
        // Without this call the right list would stay empty until a group is tapped.
        showGroup(0);
    }

    private void showGroup(int position) {
        leftAdapter.updateSelectColor(position);
        rightAdapter.setNomalData(Arrays.asList(samples[position]));
    }
}
