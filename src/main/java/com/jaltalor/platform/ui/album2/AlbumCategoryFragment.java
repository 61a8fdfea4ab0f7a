/*
 * Shows a paged, vertically scrolling list of albums for one tag, under a title bar whose text
 * comes from the fragment's arguments. On activity creation it builds the title bar and the list,
 * passes the tag to AlbumCategoryPresenter and asks it for the first page. Reaching the end of the
 * list asks the presenter for the next page. Results come back through the Callback methods:
 * showAlbums replaces the rows, appendAlbums adds to them, and showLoadError and showNoMoreData
 * settle the load-more footer. Tapping a row opens that album's screen.
 */
package com.jaltalor.platform.ui.album2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumCategoryBinding;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.presenter.album.page.AlbumCategoryPresenter;
import com.jaltalor.platform.ui.subject.AlbumHolder;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.CollectionUtils;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

public class AlbumCategoryFragment extends BaseFragment2<JaltalorFragmentAlbumCategoryBinding>
        implements AlbumCategoryPresenter.Callback {
    private AlbumCategoryAdapter adapter;
    private AlbumCategoryPresenter presenter;

    /**
     * Stores the tag and title under the keys "tag" and "title". onActivityCreated and initTitle
     * read them back under the same keys.
     */
    public static AlbumCategoryFragment newInstance(String tag, String title) {
        AlbumCategoryFragment fragment = new AlbumCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initTitle() {
        CommonTitleView.Config titleParams = CommonTitleView.createConfig(getArguments().getString("title"));
        titleParams.visibility = 0;
        bindingView.titleView.applyConfig(titleParams);
        bindingView.titleView.setActivity(getActivity());
    }

    private void initRecycler() {
        adapter = new AlbumCategoryAdapter(getContext());
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off, so the list pages only through load-more. That is why
        // onRefresh below can stay empty.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingMoreEnabled(true);
        bindingView.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Uses the presenter field. onActivityCreated assigns it right after initRecycler
                // returns, so load-more depends on that assignment having happened.
                presenter.loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Album>() {
            @Override
            public void onItemClick(int index, View view, Album item) {
                // Passes the album id as a String, together with the item's cover URL and title.
                // It then pushes the new fragment through the activity's FragmentNavigator.
                Fragment fragment = FragmentFactory.getInstance().createAlbumFragment(getActivity(),
                        String.valueOf(item.getId()), item.getCoverUrl(), item.getTitle());
                FragmentNavigator.from(getActivity()).navigateTo(fragment);
            }
        });
    }

    @Override
    public View attachSwipe(View swipe) {
        return createSwipeLayout(swipe);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Switches to the content view before any data arrives. The loading layout wraps only
        // recyclerView, as createLoadingLayout shows.
        showContentView();
        initTitle();
        // The adapter has to exist before the presenter starts loading, because showAlbums,
        // appendAlbums and showLoadError all use it.
        initRecycler();
        String tag = getArguments().getString("tag");
        // Passes this as both constructor arguments; the second is the Callback this fragment
        // implements.
        presenter = new AlbumCategoryPresenter(this, this);
        presenter.setTag(tag);
        presenter.loadFirstPage();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_category;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void showAlbums(List<Album> albums) {
        // Called before the empty check, so the footer spinner stops even when a page brings no
        // albums. An empty or null first page leaves the current rows as they are.
        bindingView.recyclerView.loadMoreComplete();
        if (CollectionUtils.isEmpty(albums)) {
            return;
        }
        // Clears before adding, so the new page replaces the old rows. For example, 20 rows shown
        // and 15 albums received leaves 15 rows.
        adapter.clear();
        adapter.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendAlbums(List<Album> albums) {
        bindingView.recyclerView.loadMoreComplete();
        if (CollectionUtils.isEmpty(albums)) {
            return;
        }
        // Adds without clearing. For example, 20 rows plus a page of 10 gives 30 rows.
        adapter.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String msg) {
        bindingView.recyclerView.loadMoreComplete();
        // Only show the error page when nothing has been loaded yet
        List<Album> albums = adapter.getData();
        // When rows are already shown, a failed next-page load only stops the footer spinner and
        // keeps the list.
        if (albums.isEmpty()) {
            showError(msg);
        }
    }

    @Override
    public void showNoMoreData() {
        // Unlike the other callbacks, calls loadMoreEnd rather than loadMoreComplete, marking the
        // list as having no further pages.
        bindingView.recyclerView.loadMoreEnd();
    }

    /**
     * Adds only a view factory to BaseAdapter2. The factory ignores the index and builds a new
     * AlbumItemHolder for every row.
     */
    public class AlbumCategoryAdapter extends BaseAdapter2<Album> {

        public AlbumCategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int index) {
                    return new AlbumItemHolder(context);
                }
            };
        }
    }

    /**
     * One row view: getLayoutId selects the row layout, and bindData fills in the views inherited
     * from AlbumHolder.
     */
    public class AlbumItemHolder extends AlbumHolder implements ItemBindable<Album> {

        public AlbumItemHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_album_subject_style;
        }

        @Override
        public void bindData(int position, Album data) {
            // Loads the cover together with the pay tag AlbumPurchaseChecker derives from this
            // album, and a mipmap placeholder shown while loading.
            BaseItemView.loadImage(coverView, data.getCoverUrl(), AlbumPurchaseChecker.getPayTag(data), 8, 90, 90,
                    R.mipmap.jaltalor_loading_img_1_to_1);
            titleView.setText(data.getTitle());
            descView.setText(data.getIntro());
            // The track count is printed as a raw number, while the play count goes through
            // ConvertUtils.formatCount.
            episodeCountView.setText(String.valueOf(data.getTrackCount()));
            playCountView.setText(ConvertUtils.formatCount(data.getPlayCount()));
        }
    }
}
