/*
 * Shows one listen list: a header with intro text, title and cover image, and below it a paged
 * list of tracks that play when tapped. On activity creation the list id is read from the
 * arguments. A presenter then loads the header info, the adapter is built, and a loader fetches
 * track pages into the adapter as the user scrolls. The AlbumRequest helper is created first
 * because setupAdapter attaches the adapter to it, and it is released in onDestroyView. The nested
 * adapter binds AudioItemView rows and hands each row its playing item, itself as the downloaded
 * lookup, and the order provider.
 */
package com.jaltalor.platform.ui.listendetail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.ListenListBinding;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.model.bean.custom.listenlist.info.ListenListInfo;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.playlist.AlbumRequest;
import com.jaltalor.platform.utils.item.DownloadedItem;
import com.jaltalor.platform.utils.item.OrderItem;
import com.jaltalor.platform.utils.playing.PlayingItem;
import com.jaltalor.platform.utils.playing.PlayingItemHolder;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.loader.listenlist.ListenListLoader;
import com.jaltalor.platform.loader.listenlist.ListenListPresenter;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.adapter.DownloadedTrackSet;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.view.CommonTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * headerRecyclerView, headerBinding and titleBar are not declared here and come from
 * BaseHeaderFragment; the header layout is the one named by getContentLayoutId.
 */
public class ListenListDetailFragment extends BaseHeaderFragment<ListenListBinding> {
    /**
     * Built from the list id and the byte 10, the same byte the PlayerExtra carries when a track
     * is clicked.
     */
    private AlbumRequest downloadedHelper;
    /**
     * Despite its name, this presenter loads only the header info (intro, title, cover), not the
     * tracks.
     */
    private ListenListPresenter listLoader;

