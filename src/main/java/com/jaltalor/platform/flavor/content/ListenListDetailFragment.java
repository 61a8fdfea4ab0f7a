/*
 * Shows one listen list: a header with its description, title and cover, above a paged list of its
 * tracks. onActivityCreated reads the list id from the arguments and starts two loads.
 * ListenListPresenter fetches the header info into listInfo, and ListenListLoader fetches track
 * pages into the adapter built by initAdapter. Tapping a row or its push icon opens
 * ListenListMenu, while the row's play icon calls back into playTrack through the PlayTrackHandler
 * interface. playTrack either toggles the current player or replaces its playlist. The
 * PlaylistTracker is shared by the adapter and playTrack and is released when the view is
 * destroyed.
 */
package com.jaltalor.platform.flavor.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.model.bean.custom.listenlist.info.ListenListInfo;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.databinding.ListenListBinding;
import com.jaltalor.platform.flavor.wifi.config.WifiFlavorConfig;
import com.jaltalor.platform.flavor.wifi.content.adapter.PlayTrackHandler;
import com.jaltalor.platform.flavor.wifi.menu.ListenListMenu;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.loader.listenlist.ListenListLoader;
import com.jaltalor.platform.loader.listenlist.ListenListPresenter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.listendetail.AudioItemView;
import com.jaltalor.platform.ui.channel.listen.adapter.TrackAdapter;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playlist.OrderItem;
import com.jaltalor.platform.utils.playlist.PlaylistTracker;

import java.util.List;

/**
 * 听单详情节目列表
 */
public class ListenListDetailFragment extends BaseHeaderFragment<ListenListBinding> implements PlayTrackHandler {

    /**
     * Keyed by the list id and the byte code 10, the same pair passed to PlayerExtra in playTrack;
     * attached to the adapter in initAdapter, its trace id is reset before each play and it is
     * released in onDestroyView.
     */
    private PlaylistTracker dataHelper;
    private ListenListAdapter adapter;
    private String listenListId;
    private ListenListLoader listLoader;
    /**
     * Stays null until onInfoLoaded runs; until then playTrack returns false, and the menus are
     * handed whatever value it holds.
     */
    private ListenListInfo listInfo;
    private ListenListPresenter loader;

    @Override
    public String getTitle() {
        // No fixed title; bindListInfo sets the title bar text from the loaded info.
        return null;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return null;
    }

