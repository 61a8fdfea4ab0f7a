/*
 * Shows an album's track list on the pay page and pages tracks in through a presenter. Each row is
 * marked by how the album and that track can be played. The parent pay page supplies the album.
 * The album, login state, purchase state and a set of track ids parsed from the album's extra text
 * are cached before the list is built, because the adapter's row typing reads them. Presenter
 * callbacks refill the adapter and end the load-more footer. A click either goes to the parent
 * page's purchase handler or loads the adapter's tracks into the player and opens it.
 */
package com.jaltalor.platform.ui.album2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.databinding.AlbumPayListBinding;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.presenter.album.track.TrackListCallback;
import com.jaltalor.platform.presenter.album.track.TrackListPresenter;
import com.jaltalor.platform.ui.adapter.TrackListAdapter;
import com.jaltalor.platform.ui.track.TrackItemHolder;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.decoration.ListItemDecoration;
import com.jaltalor.platform.ui.listener.SimpleItemClickListener;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.pay.AlbumPayHelper;
import com.jaltalor.platform.utils.playlist.AlbumRequest;

import java.util.List;
import java.util.Set;

/**
 * 专辑收费页列表（付费、免费可看）
 */
public class AlbumPayListFragment extends BaseFragment2<AlbumPayListBinding> {
    /**
     * Ids parsed from the album's extra text. In getItemViewType, membership in this set decides
     * between row types 2 and 4, or between 1 and 3.
     */
    public Set<Long> purchasedTrackIds;
    private Album albumInfo;
    private AlbumRequest pageLoader;
    private TrackListPresenter presenter;
    private TrackListAdapter adapter;
    /**
     * Read once when the activity is created; buildPlaylist reads the session again at click time
     * instead of using this field.
     */
    private boolean loggedIn;
    private boolean albumPurchased;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without parent params nothing below runs, so the list, adapter and presenter stay unset.
        AlbumParams params = AlbumPayFragment.getParentPayHost(this);
        if (params == null) return;

        albumInfo = params.getAlbum();
        loggedIn = UserSession.isLoggedIn();
        albumPurchased = AlbumPurchaseChecker.isPurchased(params.getAlbum());
        purchasedTrackIds = AlbumPayHelper.parseTrackIds(params.getAlbum().getExtraText());
        // Must exist before setupList, which attaches the adapter to it.
        pageLoader = new AlbumRequest(params.getAlbumId(), (byte) 6);

        // Runs last because the adapter constructor, setupHeader and row typing all read the
        // fields set above.
        setupList(params.getAlbumId());
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_pay_impl_list;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    private void setupList(String albumId) {
        adapter = new AlbumTrackAdapter(getContext(), albumId);
        adapter.setOnItemClickListener(itemClickListener);

        pageLoader.attach(adapter);

        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.addItemDecoration(new ListItemDecoration(getContext()));
        bindingView.recyclerView.setAdapter(adapter);
        bindingView.recyclerView.setPullRefreshEnabled(false);
        // Only load-more is enabled; the list is otherwise reloaded by the presenter at setup and
        // when the sort order changes.
        bindingView.recyclerView.setLoadingMoreEnabled(true);
        bindingView.recyclerView.setLoadingListener(loadMoreListener);
        setupHeader();

        //初始化Presenter
        presenter = new TrackListPresenter(this, trackListCallback);
        presenter.setAlbumId(albumId);
        // Loads the first page; its result arrives in trackListCallback.onRefreshed, which
        // replaces the adapter contents.
        presenter.refresh();
        adapter.setPresenter(presenter);
    }

