/*
 * Shows an album's tracks in a paged list, decides per track whether it plays, can be tried, or
 * must be bought, and routes taps to the parent purchase screen, to OrderHelper or to the player.
 * onActivityCreated reads the album params, captures the VIP flag, the free flag and the purchased
 * track IDs, then setupList wires the adapter, the sort header and a PayTrackLoader whose listener
 * fills the adapter. PayTrackAdapter reads the fragment's isVip, isFree, mAlbum and
 * mPurchasedTrackIds on every view-type lookup, so these must be set before the loader delivers
 * data. playTrack rebuilds the playable list from the adapter's current data each time.
 */
package com.jaltalor.platform.flavor.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.net.bean.album.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.databinding.AlbumPayListBinding;
import com.jaltalor.platform.flavor.wifi.content.adapter.AdapterCallback;
import com.jaltalor.platform.flavor.wifi.content.adapter.TrackListAdapter;
import com.jaltalor.platform.flavor.wifi.content.adapter.item.TrackItem;
import com.jaltalor.platform.flavor.wifi.push.OrderHelper;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.album.pay.PayTrackLoadListener;
import com.jaltalor.platform.presenter.album.pay.PayTrackLoader;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.base.adapter.decoration.ItemDecoration;
import com.jaltalor.platform.ui.listener.BaseItemClickListener;
import com.jaltalor.platform.ui.album2.AlbumParams;
import com.jaltalor.platform.ui.album2.AlbumPayFragment;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.util.playing.PlaylistHelper;
import com.jaltalor.platform.util.purchase.PurchaseUtil;

import java.util.List;
import java.util.Set;

