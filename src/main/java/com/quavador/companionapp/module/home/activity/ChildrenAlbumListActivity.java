/*
 * Lists the albums of one child batch in a grid, one page at a time. onCreate reads the batch and
 * album type from the Intent, builds the views, then asks the presenter for page 1. The presenter
 * answers through setData, which records totalPage, adds the page's albums and advances page.
 * Pulling up for more requests the next page until page passes totalPage. The switch to the
 * empty-content layout happens only while no response has carried data.
 */
package com.quavador.companionapp.module.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.ChildrenAlbumListContract;
import unnamed.ChildrenAlbumListPresenter;
import unnamed.ChildrenAlbumListView;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtil2;

@Route(path = "/music/Activity/ChildrenAlbumListActivity")
public class ChildrenAlbumListActivity extends BaseActivity<ChildrenAlbumListContract> implements ChildrenAlbumListView {

    public CommonTitle title;
    public ChildBatch batch;
    public GridView gridView;
    public AlbumAdapter adapter;
    public List<AlbumBean> albumList;
    public LinearLayout contentNullLayout;
    /**
     * The next page to request, starting at 1. setData increments it after each page with data, so
     * a value of 1 means the list is being filled from scratch.
     */
    public int page = 1;
    /**
     * The page count from the latest non-null response; it stays 0 until one arrives.
     */
    public int totalPage;
    public String albumType;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Becomes true once any response carries data, so later empty responses keep the albums
     * already shown instead of switching to the empty layout.
     */
    public boolean loaded;
    @Override
    public int getContentLayoutResId() {
        return R.layout.home_activity_childrenalbumlist;

    }

    /**
     * Must run after batch is read in onCreate, because it calls batch.getMouldName(). It also
     * needs mRefreshLayout already bound.
     */
    public final void initView() {
        gridView = findViewById(R.id.home_activity_childrenalbumlist_gv);
        adapter = new AlbumAdapter(getApplicationContext());
        gridView.setAdapter(adapter);
        title = findViewById(R.id.home_activity_childrenalbumlist_title);
        title.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        title.getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitle().setText(batch.getMouldName()); //设置页面标题
        contentNullLayout = findViewById(R.id.content_null);
        // Only load-more is enabled. With no pull-to-refresh, page never goes back to 1.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.i("RecommendedListActivity", "onLoadmore " + loaded);
                CommonUtils.showProgress(ChildrenAlbumListActivity.this);
                // Example: once both pages of a 2-page batch have arrived, page is 3 and totalPage
                // is 2. The else branch then stops the footer and spinner and shows the
                // complete-loading toast without calling the presenter.
                if (totalPage >= page) { //判断是否仍有数据可加载
                    presenter.getData(batch.getId(), GlobalInfo.getBatchListType(), page);
                } else {
                    mRefreshLayout.finishLoadmore();
                    CommonUtils.hideProgress();
                    ToastUtil2.show(ChildrenAlbumListActivity.this, getString(R.string.home_str_complete_loading));
                }
            }
        });
    }

    @Override
    public ChildrenAlbumListPresenter initPresenter() {
        return new ChildrenAlbumListPresenter(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // batch is used here and in initView without a null check, so the Intent must carry a
        // ChildBatch under "parameters".
        batch = (ChildBatch) getIntent().getSerializableExtra("parameters");
        albumType = getIntent().getStringExtra("albumType");
        Log.i("RecommendedListActivity", "Recommended albumType = " + albumType);
        initView();
        albumList = new ArrayList<>();
        loaded = false;
        // With an empty id, no request is sent and no spinner is shown, so the grid stays empty.
        if (!TextUtils.isEmpty(batch.getId())) {
            CommonUtils.showProgress(this);
            presenter.getData(batch.getId(), GlobalInfo.getBatchListType(), page);
        }
    }

    @Override
    public void setData(ChildBatchDetail batchDetail) {
        CommonUtils.hideProgress();
        // finishLoadmore is run through runOnUiThread, so the footer is stopped on the UI thread
        // whatever thread calls setData.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishLoadmore();
            }
        });
        if (batchDetail != null) {
            Log.d("CAlbumListActivity", "setData: " + batchDetail.toString());
            List<AlbumBean> data = batchDetail.getData();
            // totalPage is updated from every non-null response, even one whose data list is null.
            totalPage = batchDetail.getTotal_page();
            if (data != null) {
                loaded = true;
                CommonUtils.disPlayLayout(true, contentNullLayout, gridView);
                // Page 1 replaces the list and later pages append to it. The adapter gets the
                // whole accumulated list each time.
                if (page == 1) {
                    albumList.clear();
                }
                albumList.addAll(data);
                page++;
                adapter.setData(albumList, albumType);
            } else {
                // Null data after an earlier successful page leaves the current albums visible.
                if (!loaded) {
                    CommonUtils.disPlayLayout(false, contentNullLayout, gridView);
                }
            }
        } else {
            if (!loaded) {
                CommonUtils.disPlayLayout(false, contentNullLayout, gridView);
            }
        }

    }
}
