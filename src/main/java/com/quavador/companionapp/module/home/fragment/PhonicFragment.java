/*
 * Shows a home-screen list of ChildBatch groups whose data comes from a ClassifyPresenter.
 * initView builds a vertical RecyclerView on ChildrenAdapter and a header whose ClassifyAdapter
 * grid previews the batches, and sends clicks to ARouter screens. ButterKnife fills the empty
 * layout, retry button and list before initView uses them. initData asks for batches until
 * dataLoaded is set; setClassify fills the list with every batch and the grid with at most eight
 * entries, then attaches the header. retry reruns initData only with a working network.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.adapter.ChildrenAdapter;
import com.quavador.companionapp.module.home.ui.CustomGridView;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.xtsmart.base.basemvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtil;
import unnamed.ClassifyPresenter;
import unnamed.ClassifyPresenter2;
import unnamed.ClassifyAdapter;
import unnamed.ClassifyView;
import unnamed.CommonUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;

public class PhonicFragment extends BaseFragment<ClassifyPresenter2> implements ClassifyView {
    /**
     * PhonicFragment_ViewBinding assigns these fields, so mRecyclerView must already be bound when
     * initView calls setLayoutManager on it.
     */
    @BindView(R2.id.content_null)
    public LinearLayout mLinearLayoutNull;
    @BindView(R2.id.btn_retry)
    public Button button;
    @BindView(R2.id.rv_home_phonic)
    public RecyclerView mRecyclerView;

    public ChildrenAdapter adapter;
    public View headerView;
    public CustomGridView headerGrid;
    public ClassifyAdapter gridAdapter;
    public boolean dataLoaded = false;
    /**
     * Set only when more than seven batches arrive; it holds the first seven plus an entry built
     * from the home_str_all text.
     */
    public List<ChildBatch> topBatches;

    @Override
    public void initView(View view, Bundle savedInstanceState) {


        //解析头布局
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_child_header, null);
        headerGrid = headerView.findViewById(R.id.home_children_header_gv);
        //绑定Adapter
        gridAdapter = new ClassifyAdapter(getActivity().getApplicationContext());
        // The header is inflated with no parent; it enters the list only when setClassify passes
        // it to addHeaderView.
        headerGrid.setAdapter(gridAdapter);

        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置Layoutmanager
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChildrenAdapter(getActivity().getApplicationContext());
        mRecyclerView.setAdapter(adapter);

        gridAdapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title, ChildBatch childBatch) {

                // Matches the appended entry, or any batch whose mould name equals the
                // home_str_all text, and opens the all-categories screen. getMouldName() must not
                // return null for any grid item.
                if (childBatch.getMouldName().equals(getString(R.string.home_str_all))) {
                    ARouter.getInstance().build("/music/Activity/ChildrenAllClassicActivity").navigation();
                } else {
                    // Other batches open the children album list with their title, album type and
                    // the batch itself as a Serializable extra.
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
        // The list's all control opens the album list directly with the same extras as a normal
        // grid item.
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
        // Cleared for each new view, so initData requests again for it.
        dataLoaded = false;
    }

    @Override
    public void initData() {
        // Once a non-null result has set dataLoaded, repeated calls here send no request.
        if (!dataLoaded) {
            Log.i("PhonicFragment", "======>>>showProgress:");
            presenter.getClassify();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_phonic;
    }


    @Override
    public ClassifyPresenter2 initPresenter() {
        // The field type is ClassifyPresenter2, while the instance is a ClassifyPresenter built
        // with this fragment as its view.
        return new ClassifyPresenter(this);
    }


    /**
     * Reached through the debouncing listener set up in PhonicFragment_ViewBinding. When offline
     * it only shows the network toast.
     */
    @OnClick(R2.id.btn_retry)
    public void retry() {
        if (!AppInfoUtil.isNetworkAvailable(getActivity())) {
            ToastUtil2.show(getActivity(), getString(R.string.please_check_network));
            return;
        }
        initData();
    }


    @Override
    public void setClassify(List<ChildBatch> classify) {
        Log.i("PhonicFragment", "setClassify hideProgress!");
        CommonUtils.hideProgress();
        // When the list is null, the empty layout shows only if no earlier call succeeded, so
        // loaded content survives a failed retry.
        if (classify != null) {
            dataLoaded = true;

            CommonUtils.disPlayLayout(true, mLinearLayoutNull, mRecyclerView);
            mLinearLayoutNull.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            dataLoaded = true;
            adapter.setDatas(classify);
            // Example: 12 batches give topBatches of indices 0 to 6 plus the all entry, so the
            // grid shows 8 cells and the list shows 12. With 7 or fewer, the grid shares the
            // received list.
            if (classify.size() > 7) {
                topBatches = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    topBatches.add(classify.get(i));
                }
                topBatches.add(new ChildBatch(getString(R.string.home_str_all)));
                gridAdapter.setData(topBatches);
            } else {
                gridAdapter.setData(classify);
            }

            // Attached after both adapters have data, so the grid never appears empty above the
            // list.
            adapter.addHeaderView(headerView);
        } else {
            if (!dataLoaded) {
                CommonUtils.disPlayLayout(false, mLinearLayoutNull, mRecyclerView);
            }
        }
    }

}
