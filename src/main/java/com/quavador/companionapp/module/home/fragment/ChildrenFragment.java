/*
 * Shows a home-screen list of ChildBatch groups. initView builds a vertical RecyclerView backed by
 * ChildrenAdapter and a header view whose grid shows the same batches, and sends clicks on either
 * to ARouter screens. initData asks the presenter for the batches and shows a loading dialog;
 * setClassify receives the result, fills both adapters and attaches the header. The dataLoaded
 * flag links these steps: initView clears it, a non-null result sets it, and initData and the
 * empty-state branch both check it. retry reruns initData only when the network is reachable.
 */
package com.quavador.companionapp.module.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.adapter.ChildrenAdapter;
import com.quavador.companionapp.module.home.ui.CustomGridView;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.xtsmart.base.basemvp.BaseFragment;

import java.util.List;

import unnamed.AppInfoUtil;
import unnamed.ClassifyAdapter;
import unnamed.ClassifyPresenter2;
import unnamed.ClassifyView;
import unnamed.ClassifyPresenter3;
import unnamed.CommonUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;

//首页的儿童
public class ChildrenFragment extends BaseFragment<ClassifyPresenter2> implements ClassifyView {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public ChildrenAdapter adapter;
    public View headerView;
    public CustomGridView headerGrid;
    public ClassifyAdapter gridAdapter;
    /**
     * True once a non-null batch list has arrived; it blocks further requests and keeps the empty
     * layout hidden if a later result is null.
     */
    public boolean dataLoaded = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Log.i(TAG, "======>>>initView:");

        //解析头布局
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_child_header, null);
        // The grid sits inside a header view inflated with no parent; the header only enters the
        // list when setClassify passes it to addHeaderView.
        headerGrid = headerView.findViewById(R.id.home_children_header_gv);
        //绑定Adapter

        gridAdapter = new ClassifyAdapter(getActivity().getApplicationContext());
        headerGrid.setAdapter(gridAdapter);
        emptyLayout = view.findViewById(R.id.content_null);
        Button button = view.findViewById(R.id.btn_retry);

        recyclerView = view.findViewById(R.id.home_children_content_recyclerview);

        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置Layoutmanager
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChildrenAdapter(getActivity().getApplicationContext());
        recyclerView.setAdapter(adapter);


        gridAdapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title, ChildBatch childBatch) {
                // A batch whose id equals the literal "全部" opens the all-categories screen with no
                // extras; any other batch opens the album list. getId() must be non-null here, or
                // equals throws.
                if (childBatch.getId().equals("全部")) {
                    ARouter.getInstance().build("/music/Activity/ChildrenAllClassicActivity").navigation();
                } else {
                    // The extras mark the album list as a children listing that is not a search
                    // and has no player title; the whole batch travels as a Serializable extra.
                    ARouter.getInstance().build("/music/Activity/ChildrenAlbumListActivity").withBoolean("setMusicIsSearch", false)
                            .withBoolean("setMusicIsChildren", true)
                            .withBoolean("setPlayerIsTitle", false)
                            .withString("parameterTitle", title)
                            .withString("albumType", childBatch.getAlbumType())
                            .withSerializable("parameters", childBatch)
                            .navigation();
                }
            }
        });
        // A click on the list adapter's all control skips the id check and always opens the album
        // list with the same extras a grid item sends.
        adapter.setOnItemAllClickListener(new ChildrenAdapter.OnItemAllClickListener() {
            @Override
            public void onItemAllClick(String title, ChildBatch childBatch) {
                ARouter.getInstance().build("/music/Activity/ChildrenAlbumListActivity").withBoolean("setMusicIsSearch", false)
                        .withBoolean("setMusicIsChildren", true)
                        .withBoolean("setPlayerIsTitle", false)
                        .withString("parameterTitle", title)
                        .withString("albumType", childBatch.getAlbumType())
                        .withSerializable("parameters", childBatch)
                        .navigation();
            }
        });
        // Cleared for each new view, so the next initData call sends a request even if an earlier
        // view had already loaded data.
        dataLoaded = false;
    }

    @Override
    public void initData() {
        // Nothing is requested once data has loaded. The dialog opens before the call so that
        // setClassify can dismiss it whether the result is null or not.
        if (!dataLoaded) {
            Log.i(TAG, "======>>>showProgress:");
            showLoadingDialog(null);
            presenter.getClassify();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG is set before super.onCreate, so the name is already in place for everything that
        // runs from the base class's onCreate onward.
        TAG = "ChildrenFragment";
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any loading dialog opened by initData, so it does not outlive the view when no
        // result has arrived.
        dismissLoadingDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_children;
    }


    @Override
    public ClassifyPresenter3 initPresenter() {
        // Returns a ClassifyPresenter3 built with this fragment, which implements ClassifyView and
        // so offers setClassify to receive results.
        return new ClassifyPresenter3(this);
    }


    /**
     * ChildrenFragment_ViewBinding wires the retry button to this method. With no network it only
     * shows a toast; otherwise it calls initData, which still does nothing if data has already
     * loaded.
     */
    @OnClick(3023)
    public void retry() {
        if (!AppInfoUtil.isNetworkAvailable(getActivity())) {
            ToastUtil2.show(getActivity(), getString(R.string.please_check_network));
            return;
        }
        initData();
    }


    @Override
    public void setClassify(List<ChildBatch> classify) {
        Log.i(TAG, "setClassify:" + (classify == null));
        Log.i(TAG, "======>>>showProgress:");
        dismissLoadingDialog();
        // A null list means no data. The empty layout appears only if nothing loaded before, so a
        // failed refresh leaves the existing content on screen.
        if (classify != null) {
            dataLoaded = true;

            CommonUtils.disPlayLayout(true, emptyLayout, recyclerView);
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            dataLoaded = true;
            // Both adapters get the same list, so this grid shows every batch; the other two
            // fragments cap their grid at seven plus an added all entry.
            adapter.setDatas(classify);
            gridAdapter.setData(classify);
            // The header is attached only after data exists, so an empty result never shows an
            // empty grid.
            adapter.addHeaderView(headerView);

        } else {
            if (!dataLoaded) {
                CommonUtils.disPlayLayout(false, emptyLayout, recyclerView);
            }
        }
    }

}
