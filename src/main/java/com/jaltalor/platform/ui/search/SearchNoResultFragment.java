/*
 * Shows recommended albums for a keyword that produced no results, with a header echoing the
 * keyword and paged loading through SearchDataLoader. loadRecommendations sets the keyword and,
 * once the view exists, clears the list and starts the request in setupHeader. Results come back
 * through the callback field, whose every method clears the loading flag so the next call can run.
 * Clicks open an album, open the full track or album lists for the keyword, or queue a track
 * download, and each opens a page through the activity's FragmentNavigator.
 */
package com.jaltalor.platform.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.databinding.FragmentSearchNoResultBinding;
import com.jaltalor.platform.download.DownloadManager;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.presenter.search.DataCallback;
import com.jaltalor.platform.presenter.search.SearchDataLoader;
import com.jaltalor.platform.ui.adapter.RecommendAdapter;
import com.jaltalor.platform.ui.adapter.item.search.AlbumItem;
import com.jaltalor.platform.ui.adapter.item.search.MoreItem;
import com.jaltalor.platform.ui.adapter.item.search.TrackItem;
import com.jaltalor.platform.ui.base.adapter.ListItem;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

/**
 * 文件描述：搜索无结果推荐界面
 */
public class SearchNoResultFragment extends SearchBaseFragment<FragmentSearchNoResultBinding> {
    private RecommendAdapter recommendAdapter;
    private SearchDataLoader dataLoader;
    private String keyWord;

