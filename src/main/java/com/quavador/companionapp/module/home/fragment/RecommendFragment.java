/*
 * Shows a child-content screen: a vertical RecyclerView of category batches whose header is a grid
 * of up to eight category shortcuts. initView builds the header and both adapters and wires their
 * clicks to ARouter routes. initData asks the presenter for categories, and the presenter answers
 * through setClassify, which fills both adapters from the same list or shows the empty layout. The
 * isLoaded flag, shared by these three methods, stops further requests once a non-null result has
 * been shown.
 */
package com.quavador.companionapp.module.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import unnamed.ClassifyAdapter;
import unnamed.ClassifyPresenter2;
import unnamed.ClassifyPresenterImpl;
import unnamed.ClassifyView;
import unnamed.CommonUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;

public class RecommendFragment extends BaseFragment<ClassifyPresenter2> implements ClassifyView  {
    @BindView(R2.id.content_null)
    public LinearLayout mLinearLayoutNull;
    @BindView(R2.id.btn_retry)
    public Button button;
    @BindView(R2.id.rv_home_phonic)
    public RecyclerView mRecyclerView;//宝宝分类
    public ChildrenAdapter childrenAdapter;
    /**
     * Set by setClassify on a non-null result. initData and the empty-layout branch both check it,
     * so once it is true no new request starts and a later null result keeps the content already
     * shown.
     */
    public boolean isLoaded = false;
    public ClassifyAdapter classifyAdapter;//顶部分类adapter
    /**
     * The header's list: the first seven batches plus an extra "all" entry, built only when there
     * are more than seven.
     */
    public List<ChildBatch> classifyBatches;
    public View headerView;
    public CustomGridView headerGridView;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Inflated without a parent because setClassify hands it to childrenAdapter as a header
        // view instead of attaching it here.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_child_header, null);
        headerGridView = headerView.findViewById(R.id.home_children_header_gv);
        classifyAdapter = new ClassifyAdapter(getActivity().getApplicationContext());
        headerGridView.setAdapter(classifyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        childrenAdapter = new ChildrenAdapter(getActivity().getApplicationContext());
        mRecyclerView.setAdapter(childrenAdapter);
        classifyAdapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String classifyItemTextView, ChildBatch batch) {
                // The "all" entry is recognized by its mould name matching the same string
                // resource setClassify passes when creating it. Any other entry opens its album
                // list, with the tapped text as title and the batch passed as a serializable
                // extra.
                if(batch.getMouldName().equals(getString(R.string.home_str_all))){
                    ARouter.getInstance().build("/music/Activity/ChildrenAllClassicActivity").navigation();
                }else{
                    ARouter.getInstance().build("/music/Activity/ChildrenAlbumListActivity").withBoolean("setMusicIsSearch",false).withBoolean("setMusicIsChildren",true).withBoolean("setPlayerIsTitle",false).withString("parameterTitle",classifyItemTextView).withString("albumType",batch.getAlbumType()).withSerializable("parameters",batch).navigation();
                }

            }
        });
        // A list section's "all" link opens the same album-list route as a header tile, with that
        // section's batch and label.
        childrenAdapter.setOnItemAllClickListener(new ChildrenAdapter.OnItemAllClickListener() {
            @Override
            public void onItemAllClick(String all, ChildBatch parameters) {
                ARouter.getInstance().build("/music/Activity/ChildrenAlbumListActivity").withBoolean("setMusicIsSearch",false).withBoolean("setMusicIsChildren",true).withBoolean("setPlayerIsTitle",false).withString("parameterTitle",all).withString("albumType",parameters.getAlbumType()).withSerializable("parameters",parameters).navigation();
            }
        });
        // Reset on each view creation, so initData requests categories again for the new view.
        isLoaded = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_phonic;
    }

    @Override
    public ClassifyPresenter2 initPresenter() {
        return new ClassifyPresenterImpl(this);
    }

    @Override
    public void initData() {
        // Skipped once a non-null result has arrived, so a retry after a successful load does
        // nothing.
        if(!isLoaded){
            Log.i("PhonicFragment", "======>>>showProgress:");
            presenter.getClassify();
        }
    }

    @OnClick({R2.id.btn_retry})
    public void retry() {
        // Without a network, only a toast is shown and no request starts.
        if(!AppInfoUtil.isNetworkAvailable(getActivity())){
            ToastUtil2.show(getActivity(),getString(R.string.please_check_network));
            return;
        }
        initData();
    }

    @Override
    public void setClassify(List<ChildBatch> batches) {
        Log.i("PhonicFragment", "setClassify hideProgress!");
        // Progress is hidden for null and non-null results alike.
        CommonUtils.hideProgress();
        if(batches != null){
            isLoaded = true;
            CommonUtils.disPlayLayout(true,mLinearLayoutNull, mRecyclerView);
            mLinearLayoutNull.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isLoaded = true;
            childrenAdapter.setDatas(batches);
            // Example: 10 batches give a header of batches 0 to 6 plus the "all" entry, so 8
            // tiles. Seven or fewer are shown as they are, with no "all" entry. The list below
            // always gets every batch.
            if (batches.size()>7){
                classifyBatches = new ArrayList<>();
                for(int i=0;i<7;i++){
                    classifyBatches.add(batches.get(i));
                }
                classifyBatches.add(new ChildBatch(getString(R.string.home_str_all)));
                classifyAdapter.setData(classifyBatches);
            }else {
                classifyAdapter.setData(batches);
            }
            // The header grid is attached to the list only on a non-null result, so a failed first
            // load shows no header.
            childrenAdapter.addHeaderView(headerView);

        }else{
            // A null result switches to the empty layout with its retry button only if nothing was
            // loaded before; otherwise the existing list stays.
            if(! isLoaded){
                CommonUtils.disPlayLayout(false,mLinearLayoutNull, mRecyclerView);
            }
        }
    }
}
