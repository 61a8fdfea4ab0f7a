/*
 * Shows album search results for a key passed in the arguments. AlbumSearchLoader fetches the
 * pages and reports back through the AlbumSearchListener methods implemented here.
 * onActivityCreated sets the key, builds the title and list, and then starts the first load. After
 * that, a refresh resets to page 1, reaching the end asks for more, and each callback updates the
 * adapter and the list footer. Tapping an album opens either a free or a paid album page.
 */
package com.jaltalor.platform.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.SearchAlbumBinding;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.platform.presenter.search.AlbumSearchListener;
import com.jaltalor.platform.presenter.search.AlbumSearchLoader;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.track.ListenItemView;
import com.jaltalor.platform.ui.view.CommonTitleView;

import java.util.List;

public class SearchAlbumFragment extends BaseFragment2<SearchAlbumBinding> implements AlbumSearchListener {

    private AlbumSearchLoader albumLoader;
    private BaseAdapter2<Album> adapter;
    @Override
    public View attachSwipe(View rootView) {
        return createSwipeLayout(rootView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is passed both as the first argument and as the listener that receives
        // results.
        albumLoader = new AlbumSearchLoader(this, this);
        Bundle bundle = getArguments();
        // Throws if the arguments are missing; newInstance always sets them.
        albumLoader.setSearchKey(bundle.getString("searchKey"));

        setupTitle();
        setupRecyclerView();

        // Starts only after the list is set up, because the result callbacks write to adapter and
        // recyclerView.
        albumLoader.load();
    }

    private void setupTitle() {
        CommonTitleView.Config info = CommonTitleView.createConfig("专辑搜索结果");
        bindingView.titleView.applyConfig(info);
        bindingView.titleView.setActivity(getActivity());
    }

    private void setupRecyclerView(){
        // Each row is a ListenItemView created by the view factory.
        adapter = new BaseAdapter2<Album>(getContext()) {
            @Override
            public BaseAdapter2.ViewFactory createViewFactory() {
                return new BaseAdapter2.ViewFactory() {
                    @Override
                    public View createView(int viewType) {
                        return new ListenItemView(context);
                    }
                };
            }
        };
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(adapter);
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before loading so results come back as a fresh first page
                // through onRefreshData.
                albumLoader.setPage(1);
                albumLoader.load();
            }

            @Override
            public void onLoadMore() {
                albumLoader.loadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Album>() {
            @Override
            public void onItemClick(int position, View view, Album item) {
                Fragment fragment;
                // Free albums open with id and title; paid albums also pass the pay type. In both
                // cases the numeric id is converted to a string.
                if(!item.isPaid()){
                    fragment = FragmentFactory.getInstance().createAlbumFragment(SearchAlbumFragment.this.getActivity(), String.valueOf(item.getId()), item.getTitle());
                }else{
                    fragment = FragmentFactory.getInstance().createPaidAlbumFragment(SearchAlbumFragment.this.getActivity(), String.valueOf(item.getId()), item.getTitle(),item.getPayType());
                }
                FragmentNavigator.from(SearchAlbumFragment.this.getActivity()).navigateTo(fragment);
            }
        });
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        // The loading and error states wrap the recycler view and take its place while active.
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search_album;
    }

    @Override
    public void onMoreData(List<Album> list) {
        // Appends to what is shown; clearing happens only in onRefreshData.
        bindingView.recyclerView.loadMoreComplete();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadSuccess() {
        showContentView();
    }

    @Override
    public void onRefreshData(List<Album> list) {

        // Replaces the rows, then clears the footer's loading state.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        bindingView.recyclerView.loadMoreComplete();
    }

    @Override
    public void onNoMoreData() {
        // Marks the end so scrolling no longer requests more pages.
        bindingView.recyclerView.loadMoreEnd();
    }

    @Override
    public void onLoadFailure(String message) {
        bindingView.recyclerView.loadMoreComplete();
        // The error screen is shown only when no albums are listed; a failed extra page keeps the
        // existing rows.
        if (adapter.getData().isEmpty())
            showError(message);
    }

    /**
     * The "searchKey" key must match the one read in onActivityCreated.
     */
    public static SearchAlbumFragment newInstance(String requestLabel) {
        Bundle args = new Bundle();
        args.putString("searchKey", requestLabel);
        SearchAlbumFragment fragment = new SearchAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