public class PayTrackListFragment extends BaseFragment2<AlbumPayListBinding> implements AdapterCallback {
    /**
     * Parsed from the album's bought-track IDs; both the adapter's view-type decision and the
     * OrderHelper created in orderTrack read it.
     */
    public Set<Long> mPurchasedTrackIds;
    private TrackListAdapter mAdapter;
    private PayTrackLoader mTrackLoader;
    private Album mAlbum;
    /**
     * Both are captured once in onActivityCreated and read by PayTrackAdapter; a later change in
     * VIP state is not picked up until the fragment is recreated.
     */
    private boolean isVip, isFree;
    private OrderHelper mOrderHelper;
    private PlaylistHelper mPlaybackHelper;
    /**
     * A first page replaces the list and a further page appends to it; both then end the load-more
     * spinner. Failure ends load-more the same way as running out of data, so no further pages are
     * requested after an error.
     */
    private PayTrackLoadListener mLoadListener = new PayTrackLoadListener() {
        @Override
        public void onLoadSuccess(List<Track> list) {
            // Clearing first makes a refresh, including the one fired by the sort toggle, replace
            // the list rather than append the re-sorted tracks to the old ones.
            mAdapter.clear();
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
            bindingView.recyclerView.loadMoreComplete();
        }

        @Override
        public void onLoadMoreSuccess(List<Track> list) {
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
            bindingView.recyclerView.loadMoreComplete();
        }

        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onNoMoreData() {
            bindingView.recyclerView.loadMoreEnd();
        }

        @Override
        public void onLoadFailure(String message) {
            bindingView.recyclerView.loadMoreEnd();
        }
    };

    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_pay_impl_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without params nothing below runs: mAlbum stays null, so playTrack returns false and the
        // list stays empty.
        AlbumParams payParams = AlbumPayFragment.getParams(this);
        if (payParams == null) {
            return;
        }
        mAlbum = payParams.getAlbum();
        isVip = UserSession.getInstance().isVip();
        isFree = AlbumPurchaseChecker.isFreeAlbum(payParams.getAlbum());
        mPurchasedTrackIds = PurchaseUtil.parseIds(payParams.getAlbum().getBoughtTrackIds());
        // The type byte given here is the same one playTrack passes to PlayerExtra, so the helper
        // and the player describe this album the same way.
        mPlaybackHelper = new PlaylistHelper(payParams.getAlbumId(), (byte) 6);
        setupList(payParams.getAlbumId());
    }

    private void setupList(String albumId) {
        mAdapter = new PayTrackAdapter(getContext(), albumId, this);
        mAdapter.setOnItemClickListener(itemClickListener);
        mPlaybackHelper.attach(mAdapter);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.addItemDecoration(new ItemDecoration(getContext()));
        bindingView.recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off, so pullListener.onRefresh is not reached from a pull; reloads
        // come from the sort header.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingMoreEnabled(true);
        bindingView.recyclerView.setLoadingListener(pullListener);
        // The header must be added after mAlbum is set, because it reads the album's track count.
        addSortHeader();
        mTrackLoader = new PayTrackLoader(this, mLoadListener);
        mTrackLoader.setAlbumId(albumId);
        mTrackLoader.refresh();
        mAdapter.setTrackLoader(mTrackLoader);
        mAdapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Types 3 and 4 are the purchase rows from PayTrackAdapter; the cast requires the
                // parent to be an AlbumPayFragment, otherwise it throws ClassCastException.
                int itemViewType = mAdapter.getItemViewType(position);
                if (itemViewType == 3 || itemViewType == 4) {
                    ((AlbumPayFragment) getParentFragment()).onTrackPurchaseClick(position, mAdapter.getItem(position));
                    return;
                }
                // On rows that play, only the push icon triggers an order; other child views do
                // nothing here.
                if (v.getId() == R.id.iv_push) {
                    orderTrack(position);
                }
            }
        });
    }

    /**
     * The helper is created on first use with the purchased-ID set as it is then, and is given the
     * whole adapter list plus the tapped index.
     */
    public void orderTrack(int position) {
        if (mOrderHelper == null) {
            mOrderHelper = new OrderHelper(mPurchasedTrackIds);
        }
        mOrderHelper.order(mAlbum, mAdapter.getData(), position);
    }

    @Override
    public boolean playTrack(int position) {
        if (mAlbum == null) {
            return false;
        }
        // Activating the helper before the player changes lets it track this album's list as the
        // playing one.
        mPlaybackHelper.activate();
        List<Playable> playableList = buildPlayableList();
        FxPlayerManager player = FxPlayerManager.createInstance(getContext());
        PlayerExtra extra = new PlayerExtra(mAlbum, String.valueOf(mAlbum.getId()), (byte) 6);
        // A matching tag means this album's playlist is already loaded. Tapping the current index
        // does not restart it; it pauses or resumes, and the result is true when it now plays.
        if (extra.getTag().equals(FxPlayerManager.getCurrentUrl())) {
            if (player.getCurrentIndex() == position) {
                return !player.togglePlay();
            }
            // Same album but a different index: the list is rebuilt from the adapter, so after a
            // sort toggle the player gets the new order.
            player.setPlaylist(playableList, extra);
            player.play(position);
        } else {
            player.setPlaylist(playableList, extra);
            player.play(position);
        }
        return true;
    }

    /**
     * 根据指定vip状态编辑专辑章节列表
     */
    private List<Playable> buildPlayableList() {
        // Full VIP access needs both the user's VIP state and a VIP album; the converter also gets
        // the price type and bought-ID string to decide what each Playable may use.
        boolean realVip = UserSession.isVip() && mAlbum.isVipAlbum();
        return ListConverter.convert(new PurchaseUtil.TrackConverter(mAlbum.getPriceType(), mAlbum.getBoughtTrackIds(), realVip), mAdapter.getData());
    }

    /**
     * 为列表添加头布局
     */
    private void addSortHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_patch_track_list_header, null);
        final TextView sortButton = (TextView) header.findViewById(R.id.tv_list_sort);
        final Drawable downDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_daoxu);
        final Drawable upDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_shunxu);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the loader's order and refreshes, which reaches onLoadSuccess and replaces
                // the list. If isAscending was true, newOrAsc is false and the button shows
                // upDrawable; toggling again shows downDrawable.
                boolean newOrAsc = !mTrackLoader.isAscending();
                mTrackLoader.setAscending(newOrAsc);
                mTrackLoader.refresh();
                sortButton.setCompoundDrawables(newOrAsc ? downDrawable : upDrawable, null, null, null);
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_LIST, null);
            }
        });
        TextView countView = (TextView) header.findViewById(R.id.tv_track_count);
        // With a track count of 12 the label reads （共12首）.
        countView.setText(String.format("（共%d首）", mAlbum.getTrackCount()));
        bindingView.recyclerView.addHeaderView(header);
    }

    private XRecyclerView.LoadingListener pullListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            mTrackLoader.refresh();
        }

        @Override
        public void onLoadMore() {
            // Each scroll to the end asks the loader for the next page; the listener stops this
            // through loadMoreEnd.
            mTrackLoader.loadMore();
        }
    };

    /**
     * A row tap follows the same rule as a child tap: types 3 and 4 go to purchase, any other type
     * is ordered.
     */
    private BaseAdapter2.OnItemClickListener itemClickListener = new BaseItemClickListener() {
        public void onTrackClick(int position, View view, Track t) {
            int itemViewType = mAdapter.getItemViewType(position);
            if (itemViewType == 3 || itemViewType == 4) {
                ((AlbumPayFragment) getParentFragment()).onTrackPurchaseClick(position, t);
                return;
            }
            orderTrack(position);
        }

        @Override
        public void onItemClicked(int position, View view, Object item) {
            onTrackClick(position, view, (Track) item);
        }
    };

    /**
     * Differs from TrackItem only in its layout; the adapter uses it for type 2 rows.
     */
    public static class TryListenItemHolder extends TrackItem {
        public TryListenItemHolder(Context context, AdapterCallback listener) {
            super(context, listener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_flavor_wifi_item_track_try_listen;
        }
    }

    /**
     * Differs from TrackItem only in its layout; the adapter uses it for type 3 rows.
     */
    public static class NotPayItemHolder extends TrackItem {
        public NotPayItemHolder(Context context, AdapterCallback listener) {
            super(context, listener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_track_not_pay;
        }
    }

    public class PayTrackAdapter extends TrackListAdapter {
        private final boolean vip;

        public PayTrackAdapter(Context context, String flag, AdapterCallback source) {
            super(context, flag, source);
            // True when the config enables VIP or the user was VIP when the fragment started;
            // isVip is already set, because setupList runs after it.
            vip = ConfigManager.getInstance(context).isVipEnabled() || isVip;
        }

        // 2、3 使用单独的条目布局；3、4 点击后进入购买
        @Override
        public int getItemViewType(int position) {
            // Example: a non-VIP user on an album where isFree is false. An unauthorized,
            // unpurchased track gives canTry true and type 4 (purchase); once purchased it gives 2
            // (try-listen layout). Where isFree is true and the VIP-free case does not apply,
            // canTry is false: a purchased track gives 1 and an unpurchased one gives 3. A VIP
            // user with vip set on a VIP album always gets 1.
            Track track = (Track) getItem(position);

            if (isVip && mAlbum.isVipAlbum() && vip) {
                return 1;
            }

            if (track.isAuthorized()) {
                return 1;
            }

            boolean doby = mAlbum.isVipAlbum() && mAlbum.isVipFree() && vip;
            boolean canTry = !isFree || doby;
            if (canTry) {
                if (mPurchasedTrackIds.contains(track.getId())) {
                    return 2;
                }
                return 4;
            }

            if (mPurchasedTrackIds.contains(track.getId())) {
                return 1;
            }
            return 3;
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    // Types 1 and 4 share the default TrackItem; only 2 and 3 get their own
                    // layouts.
                    if (viewType == 2) {
                        return new TryListenItemHolder(context, source);
                    }
                    if (viewType == 3) {
                        return new NotPayItemHolder(context, source);
                    }
                    return new TrackItem<>(context, source);
                }
            };
        }
    }
}
