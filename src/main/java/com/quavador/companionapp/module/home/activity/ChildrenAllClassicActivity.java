/*
 * Shows the grid of all categories. If the Intent carries a non-empty "tvBatchBeans" list, those
 * entries go straight to the adapter along with the "type" extra. Otherwise a progress indicator
 * is shown and the presenter is asked for categories. They come back through setClassify as
 * ChildBatch items. The title bar uses the global theme color, and its back icon finishes the
 * activity.
 */
package com.quavador.companionapp.module.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.R;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.tvui.TVBatchBean;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassicAdapter;
import unnamed.ClassicListPresenter;
import unnamed.ClassifyPresenter2;
import unnamed.ClassifyView;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;

/**
 * 功能: 全部分类
 */

@Route(path = "/music/Activity/ChildrenAllClassicActivity")
public class ChildrenAllClassicActivity extends BaseActivity<ClassifyPresenter2> implements ClassifyView {
    public CommonTitle title;
    public GridView gridView;
    public ClassicAdapter adapter;
    /**
     * This initial empty list is replaced in initView by the Intent extra, which may be null.
     */
    public ArrayList<TVBatchBean> batchBeans = new ArrayList<>();

    @Override
    public int getContentLayoutResId() {
        return R.layout.home_activity_childrenallclassic;
    }


    public final void initView() {
        title = findViewById(R.id.home_activity_childrenall_title);
        title.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        gridView = findViewById(R.id.home_activity_childrenall_gv);
        adapter = new ClassicAdapter(getApplicationContext());
        gridView.setAdapter(adapter);
        title.getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitle().setText("全部分类");
        // The unchecked cast expects an ArrayList of TVBatchBean; a missing extra yields null.
        batchBeans = (ArrayList<TVBatchBean>) getIntent().getSerializableExtra("tvBatchBeans");
        String type = getIntent().getStringExtra("type");
        // Example: a list of three beans is shown at once with no request, while a null or empty
        // list falls back to presenter.getClassify().
        if (batchBeans != null && batchBeans.size() > 0) {
            Log.d("ChildrenAllClassicActiv", "initView: " + batchBeans.toString());
            adapter.setTVData(type, batchBeans);
        } else {
            CommonUtils.showProgress(this);
            presenter.getClassify();
        }
    }


    @Override
    public ClassicListPresenter initPresenter() {
        return new ClassicListPresenter(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setClassify(List<ChildBatch> batches) {
        CommonUtils.hideProgress();
        adapter.setData(batches);
    }
}
