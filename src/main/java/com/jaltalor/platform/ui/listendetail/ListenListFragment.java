/*
 * Shows a listen list as a dark-themed page: a header with description, title and cover, above a
 * paged list of albums. When the activity is created, the list id from the arguments goes to two
 * objects. A ListenListPresenter fetches the header info and calls back onListenListLoaded or
 * onListenListFailure. A ListenListLoader fetches album pages into the adapter. The adapter is
 * built in bindScrollListener before the loader exists, because the loader's callbacks write into
 * it. Each later page is requested when the list scrolls to its end. Tapping an album opens a paid
 * or a plain album page.
 */
package com.jaltalor.platform.ui.listendetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.model.bean.custom.listenlist.info.ListenListInfo;
import com.jaltalor.platform.databinding.ListenListBinding;
import com.jaltalor.platform.presenter.listenlist.ListenListLoader;
import com.jaltalor.platform.loader.listenlist.ListenListPresenter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.track.ListenItemView;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

public class ListenListFragment extends BaseHeaderFragment<ListenListBinding>
        implements ListenListPresenter.ListenListView {

    /**
     * Built in bindScrollListener and holds the albums of every loaded page. Later pages are
     * appended to it, and page 1 clears it first.
     */
    private BaseAdapter2<Album> adapter;
    /**
     * Loads the header info for the list; its results arrive in onListenListLoaded or
     * onListenListFailure.
     */
    private ListenListPresenter presenter;
    /**
     * Loads album pages. It is assigned after the load-more listener is registered, which reads it
     * only when the list reaches its end.
     */
    private ListenListLoader loader;

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_listen_list_detail_header;
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    @Override
    public String getTitle() {
        // No fixed title; bindHeader writes the loaded list title into the title bar instead.
        return null;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return null;
    }

    @Override
    public View attachSwipe(View content) {
        // Unlike the subject pages, this page always wraps its content in a swipe layout.
        return createSwipeLayout(content);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the id stored by newInstance under the same key. The same id is then passed to
        // both the presenter and the loader.
        String listenListId = getArguments().getString("listenListId");

        presenter = new ListenListPresenter(this, this);
        presenter.setListId(listenListId);
        // The header request can start before the adapter exists, because neither header callback
        // touches the adapter.
        presenter.load();

        // Must run before the loader is created, since the loader callbacks clear, fill and read
        // the adapter.
        bindScrollListener();

        loader = new ListenListLoader(this, new ListenListLoader.ListenListLoaderCallback<Album>() {
            @Override
            public void onTracksLoaded(List<Album> result, int pageNo, int totalPage,
                                     int totalSize) {
                // Resets the load-more footer after every page, whether or not more pages follow.
                headerRecyclerView.loadMoreComplete();
                // Page 1 clears the list, so loading page 1 again replaces the rows instead of
                // appending. For example, two pages of 20 rows followed by page 1 again leaves 20
                // rows, not 60.
                if (pageNo == 1)
                    adapter.clear();
                // Example: with totalPage 3, page 3 gives 3 >= 3 and calls loadMoreEnd, so
                // scrolling no longer asks for a page 4. A result of totalPage 0 also ends paging
                // after page 1.
                if (pageNo >= totalPage)
                    headerRecyclerView.loadMoreEnd();
                adapter.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTracksFailure(String msg) {//load fail
                headerRecyclerView.loadMoreComplete();
                // If a later page fails, the rows already shown stay on screen. The error page
                // appears only when nothing has been loaded yet.
                if (adapter.getData().isEmpty())
                    showLoadError(msg);
            }
        });
        loader.setListId(listenListId);
        loader.load();
    }

    private void bindScrollListener() {
        Context context = headerRecyclerView.getContext();
        adapter = new BaseAdapter2<Album>(context) {
            @Override
            public BaseAdapter2.ViewFactory createViewFactory() {
                return new BaseAdapter2.ViewFactory() {
                    @Override
                    public View createView(int viewType) {
                        // Every row is a ListenItemView; the view type is ignored.
                        return new ListenItemView(context);
                    }
                };
            }
        };
        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        // Pull-to-refresh is off and onRefresh is empty, so new data comes only through load-more
        // paging.
        headerRecyclerView.setLoadingMoreEnabled(true);
        headerRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The next page comes back through onTracksLoaded, which appends it to the rows.
                loader.loadNextPage();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Album>() {
            @Override
            public void onItemClick(int position, View view, Album data) {
                // A paid album opens the paid album page with its pay extra; any other album opens
                // the plain album page. Both get the album id as a string.
                Fragment fragment = data.isPaid() ?
                        FragmentFactory.getInstance().createPaidAlbumFragment(getActivity(),
                                String.valueOf(data.getAlbumId()), data.getAlbumTitle(), data.getPayExtra()) : FragmentFactory.getInstance().createAlbumFragment(getActivity(),
                        String.valueOf(data.getAlbumId()), data.getAlbumTitle());
                FragmentNavigator.from(getActivity()).navigateTo(fragment);
            }
        });
    }

    @Override
    public void onListenListLoaded(ListenListInfo info) {
        // Only the header depends on this call; the album rows arrive separately through the
        // loader.
        hideLoading();
        bindHeader(info);
    }

    public void bindHeader(ListenListInfo itemFull) {
        // A null or empty description hides the text view instead of showing blank space.
        if (!TextUtils.isEmpty(itemFull.getDescription())) {
            headerBinding.tvDesc.setText(itemFull.getDescription());
        } else {
            headerBinding.tvDesc.setVisibility(View.GONE);
        }
        // The title bar can be absent, so the title is applied only when it exists.
        if (titleBar != null) {
            CommonTitleView.Config config = CommonTitleView.createConfig(itemFull.getTitle());
            config.darkMode = true;
            titleBar.titleView.applyConfig(config);
            titleBar.titleView.setActivity(getActivity());
        }
        // With no cover URL the cover is hidden, and the method returns before the margin and the
        // image load.
        if(TextUtils.isEmpty(itemFull.getCoverUrl())){
            headerBinding.ivCover.setVisibility(View.GONE);
            return;
        }
        ((ViewGroup.MarginLayoutParams) headerBinding.ivCover.getLayoutParams())
                .setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        // resize the cover to the loaded image's proportions
        ImageLoader.with(getContext()).load(itemFull.getCoverUrl())
                .bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(10.0F), 0))
                .into(new ImageLoader.Target() {
                    @Override
                    public void onResourceReady(Drawable drawble) {
                        // Example: a 600×300 cover gives setRatio(600, 300), so the view takes a
                        // 2:1 shape. requestLayout is needed so the new ratio takes effect in a
                        // layout pass.
                        int intrinsicWidth = drawble.getIntrinsicWidth();
                        int intrinsicHeight = drawble.getIntrinsicHeight();
                        headerBinding.ivCover.setImageDrawable(drawble);
                        headerBinding.ivCover.setRatio(intrinsicWidth, intrinsicHeight);
                        headerBinding.ivCover.requestLayout();
                    }
                });
    }

    @Override
    public void onListenListFailure(String msg) {
        // Shows the error page whenever the header fails, whether or not album rows are already
        // loaded.
        showLoadError(msg);
    }

    /**
     * The argument key must match the one read in onActivityCreated, or the list id arrives as
     * null.
     */
    public static ListenListFragment newInstance(String listenListId) {
        ListenListFragment fragment = new ListenListFragment();
        Bundle args = new Bundle();
        args.putString("listenListId", listenListId);
        fragment.setArguments(args);
        return fragment;
    }
}