    private void setupHeader() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_patch_track_list_header, null);
        TextView sortView = headerView.findViewById(R.id.tv_list_sort);
        final Drawable reverseDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_daoxu);
        final Drawable orderDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_shunxu);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the order kept in the presenter and reloads from the start. onRefreshed
                // then clears and refills the adapter, so rows loaded under the old order are
                // dropped. The icon shows the reverse drawable while reversed.
                boolean isReversal = !presenter.isReversed();
                presenter.setReversed(isReversal);
                presenter.refresh();

                sortView.setCompoundDrawables(isReversal ? reverseDrawable : orderDrawable, null, null, null);
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_LIST, null);
            }
        });
        TextView trackCountView = headerView.findViewById(R.id.tv_track_count);
        // Shows the album's total track count, not the number of rows loaded so far.
        trackCountView.setText(String.format("（共%d首）", albumInfo.getTrackCount()));
        bindingView.recyclerView.addHeaderView(headerView);
    }

    private XRecyclerView.LoadingListener loadMoreListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }

        @Override
        public void onLoadMore() {
            presenter.loadMore();
        }
    };

    /**
     * Every outcome except onStart calls loadMoreComplete, so the footer's loading state ends even
     * on failure or reload and another load-more can be triggered.
     */
    private TrackListCallback trackListCallback = new TrackListCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onRefreshed(List<Track> data) {
            // A refresh replaces all rows, so the two sort orders never mix in the list.
            adapter.clear();
            adapter.addAll(data);
            adapter.notifyDataSetChanged();

            bindingView.recyclerView.loadMoreComplete();
        }

        @Override
        public void onMoreLoaded(List<Track> data) {
            // Appends the next page after the rows already shown.
            adapter.addAll(data);
            adapter.notifyDataSetChanged();

            bindingView.recyclerView.loadMoreComplete();
        }

        @Override
        public void onReload() {
            bindingView.recyclerView.loadMoreComplete();
        }

        @Override
        public void onLoadFailed(String message) {
            bindingView.recyclerView.loadMoreComplete();
        }
    };

    private BaseAdapter2.OnItemClickListener itemClickListener = new SimpleItemClickListener() {
        @Override
        public void onItemClick(int position, View item, Object data) {
            onTrackClick(position, item, (Track) data);
        }

        public void onTrackClick(int position, View item, Track track) {
            // Row types 1 and 2 fall through to playback.
            int itemType = adapter.getItemViewType(position);
            if (itemType == 3 || itemType == 4) {// 解锁或试听条目交给父页面处理
                // The list must be hosted inside AlbumPayFragment for this cast to hold.
                AlbumPayFragment trackListParentView = (AlbumPayFragment) getParentFragment();
                trackListParentView.onTrackPurchaseClick(position, track);
            } else {
                pageLoader.onTrackClick();
                FxPlayerManager playerCore = FxPlayerManager.createInstance(getContext());
                // Describes the pages loaded so far to the player, using the presenter's page size
                // and total count. For example, with a page size of 20 and current page 3, the
                // list covers pages 1 through 3.
                PlaylistPage playlistPage = new PlaylistPage(presenter.getPageSize(), presenter.getTotalCount())
                        .setStartPageIndex(1)
                        .setEndPageIndex(presenter.getCurrentPage())
                        .setExtraText(albumInfo.getExtraText())
                        .setPageId(2, String.valueOf(albumInfo.getId()));
                playerCore.loadPlaylistWithExtra(buildPlaylist(), new PlayerExtra(albumInfo, playlistPage, String.valueOf(albumInfo.getId()), (byte) 6));
                // position indexes the list built from adapter.getData(), so it must match the
                // row's place in the adapter data.
                playerCore.playAt(position);
                FragmentNavigator.openPlayer(getActivity());

                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_ITEM_AUDIO, "index_" + position);
            }
        }

        private List<Playable> buildPlaylist() {
            // Full listening needs a session at click time and an album flagged all-listenable.
            boolean canAllListen = UserSession.isLoggedIn() && albumInfo.isAllListenable();
            AlbumPayHelper.PayInfo payInfo = new AlbumPayHelper.PayInfo(albumInfo.getPriceInfo(), albumInfo.getExtraText(), canAllListen);
            // Converts every loaded track, not only the clicked one, so the player holds all
            // loaded pages.
            return ListConverter.toPlayables(payInfo, adapter.getData());
        }
    };

    /**
     * 专辑声音适配器
     */
    public class AlbumTrackAdapter extends TrackListAdapter {
        /**
         * True when the config enables full play or the user was logged in when the fragment was
         * created.
         */
        private final boolean canPlayFull;

        public AlbumTrackAdapter(Context context, String aId) {
            super(context, aId);
            canPlayFull = ConfigManager.getInstance(context).isFullPlayEnabled() || loggedIn;
        }

        /**
         * Returns 1, 2, 3 or 4. Trace: the user is logged out, full play is off in the config, the
         * track is paid and the album is not purchased. canPlayFull is false, so the first test
         * fails. preListen is true through !albumPurchased, and the track gets 2 if its id is in
         * purchasedTrackIds, else 4. With the album purchased and not all-listenable, preListen is
         * false, giving 1 or 3.
         */
        @Override
        public int getItemViewType(int position) {
            Track track = (Track) getItem(position);
            // canPlayFull is already true when loggedIn, so this amounts to a logged-in user on an
            // all-listenable album; every row then gets type 1.
            if (loggedIn && albumInfo.isAllListenable() && canPlayFull) return 1;
            if (track.isFree()) return 1;
            boolean preListen = (albumInfo.isAllListenable() && albumInfo.isTryListenable() && canPlayFull) || !albumPurchased;
            if (preListen) {
                if (purchasedTrackIds.contains(track.getId())) return 2;
                else return 4;
            } else {
                if (purchasedTrackIds.contains(track.getId())) return 1;
                else return 3;
            }
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    // Type 2 gets the try-listen layout and type 3 the not-paid layout. Types 1
                    // and 4 share the plain track holder, so type 4 differs from type 1 only in
                    // how clicks are routed.
                    if (viewType == 2) {
                        return new TryListenItemHolder(context);
                    } else if (viewType == 3) {
                        return new NotPayItemHolder(context);
                    }
                    return new TrackItemHolder<>(context);
                }
            };
        }
    }

    /**
     * 试听声音View
     */
    public static class TryListenItemHolder extends TrackItemHolder {
        public TryListenItemHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Only the layout differs from the base holder; row type 2 uses it.
            return R.layout.jaltalor_item_track_try_listen;
        }
    }

    /**
     * 未支付声音View
     */
    public static class NotPayItemHolder extends TrackItemHolder {
        public NotPayItemHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Only the layout differs from the base holder; row type 3 uses it.
            return R.layout.jaltalor_item_track_not_pay;
        }
    }
}