    @Override
    public View attachSwipe(View contentView) {
        return createSwipeLayout(contentView);
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_listen_list_detail_header;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments come from newInstance; without them getArguments() returns null and this
        // line throws.
        listenListId = getArguments().getString("listenListId");
        dataHelper = new PlaylistTracker(listenListId, (byte) 10);

        loader = new ListenListPresenter(this, new ListenListPresenter.ListenListView() {
            @Override
            public void onInfoLoaded(ListenListInfo listenListInfo) {
                listInfo = listenListInfo;
                hideLoading();
                bindListInfo(listenListInfo);
            }

            @Override
            public void onInfoFailed(String error) {
                showLoadError(error);
            }
        });

        // The header request needs only the id; its callback touches the header views, not the
        // adapter, so it may start before initAdapter.
        loader.setListId(listenListId);
        loader.loadData();
        // Must run before listLoader.loadData, because the track callbacks write into adapter; the
        // load-more listener reads listLoader only when it fires.
        initAdapter(listenListId);
        listLoader = new ListenListLoader(this, new ListenListLoader.ListenListLoaderCallback<Track>() {
            @Override
            public void onTracksLoaded(List<Track> datas, int page, int pageCount, int pageSize) {
                headerRecyclerView.loadMoreComplete();
                // Page 1 replaces any existing rows and later pages append. With pageCount 3,
                // loading page 3 shows the no-more footer and still adds that page's rows.
                if (page == 1) {
                    adapter.clear();
                }

                if (page >= pageCount) {
                    headerRecyclerView.showNoMore();
                }
                adapter.addAll(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTracksFailed(String error) {
                headerRecyclerView.loadMoreComplete();
                // A failed later page only stops the spinner and keeps the rows already shown; the
                // error view appears only when nothing has loaded.
                if (adapter.getData().isEmpty()) {
                    showLoadError(error);
                }
            }
        });
        listLoader.setListId(listenListId);
        listLoader.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataHelper.release();
    }


    /**
     * Converts the adapter's tracks into Playables in the same order, so a row position is also
     * the index passed to play().
     */
    private List<Playable> bindScrollListener() {
        return ListConverter.convert(new PlayableConverter(null), adapter.getData());
    }

    private void initAdapter(String id) {
        adapter = new ListenListAdapter(getContext(), this);
        dataHelper.attachAdapter(adapter);
        // The order item reports the adapter's live row count each time it is asked.
        adapter.setOrderItem(new ListenListQueue());
        headerRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so paging is driven only by load-more, which asks listLoader for
        // the next page.
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(true);
        headerRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                listLoader.loadMore();
            }

            @Override
            public void onRefresh() {

            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View itemView, Track entity) {
                // A row tap opens the menu with the loaded tracks, the tapped position and the
                // loader's current page; it does not start playback.
                new ListenListMenu().show(listInfo, adapter.getData(), position, listLoader.getCurrentPage());
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                // Only the push icon opens the menu; other child clicks are ignored.
                if (childView.getId() == R.id.iv_push)
                    new ListenListMenu().show(listInfo, adapter.getData(), position, listLoader.getCurrentPage());
            }
        });
    }

    /**
     * Returns true when the tapped track is left playing and false when playback was paused or
     * could not start, and the row holder picks its icon from that value. If the player already
     * holds this list (same tag) at the same index, the call only toggles play. For example, with
     * row 2 playing, tapping row 2 toggles it, while tapping row 4 rebuilds the playlist from the
     * current rows, which may include newly loaded pages, and plays index 4.
     */
    @Override
    public boolean playTrack(int position) {
        if (null == listInfo)
            return false;
        dataHelper.resetTraceId();    //重置当前的传单号
        FxPlayerManager fxPlayerManager = FxPlayerManager.createInstance(getContext());
        PlayerExtra playerExtra = new PlayerExtra(listInfo, listenListId, (byte) 10);
        // The tag of a PlayerExtra built from this list identifies whether the global player is
        // already running this list.
        if (playerExtra.getTag().equals(FxPlayerManager.getCurrentTag())) {
            if (fxPlayerManager.getCurrentIndex() == position)
                return !fxPlayerManager.togglePlay();
            else {
                fxPlayerManager.setPlaylist(bindScrollListener(), playerExtra);
                fxPlayerManager.play(position);
            }
        } else {
            fxPlayerManager.setPlaylist(bindScrollListener(), playerExtra);
            fxPlayerManager.play(position);
        }
        return true;
    }

    /**
     * Empty descriptions hide the text view, the title bar is configured only when it exists, and
     * the cover is hidden when there is no URL.
     */
    public void bindListInfo(ListenListInfo albumInfo) {
        if (!TextUtils.isEmpty(albumInfo.getDescription()))
            headerBinding.descText.setText(albumInfo.getDescription());
        else headerBinding.descText.setVisibility(View.GONE);

        if (null != titleBar) {
            CommonTitleView.Config ca = CommonTitleView.createConfig(albumInfo.getTitle());
            ca.transparent = true;
            titleBar.titleView.applyConfig(ca);
            titleBar.titleView.setActivity(getActivity());
        }

        if (TextUtils.isEmpty(albumInfo.getCoverUrl())) {
            headerBinding.coverImage.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams coverLayoutParams = (ViewGroup.MarginLayoutParams) headerBinding.coverImage.getLayoutParams();
            // The top margin equals the status bar height, so the cover sits below the status bar
            // under the transparent title bar.
            coverLayoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
            // Loads the cover with 10 dp rounded corners into a custom target instead of straight
            // into the view, so the view can be sized from the image.
            ImageLoader.with(getContext())
                    .load(albumInfo.getCoverUrl())
                    .bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(10.0F), 0))
                    .into(new ImageLoader.Target() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            int thumbWidth = drawable.getIntrinsicWidth();
                            int thumbHeight = drawable.getIntrinsicHeight();
                            headerBinding.coverImage.setImageDrawable(drawable);
                            // Sizes the view to the drawable's intrinsic width and height, then
                            // requestLayout makes it measure again with those dimensions.
                            headerBinding.coverImage.setImageSize(thumbWidth, thumbHeight);
                            headerBinding.coverImage.requestLayout();
                        }
                    });
        }
    }

    /**
     * Packs the id that onActivityCreated reads, plus the title string.
     */
    public static ListenListDetailFragment newInstance(String listenListId, String title) {
        ListenListDetailFragment fragment = new ListenListDetailFragment();
        Bundle args = new Bundle();
        args.putString("listenListId", listenListId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes every row a ListenListItemHolder that shares the same PlayTrackHandler, which is this
     * fragment.
     */
    public class ListenListAdapter extends TrackAdapter {

        private PlayTrackHandler listener;


        public ListenListAdapter(Context c, PlayTrackHandler listener) {
            super(c);
            this.listener = listener;
        }


        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    return new ListenListItemHolder(context, listener);
                }
            };
        }
    }

    /**
     * Routes the push icon to the child click listener and the play icon to the handler, and
     * redraws the play icon from playingState when the adapter updates the row.
     */
    public class ListenListItemHolder extends AudioItemView {
        private ImageView playIcon;
        private final PlayTrackHandler listener;

        public ListenListItemHolder(Context c, PlayTrackHandler listener) {
            super(c);
            this.listener = listener;
        }


        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_flavor_wifi_item_subject_audio;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_push) {
                if (null != childClickListener) {
                    // The row's data is put on the view as its tag before the click is forwarded.
                    v.setTag(data);
                    childClickListener.onChildClick(v, position);
                }
            } else if (v.getId() == R.id.iv_play) {
                // The icon is switched at once from playTrack's result, without waiting for the
                // next updatePlayIcon.
                if (listener.playTrack(position)) {
                    playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
                } else
                    playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
            }
        }

        @Override
        public void bindViews() {
            super.bindViews();
            findViewById(R.id.iv_push).setOnClickListener(this);
            playIcon = (ImageView) findViewById(R.id.iv_play);
            playIcon.setOnClickListener(this);
            // Rows keep the click listener, but the play icon is hidden when the flavor config
            // disables playback.
            playIcon.setVisibility(WifiFlavorConfig.getInstance().isPlayEnabled() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void updatePlayIcon(int position, Track entity) {
            super.updatePlayIcon(position, entity);
            // Matches the playing track id string against the entity's numeric id as a string, so
            // id 123 matches "123"; with no state, no id or another track, the row shows the
            // try-listen icon.
            if (null == playingState || null == playingState.getTrackId()
                    || !playingState.getTrackId().equals(String.valueOf(entity.getId()))) {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
                return;
            }
            if (playingState.isPlaying())
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
            else
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
        }
    }

    /**
     * Gives the adapter's order item the current row count, read from adapter on each call,
     * together with the loading flag.
     */
    public class ListenListQueue implements OrderItem {
        private boolean loading = false;

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

    }
}
