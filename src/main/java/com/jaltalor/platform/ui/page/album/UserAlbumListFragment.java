/*
 * Shows one kind of the user's albums as a vertical list under a title bar; a subclass fixes the
 * loader kind, the title and the layout. onActivityCreated sets up the title, the adapter and the
 * list, shows the loading state, and only then starts the loader. The loader reports back through
 * onAlbumsLoaded or onLoadFailed, which switch the page to content, the empty state or the error
 * state. Each row is an AlbumRow, and tapping a row opens that album through the fragment
 * navigator.
 */
package com.jaltalor.platform.ui.page.album;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.UserAlbumListBinding;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.platform.presenter.user.UserAlbumLoader;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

/**
 * A list of the user's albums (subscribed, bought or played lately) under a title; a tap opens the
 * album.
 */
public abstract class UserAlbumListFragment<B extends UserAlbumListBinding> extends BaseFragment2<B>
        implements UserAlbumLoader.Callback {
    /**
     * Selects which list the loader fetches, as one of the loader's constants such as SUBSCRIBED,
     * PURCHASED or RECENT; it is fixed per subclass.
     */
    private final int kind;
    private final String title;
    private BaseAdapter2<Album> adapter;

    /**
     * Protected so that only subclasses choose the kind and the title; both are first used once
     * the activity is created.
     */
    protected UserAlbumListFragment(int kind, String title) {
        this.kind = kind;
        this.title = title;
    }

    @Override
    public View attachSwipe(View view) {
        return createSwipeLayout(view);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleView();
        // The adapter is built before the load starts because onAlbumsLoaded writes into it; there
        // is a single view type, so every row is an AlbumRow.
        adapter = new BaseAdapter2<Album>(getContext()) {
            @Override
            public BaseAdapter2.ViewFactory createViewFactory() {
                return new BaseAdapter2.ViewFactory() {
                    @Override
                    public View createView(int viewType) {
                        return new AlbumRow(context);
                    }
                };
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Album>() {
            @Override
            public void onItemClick(int position, View view, Album item) {
                startFragment(item);
            }
        });
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(adapter);
        // Pull to refresh and load more are both turned off, because this page starts only one
        // load and has no paging.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingMoreEnabled(false);
        // The loading state goes up before the load starts, so a quick callback that switches to
        // content or error is not overwritten afterwards.
        showLoading();
        new UserAlbumLoader(this, this).load(kind);
    }

    public void initTitleView() {
        bindingView.titleView.applyConfig(CommonTitleView.createConfig(title));
        bindingView.titleView.setActivity(getActivity());
    }

    /**
     * Opens the album in this page's stack.
     */
    public void startFragment(Album album) {
        // The numeric id is passed to the factory as a string, and the album opens in the same
        // navigator stack as this page.
        FragmentNavigator.from(getActivity()).navigateTo(FragmentFactory.getInstance()
                .createAlbumFragment(getActivity(), String.valueOf(album.getId()), album.getTitle()));
    }

    @Override
    public void onAlbumsLoaded(List<Album> albums) {
        // The rows are replaced before the empty check, so an empty result also clears any earlier
        // rows; albums must not be null, because isEmpty is called on it.
        adapter.setData(albums);
        adapter.notifyDataSetChanged();
        // An empty result shows the loading layout's empty state with its own text instead of a
        // blank list.
        if (albums.isEmpty()) {
            getLoadingLayout().setEmptyText("这里还没有专辑");
            getLoadingLayout().showEmpty();
        } else {
            showContentView();
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        // The loader's message becomes the page's error state; nothing here starts a retry.
        showError(msg);
    }

    /**
     * Binds one album to the shared album item layout; findViews looks up the child views once,
     * and every later bind reuses them.
     */
    static class AlbumRow extends BaseItemView implements ItemBindable<Album> {
        private ImageView coverView;
        private TextView titleView;
        private TextView descView;
        private TextView playCountView;

        AlbumRow(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_album;
        }

        @Override
        public void findViews() {
            coverView = findViewById(R.id.iv_img);
            titleView = findViewById(R.id.tv_title);
            descView = findViewById(R.id.tv_desc);
            playCountView = findViewById(R.id.tv_play_count);
        }

        @Override
        public void bindData(int position, Album album) {
            ImageLoader2.load(coverView, album.getCoverUrl(), R.mipmap.jaltalor_loading_img_1_to_1, 8, 80, 80);
            titleView.setText(album.getTitle());
            descView.setText(album.getIntro());
            playCountView.setText(ConvertUtils.formatCount(album.getPlayCount()));
        }
    }
}