    private View headerView;
    private TextView searchTextView;
    /**
     * Set when a load starts and cleared in onActivityCreated and by each callback method; while
     * set, further loadRecommendations calls are dropped.
     */
    private boolean loading;

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search_noresult;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("SearchNoResultFragment", "onActivityCreated ", JaltalorPlatform.getSdkMode());
        Logger.d("SearchNoResultFragment", "onActivityCreated ", this, "isLoading ", loading, "key", keyWord);
        // The callback field is initialized with the instance, so it is already set here.
        dataLoader = new SearchDataLoader(this, callback);
        initRecommendList();
        // Resets a flag that an early loadRecommendations call may have left set, so the stored
        // keyword can be loaded now. Example: showSearchResult runs before this view exists, so
        // loadRecommendations stores the keyword and sets loading without starting a request; this
        // line clears the flag and the call below performs the load.
        loading = false;
        if (keyWord != null) {
            loadRecommendations(keyWord);
        }
    }

    public void loadRecommendations(String keyWord) {
        Logger.w("SearchNoResultFragment", "startLoadRecommendList", dataLoader);
        // While a request is running a new keyword is ignored, not queued; keyWord keeps the
        // earlier value.
        if (loading) {
            Logger.w("SearchNoResultFragment", "isLoading = true RecommendList return ", JaltalorPlatform.getSdkMode());
            return;
        }
        this.loading = true;
        this.keyWord = keyWord;
        // Before the view and loader exist only the keyword is stored; onActivityCreated starts
        // the load later.
        if (bindingView != null && dataLoader != null) {
            recommendAdapter.clear();
            recommendAdapter.notifyDataSetChanged();
            showLoading();
            setupHeader();
        }
    }

    private void initRecommendList() {
        recommendAdapter = new RecommendAdapter(getContext());
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(recommendAdapter);
        // Pull-to-refresh is disabled, so only load-more reaches the loading listener set in
        // setupHeader.
        bindingView.recyclerView.setPullRefreshEnabled(false);//下拉刷新不可用
        //设置点击区域
        recommendAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(int position, View view, ListItem data) {
                // Only items of type 3 are opened, as albums; other rows ignore whole-row clicks.
                if (data.getItemType() == 3) {
                    openAlbum(((AlbumItem) data).album);
                }
            }
        });
        //设置更多点击区域
        recommendAdapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                // The "more" row's type selects the full list for the current keyword: 1 opens the
                // track search and 2 the album search; any other type does nothing.
                if (childView.getId() == R.id.tv_more) {
                    int moreType = ((MoreItem) recommendAdapter.getItem(position)).type;
                    switch (moreType) {
                        case 1:
                            showFragment(SearchTrackFragment.newInstance(keyWord));
                            break;
                        case 2:
                            showFragment(SearchAlbumFragment.newInstance(keyWord));
                            break;
                    }
                } else if (childView.getId() == R.id.iv_download) {
                    // The track is converted to a Playable to check its album id and track id
                    // against the downloaded set; already downloaded tracks are skipped silently.
                    Track track = ((TrackItem) recommendAdapter.getItem(position)).track;
                    Playable playable = new PlayableConverter(null).convert(track);
                    if (recommendAdapter.isDownloaded(playable.getAlbumId(), playable.getId())) {
                        return;
                    }
                    // The row is marked and the toast shown only when the download manager accepts
                    // the request.
                    if (DownloadManager.getInstance().download(playable, track)) {
                        recommendAdapter.markDownloaded(playable.getId());
                        recommendAdapter.notifyDataSetChanged();
                        ToastUtils.showRes(R.string.jaltalor_tip_download_list_added);
                    }
                }
            }
        });
    }

    private void openAlbum(Album album) {
        Logger.e("SearchNoResultFragment", "openAlbum sdkMode =", JaltalorPlatform.getSdkMode());
        Fragment fragment;
        // The page depends on isPaid(): the album fragment gets the title and cover, the album
        // page gets the paid info with empty title and cover.
        if (album.isPaid()) {
            fragment = FragmentFactory.getInstance().createAlbumFragment(getActivity(), String.valueOf(album.getId()), album.getTitle(), album.getCover());
        } else {
            fragment = FragmentFactory.getInstance().createAlbumPageFragment(getActivity(), String.valueOf(album.getId()), "", "", album.getPaidInfo());
        }
        showFragment(fragment);
    }

    @Override
    public void showEmptyMessage(String info) {
    }

    private void showFragment(Fragment fragment) {
        // The keyboard belongs to the parent's search box, so it is hidden before navigating away
        // when this runs inside SearchFragment.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).hideKeyboard();
        }
        FragmentNavigator.from(getActivity()).navigateTo(fragment);
    }

    private void setupHeader() {
        // Starts the request, then builds the header. The header is inflated once and reused for
        // each keyword, and the old header is cleared before adding, so only one is shown.
        // Example: the keyword abc is shown as "abc" with quotes.
        dataLoader.getRequest().start();
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_fragment_search_noresult_head, null, false);
            searchTextView = headerView.findViewById(R.id.noresult_searchText);
            LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(headLayoutParams);
        }
        searchTextView.setText(String.format("\"%s\"", keyWord));
        bindingView.recyclerView.clearHeaderViews();
        bindingView.recyclerView.addHeaderView(headerView);
        recommendAdapter.notifyDataSetChanged();
        bindingView.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Paging goes straight to the loader; its result returns through
                // onLoadMoreSuccess, onNoMore or onError.
                dataLoader.loadMore();
            }

        });
    }

    private DataCallback<List<Album>> callback = new DataCallback<List<Album>>() {
        @Override
        public void onLoadMoreSuccess(List<Album> albums) {
            // Appends the next page after the existing items and stops the load-more indicator,
            // even when the page is empty.
            loading = false;
            bindingView.recyclerView.loadMoreComplete();
            if (albums != null && !albums.isEmpty()) {
                for (Album album : albums) {
                    recommendAdapter.add(new AlbumItem(album));
                }
            }
            recommendAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadSuccess(List<Album> albums) {
            loading = false;
            if (albums != null && !albums.isEmpty()) {
                for (Album album : albums) {
                    recommendAdapter.add(new AlbumItem(album));
                }
                recommendAdapter.notifyDataSetChanged();
            }
            // The empty state shows only when the list is still empty after this load, whether
            // nothing came back or the list was empty already.
            if (recommendAdapter.getData().isEmpty()) {
                Logger.v("SearchNoResultFragment", "mNoResultNavigator showAdapterView Album");
                getLoadingLayout().setEmptyText("没有搜索结果~"); //空界面
                getLoadingLayout().showEmpty();
            }
            bindingView.recyclerView.refreshComplete();
            bindingView.recyclerView.loadMoreComplete();
        }

        @Override
        public void onShowContent() {
            loading = false;
            showContentView();
        }

        @Override
        public void onNoMore() {
            loading = false;
            Logger.d("SearchNoResultFragment", "showListNoMoreLoading");
            // Marks the end of paging so load-more is not triggered again.
            bindingView.recyclerView.loadMoreEnd();
        }

        @Override
        public void onError(String errorInfo) {
            loading = false;
            // Stops the load-more spinner before showing the error, so a failed page does not
            // leave it running.
            bindingView.recyclerView.loadMoreComplete();
            showError(errorInfo);
        }
    };
}