    private ListenListAdapter adapter;
    /**
     * Loads the tracks page by page; assigned after setupAdapter, so its callbacks can rely on
     * adapter being set.
     */
    private ListenListLoader detailLoader;
    @Override
    public View attachSwipe(View rootView) {
        return createSwipeLayout(rootView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expects the arguments set by newInstance; if none were set, getArguments() returns null
        // and this line throws.
        final String listenListId = getArguments().getString("listenListId");

        downloadedHelper = new AlbumRequest(listenListId, (byte) 10);

        listLoader = new ListenListPresenter(this,new ListenListPresenter.ListenListView() {
            @Override
            public void onListenListLoaded(ListenListInfo info) {
                // The loading view is hidden only when the header arrives; a track page arriving
                // first does not hide it.
                hideLoading();
                bindHeader(info);
            }

            @Override
            public void onListenListFailure(String err) {
                // A header failure shows the error even if track rows are already shown.
                showLoadError(err);
            }
        });
        listLoader.setListId(listenListId);
        listLoader.load();

        // Must run before detailLoader is created, because onTracksLoaded and onTracksFailure read
        // adapter.
        setupAdapter(listenListId);

        detailLoader = new ListenListLoader(this, new ListenListLoader.ListenListLoaderCallback<Track>() {

            @Override
            public void onTracksLoaded(List<Track> list, int pageIndex, int totalPage, int offset) {
                // Clears the load-more footer first; loadMoreEnd below may then mark the end.
                headerRecyclerView.loadMoreComplete();
                // Page 1 replaces the rows and later pages append. For example, with totalPage 3,
                // page 1 clears and adds, page 2 adds, and page 3 adds and ends paging.
                if (pageIndex == 1) adapter.clear();

                // Uses >= so a reported totalPage of 0 or 1 stops paging after the first page.
                if (pageIndex >= totalPage) headerRecyclerView.loadMoreEnd();

                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTracksFailure(String err) {
                headerRecyclerView.loadMoreComplete();
                // The error screen appears only when nothing is shown, so a failed later page
                // keeps the rows already loaded.
                if (adapter.getData().isEmpty())
                    showLoadError(err);
            }
        });
        detailLoader.setListId(listenListId);
        detailLoader.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        downloadedHelper.release();
    }

     /**
      * Converts every track loaded so far, in adapter order, so that the index passed to playAt
      * matches the clicked row's position in this list.
      */
     private List<Playable> getPlayables(){
         PlayableConverter converter = new PlayableConverter(null);
         return ListConverter.convert(converter, adapter.getData());
     }

    /**
     * Wires the adapter to the download helper, the order provider and the RecyclerView, and sets
     * the paging and click handlers; it reads downloadedHelper, so that field must already exist.
     */
    private void setupAdapter(final String listenListId){
        // PlayListProvider reads adapter.getItemCount() when asked, so its count follows the rows
        // as pages are appended.
        PlayListProvider playListProvider = new PlayListProvider();
        adapter = new ListenListAdapter(getContext());
        downloadedHelper.attach(adapter);
        adapter.setOrderItem(playListProvider);

        headerRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so only the load-more listener below triggers further loads.
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(true);
        headerRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                detailLoader.loadNextPage();
            }

            @Override
            public void onRefresh() {

            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View view, Track item) {
                // The helper is told about the click before the playlist is replaced and playback
                // starts.
                downloadedHelper.onTrackClick();
                // Loads all loaded tracks as the playlist, starts at the tapped position, and then
                // opens the player screen.
                FxPlayerManager manager = FxPlayerManager.createInstance(getContext());
                manager.loadPlaylistWithExtra(getPlayables(), new PlayerExtra(null, listenListId, (byte) 10));
                manager.playAt(position);
                FragmentNavigator.openPlayer(getActivity());
            }

        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_listen_list_detail_header;
    }

    /**
     * Each header part is optional: an empty intro hides the description, an empty cover URL hides
     * the cover, and the title is set only when titleBar exists.
     */
    public void bindHeader(ListenListInfo info){
        if(!TextUtils.isEmpty(info.getIntro())){
            headerBinding.tvDesc.setText(info.getIntro());
        }else{
            headerBinding.tvDesc.setVisibility(View.GONE);
        }
        if(titleBar != null){
            CommonTitleView.Config title = CommonTitleView.createConfig(info.getTitle());
            title.darkMode = true;
            titleBar.titleView.applyConfig(title);
            titleBar.titleView.setActivity(getActivity());
        }
        if (TextUtils.isEmpty(info.getCoverUrl())){
            headerBinding.ivCover.setVisibility(View.GONE);
        }else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerBinding.ivCover.getLayoutParams();
            // Pushes the cover down by the status bar height so it sits below the status bar.
            params.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0,0);
            // The corner value is 10dp converted to pixels with DensityUtil before it goes to the
            // transformation.
            ImageLoader.with(getContext()).load(info.getCoverUrl()).bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(10.0F), 0)).into(new ImageLoader.Target() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // The drawable's intrinsic size is handed to setRatio; a 600 by 400 cover, for
                    // example, becomes setRatio(600, 400), and requestLayout makes the view
                    // measure again with it.
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();

                    headerBinding.ivCover.setImageDrawable(resource);
                    headerBinding.ivCover.setRatio(width, height);
                    headerBinding.ivCover.requestLayout();
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return null;
    }

    /**
     * The "listenListId" key here must match the key read in onActivityCreated.
     */
    public static ListenListDetailFragment newInstance(String listenListId, String title) {

        Bundle args = new Bundle();
        args.putString("listenListId", listenListId);
        args.putString("title", title);
        ListenListDetailFragment fragment = new ListenListDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    /**
     * Track adapter that also answers download lookups and receives the playing item, and it
     * passes these to every row it binds.
     */
    public static class ListenListAdapter extends BaseAdapter2<Track> implements DownloadedItem, PlayingItemHolder {

        private PlayingItem playingItem;
        private OrderItem orderItem;
        private Map<String,Boolean> selectionMap = new HashMap<String, Boolean>();
        /**
         * Download checks for rows go through isDownloaded, which delegates to this set.
         */
        private final DownloadedTrackSet downloaded = new DownloadedTrackSet();

        public ListenListAdapter(Context context){
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createViewFactory returns an AudioItemView for every view
            // type.
            AudioItemView itemView = (AudioItemView) holder.itemView;
            itemView.setPlayingItem(playingItem);
            itemView.setDownloadedItem(this);
            itemView.setOrderItem(orderItem);
            super.onBindViewHolder(holder, position);
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    return new AudioItemView(context);
                }
            };
        }

        @Override
        public boolean isDownloaded(String albumId, String trackId) {
            return downloaded.isDownloaded(albumId, trackId);
        }

        @Override
        public void setPlayingItem(PlayingItem item){
            this.playingItem = item;
        }
        public void setOrderItem(OrderItem item){
            this.orderItem = item;
        }
    }

    /**
     * A single track row with cover, title, play count, duration and a playing animation; its
     * highlight depends on the PlayingItem it was given.
     */
    public static class AudioItemView extends BaseItemView implements ItemClickListener, ItemBindable<Track> {

        private ImageView playingAnimView;
        public ImageView iconView;
        private TextView titleView;
        private TextView playCountView;
        private TextView durationView;
        public int position;
        public ItemClickListener.ChildClickListener clickListener;
        public Track track;
        public PlayingItem playingItem;
        private DownloadedItem downloadedItem;
        private OrderItem orderItem;

        public AudioItemView(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_subject_audio;
        }

        /**
         * Only the view with id iv_download is forwarded. The track is stored as the view's tag so
         * the listener can read it, and the click is dropped when no listener is set.
         */
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.iv_download){
                if(clickListener != null){
                    view.setTag(track);
                    clickListener.onChildClick(view,position);
                }
            }
        }

        public void setDownloadedItem(DownloadedItem item) {
            this.downloadedItem = item;
        }
        public void setOrderItem(OrderItem item){
            this.orderItem =  item;
        }

        public void setPlayingItem(PlayingItem item) {
            this.playingItem = item;
        }

        @Override
        public void findViews() {
            playingAnimView = (ImageView) findViewById(R.id.iv_playing_anim);
            iconView = (ImageView) findViewById(R.id.iv_img_icon);
            titleView = (TextView) findViewById(R.id.tv_title);
            playCountView = (TextView) findViewById(R.id.tv_play_count);
            durationView = (TextView) findViewById(R.id.tv_duration);
        }

        @Override
        public void bindData(int position, Track audio) {
            track = audio;
            // The numeric track id is turned into a string because the playing id is compared as a
            // string.
            updatePlayingState(position, String.valueOf(audio.getId()));
            ImageLoader2.load(iconView, audio.getCoverUrl(),R.mipmap.jaltalor_loading_img_1_to_1, 4, 52,52);
            titleView.setText(audio.getTitle());
            playCountView.setText(ConvertUtils.formatCount(audio.getPlayCount()));
            durationView.setText(ConvertUtils.formatTime(audio.getDuration()));
        }
        /**
         * A row counts as playing only when playingItem and its id are non-null and the id equals
         * this row's id. That row gets the theme color, a selected icon and a visible animation
         * that runs only while playback is on. Every other row stops the animation and hides it as
         * INVISIBLE, which keeps its space. Both branches require the drawable to be an
         * AnimationDrawable.
         */
        public void updatePlayingState(int position, String id){
            if(playingItem != null && playingItem.getPlayingId() != null && playingItem.getPlayingId().equals(id)){
                titleView.setTextColor(getContext().getResources().getColor(R.color.jaltalorColorTheme));
                iconView.setSelected(true);
                playingAnimView.setVisibility(View.VISIBLE);
                AnimationDrawable animDrawable = (AnimationDrawable) playingAnimView.getDrawable();
                if (playingItem.isPlaying()) {
                    animDrawable.start();
                } else {
                    animDrawable.stop();
                }
            }else {
                iconView.setSelected(false);
                playingAnimView.setVisibility(View.INVISIBLE);
                titleView.setTextColor(getContext().getResources().getColor(R.color.jaltalor_item_title));
                AnimationDrawable animDrawable = (AnimationDrawable) playingAnimView.getDrawable();
                animDrawable.stop();
            }
        }

        /**
         * The position kept here is the one reported by onClick for download clicks.
         */
        @Override
        public void setItemClickListener(ItemClickListener.ChildClickListener listener, int position) {
            clickListener = listener;
            this.position = position;
        }


    }

    /** Supplies the order state and the item count to the list items. */
    public class PlayListProvider implements OrderItem{

        /**
         * Reports ascending order in every case.
         */
        @Override
        public boolean isDescending() {
            return false;
        }

        /**
         * Read from the adapter on each call, so the total grows as pages are appended.
         */
        @Override
        public int getTotalCount() {
            return adapter.getItemCount();
        }

    }

}
