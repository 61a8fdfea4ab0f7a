/*
 * Shows one album as a header (cover, blurred background, title, announcer, counts, intro) above a
 * paged track list whose rows can start playback. onActivityCreated reads the albumId argument,
 * builds the presenter, the AlbumRequest helper and the adapter, then calls refresh. The presenter
 * answers through onAlbumLoaded, onMoreLoaded, onLoadError and onNoMoreData. onAlbumLoaded fills
 * the header through showAlbum and replaces the list, while onMoreLoaded appends to it. The album
 * field stays null until the first load; onPlayClick and the intro click return early while it is
 * null.
 */
package com.jaltalor.platform.flavor.content;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.data.bean.album.info.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.AlbumDetailHeaderBinding;
import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.flavor.wifi.player.PlaylistHelper;
import com.jaltalor.platform.flavor.wifi.adapter.TrackListAdapter;
import com.jaltalor.platform.flavor.wifi.ui.adapter.TrackPlayHandler;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.AlbumDetailView;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.fragment.album.AlbumDetailHelper;
import com.jaltalor.platform.ui.album.AlbumIntroFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.util.playing.AlbumRequest;
import com.jaltalor.rxcore.functions.Action1;

import java.util.List;

/**
 * 描述：专辑详情页面
 */
public class AlbumDetailFragment extends BaseHeaderFragment<AlbumDetailHeaderBinding>
        implements TrackPlayHandler, AlbumDetailView {
    /**
     * Created in onActivityCreated with the albumId; it holds the sort order and paging, and the
     * load-more listener and sort button reach it through getPresenter.
     */
    private AlbumDetailPresenter albumPresenter;
    /**
     * Created in initList and holding the loaded tracks; buildPlayList and openPlayerAt both read
     * its data, so player indexes line up with list positions.
     */
    private TrackListAdapter adapter;
    /**
     * Built for the albumId with byte 1 and bound to the adapter in initList; onPlayClick calls
     * onPlayRequested on it before each row play, and onDestroyView releases it.
     */
    private AlbumRequest playbackHelper;
    /**
     * Created lazily by the first openPlayerAt call and reused for every later one.
     */
    private PlaylistHelper playlistHelper;//选集播放工具类
    /**
     * Last cover URL applied by setHeadBg2; while it is null or empty the next setHeadBg2 also
     * requests the blurred background, and onDestroyView resets it so a rebuilt view loads the
     * blur again.
     */
    private String albumImageUrl = null;//头背景专辑图地址
    //初始化相关：
    private Album album;

    /**
     * Stores both values in the arguments under the keys that onActivityCreated ("albumId") and
     * getTitle ("albumImg") read back; albumImg serves as the cover until the album loads.
     */
    public static AlbumDetailFragment newInstance(String albumId, String albumImg) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        bundle.putString("albumImg", albumImg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_flavor_wifi_fragment_album_detail_header;
    }

    /**
     * Returns a cover URL rather than title text: the loaded album's large cover, otherwise the
     * albumImg argument, otherwise null. showAlbum passes this value to setupHeader.
     */
    @Override
    public String getTitle() {
        if (album != null) {
            return album.getCoverUrlLarge();
        } else {
            // Assumes the fragment was created with arguments, as newInstance does; getArguments()
            // returns null otherwise.
            String albumImg = getArguments().getString("albumImg");
            if (albumImg != null) {
                return albumImg;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return headerBinding.headerContainer;
    }

    @Override
    public View attachSwipe(View headerView) {
        return createSwipeLayout(headerView);
    }

    /**
     * Called when the presenter has no further page; loadMoreEnd stops the list from requesting
     * onLoadMore again.
     */
    @Override
    public void onNoMoreData() {
        headerRecyclerView.loadMoreEnd();
    }

    /**
     * Only sets the top bar's top margin to the status bar height, so calling it again sets the
     * same value instead of adding to it.
     */
    public void bindScrollListener() {
        ((ViewGroup.MarginLayoutParams) headerBinding.topBar.getLayoutParams()).setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);//主要防止状态栏遮挡back
    }

    /**
     * The order of steps matters. The presenter and playbackHelper must exist before initList,
     * which binds the adapter to playbackHelper and hands it the presenter. refresh comes after
     * initList because the load callbacks use the adapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        String albumId = arguments.getString("albumId");//获取传递过来的aId
        albumPresenter = new AlbumDetailPresenter(this, this);
        albumPresenter.setAlbumId(albumId);

        //先加载数据，再动态设置：
        playbackHelper = new AlbumRequest(albumId, (byte) 1);
        initList(albumId);//初始化列表
        // Starts the first page load; the result arrives in onAlbumLoaded or onLoadError.
        albumPresenter.refresh();
        bindScrollListener();//动态设置

        setupSortButton(headerBinding.sortButton);//设置排序按钮
        // Only the albumId is passed here, so the subscribe button can be bound before the album
        // has loaded.
        AlbumDetailHelper.bindSubscribeButton(albumId, titleBar.titleView, getActivity(), this);//动态绑定订阅按钮

        headerBinding.playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 as the position to PlaylistHelper.play, whereas row taps pass a row
                // index.
                openPlayerAt(-1);
            }
        });

        //初始头部布局的控件状态
        headerBinding.authorName.setVisibility(View.INVISIBLE);//播主姓名
        // Stays hidden until showAlbum shows it, and only then if the album has intro text.
        headerBinding.albumIntro.setVisibility(View.INVISIBLE);//描述
        headerBinding.albumIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps made before the first load, when album is still null.
                if (getAlbum(AlbumDetailFragment.this) == null) {//专辑尚未加载
                    return;
                }
                // Stays null when the album has no announcer, and is passed on as null.
                String nickname = null;
                if (getAlbum(AlbumDetailFragment.this).getAnnouncer() != null) {
                    nickname = getAlbum(AlbumDetailFragment.this).getAnnouncer().getNickname();
                }
                //启动专辑详情：
                AlbumIntroFragment.AlbumIntroContent content = new AlbumIntroFragment.AlbumIntroContent(getAlbum(AlbumDetailFragment.this).getTitle(), nickname,
                        getAlbum(AlbumDetailFragment.this).getCoverUrlMiddle(), getAlbum(AlbumDetailFragment.this).getCoverUrlLarge(), getAlbum(AlbumDetailFragment.this).getIntro());//数据内容
                FragmentNavigator.from(getActivity()).navigateTo(AlbumIntroFragment.newInstance(content));
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_DETAIL, null);
            }
        });
        subscribeRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper bound in initList, and clears the stored cover URL so the blurred
        // background is requested again for the next view.
        playbackHelper.release();
        albumImageUrl = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the page timer for key "4"; onStop stops the same key, so the pair brackets the
        // time between onStart and onStop.
        PageTimer.get("4").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("4").stop();
    }

    @Override
    public void onDestroy() {
        // Stops the player instance that onPlayClick obtains through createInstance, before the
        // base class is destroyed.
        FxPlayerManager.stopInstance();
        super.onDestroy();
    }

    /**
     * Listens on channel 2 for AnalyticsEvent (the download-add event, per the comment inside) and
     * redraws every row's download state.
     */
    private void subscribeRxBus() {
        //2：下载添加事件
        addSubscription(AnalyticsManager.getInstance().toObservable(2, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent event) {
                Logger.print((Object) "AlbumDetailFragment initRxBus() DOWNLOAD_ADD ");
                if (adapter != null) {//刷新下载按钮
                    adapter.refreshDownloadState();
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * These static accessors read the field at call time. Listeners created in onActivityCreated
     * therefore see the album, adapter and presenter as they are when a click happens, not as they
     * were when the listener was created.
     */
    public static Album getAlbum(AlbumDetailFragment fragment) {
        return fragment.album;
    }

    public static TrackListAdapter getAdapter(AlbumDetailFragment fragment) {
        return fragment.adapter;
    }

    public static AlbumDetailPresenter getPresenter(AlbumDetailFragment fragment) {
        return fragment.albumPresenter;
    }

    public static FragmentBinding getBinding(AlbumDetailFragment fragment) {
        return fragment.headerBinding;
    }

    /**
     * Pull-to-refresh is disabled, so only onLoadMore fires in practice, and it asks the presenter
     * for the next page. Both a row tap and a tap on its push icon open the player at that row's
     * position.
     */
    private void initList(String albumId) {
        adapter = new TrackListAdapter(getContext(), albumId, this);
        playbackHelper.bindAdapter(adapter);
        adapter.setPresenter(albumPresenter);
        headerRecyclerView.setAdapter(adapter);//数据适配器
        headerRecyclerView.setPullRefreshEnabled(false);//禁用refresh功能
        headerRecyclerView.setLoadingMoreEnabled(true);
        headerRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPresenter(AlbumDetailFragment.this).refresh();
            }

            @Override
            public void onLoadMore() {
                getPresenter(AlbumDetailFragment.this).loadMore();
            }
        });
        //item点击监听：
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View view, Track data) {
                openPlayerAt(position);
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only the push icon is handled here; the play icon is handled inside TrackItem,
                // which calls onPlayClick directly.
                if (view.getId() == R.id.iv_push) {
                    openPlayerAt(position);
                }
            }
        });
    }

    /**
     * Returns false without touching the player while the album is unloaded, and the row then
     * shows the try-listen icon. Otherwise it returns true, or the negated togglePlay result for
     * the same row. Example: if row 2 is playing from this album and row 5 is tapped, the list is
     * rebuilt from the adapter and play starts at 5.
     */
    @Override
    public boolean onPlayClick(int position) {
        if (album == null) {
            return false;
        }
        playbackHelper.onPlayRequested();
        FxPlayerManager fxPlayerManager = FxPlayerManager.createInstance(getContext());//创建播放实例
        // A new PlayerExtra is built on every click; its tag is what gets compared with the
        // player's current URL.
        PlayerExtra playerModel = new PlayerExtra(album, String.valueOf(album.getId()), (byte) 1);
        // Playlists are matched by PlayerExtra tag against the current URL. A matching list and
        // the same index pause or resume the player and report whether it now plays. Otherwise
        // the list is rebuilt and playback starts at position.
        if (playerModel.getTag().equals(FxPlayerManager.getCurrentUrl())) {//同一个播放列表
            if (fxPlayerManager.getCurrentIndex() == position) {//同一首歌曲
                return !fxPlayerManager.togglePlay();
            } else {//否则，重新设置播放列表（重播）
                fxPlayerManager.setPlayList(buildPlayList(), playerModel);
                fxPlayerManager.playAt(position);
            }
        } else {//否则，设置新的播放列表
            fxPlayerManager.setPlayList(buildPlayList(), playerModel);
            fxPlayerManager.playAt(position);
        }
        return true;
    }

    /**
     * Converts the adapter's current tracks, each given the album's middle cover, so index i of
     * the playlist is row i of the list. It needs album to be non-null and is only called after
     * onPlayClick's null check.
     */
    private List<Playable> buildPlayList() {
        return ListConverter.convert(new PlayableConverter(album.getCoverUrlMiddle()), adapter.getData());
    }

    /**
     * Stores the mapped album before setupHeader because getTitle reads it, so the header then
     * receives the large cover URL instead of the argument.
     */
    public void showAlbum(AlbumResponse albumResponse) {//显示专辑详情
        Album _album = new AlbumDetailHelper.AlbumInfoMapper().map(albumResponse);
        this.album = _album;
        hideLoading();
        setupHeader(getTitle(), getHeaderContainer());//配置并设置
        headerBinding.albumTitle.setText(_album.getTitle());//设置专辑名称
        headerBinding.authorName.setVisibility(View.VISIBLE);//播主姓名
        headerBinding.authorName.setText(_album.getAnnouncer() != null ? _album.getAnnouncer().getNickname() : null);//播主姓名
        // For example, a track count of 12 shows as "（共12首）".
        headerBinding.trackCount.setText(String.format("（共%d首）", _album.getTrackCount()));//节目数量
        headerBinding.playCount.setText(String.format("播放量 %s", ConvertUtils.formatCount(_album.getPlayCount())));//播放量
        if (TextUtils.isEmpty(_album.getIntro())) {
            headerBinding.albumIntro.setVisibility(View.INVISIBLE);//简介内容
        } else {
            headerBinding.albumIntro.setVisibility(View.VISIBLE);//简介内容
            headerBinding.albumIntro.setText(_album.getIntro());
        }
        titleBar.titleView.setTitle(_album.getTitle());//顶部title赋值
        // The top-bar title starts fully transparent.
        titleBar.titleView.setTitleAlpha(0);
        // Called on every load, including the refresh after a sort change; setHeadBg2 skips
        // repeated URLs.
        setHeadBg2(_album.getCoverUrlMiddle());
    }

    /**
     * Passes album as it is at the moment of the call, which is still null if the album has not
     * loaded yet.
     */
    public void openPlayerAt(int position) {
        if (playlistHelper == null) {
            playlistHelper = new PlaylistHelper();
        }
        playlistHelper.play(album, adapter.getData(), position);
    }

    /**
     * Each click flips the presenter's order, reloads from the first page through refresh, then
     * shows the desc icon when the new order is ascending and the asc icon otherwise. Before any
     * click the asc icon is shown.
     */
    private void setupSortButton(final TextView sortButton) {
        final Drawable desc = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_daoxu);
        final Drawable asc = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_shunxu);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean _asc = !getPresenter(AlbumDetailFragment.this).isAsc();
                getPresenter(AlbumDetailFragment.this).setAsc(_asc);
                getPresenter(AlbumDetailFragment.this).refresh();
                sortButton.setCompoundDrawables(_asc ? desc : asc, null, null, null);
            }
        });
        sortButton.setCompoundDrawables(asc, null, null, null);
    }

    /**
     * 设置头背景图
     */
    private void setHeadBg2(String albumImg) {
        // Returns early for the URL already applied, for example when a sort change reloads the
        // same album, so neither image is fetched again.
        if (albumImageUrl != null && albumImageUrl.equals(albumImg)) {
            Logger.log("AlbumDetailFragment", "setHeadBg() is equal.", albumImg);
            return;
        }
        // The cover is loaded for every new URL, but the blurred background only when no URL has
        // been applied since the view was created. Example: first load gives both images, a sort
        // refresh with the same URL gives neither, and a later different URL gives the cover only.
        ImageLoader2.load(headerBinding.albumCover, albumImg, R.mipmap.jaltalor_loading_img_1_to_1, 8, 130, 130);
        if (TextUtils.isEmpty(albumImageUrl)) {
            ImageLoader.with(getActivity()).load(albumImg).bitmapTransform(ImageLoader2.blurTransformation()).into(new ImageLoader.Target() {
                @Override
                public void onResourceReady(Drawable resource) {
                    ((AlbumDetailHeaderBinding) getBinding(AlbumDetailFragment.this)).headerContainer.setBackground(resource);
                }
            });
        }
        albumImageUrl = albumImg;
    }


    /**
     * Always ends the load-more footer. The full error view replaces the list only when no track
     * is shown, so a failed later page keeps the tracks already loaded.
     */
    @Override
    public void onLoadError(String error) {
        headerRecyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty()) {
            showLoadError(error);
        }
    }

    /**
     * Replaces the list rather than appending, because refresh (first load or sort change) returns
     * the first page again.
     */
    @Override
    public void onAlbumLoaded(AlbumResponse albumResponse) {
        hideLoading();
        showAlbum(albumResponse);
        adapter.clear();
        adapter.addData(albumResponse.getTracks());
        adapter.notifyDataSetChanged();
        headerRecyclerView.loadMoreComplete();
    }

    /**
     * Appends the next page to the tracks already shown.
     */
    @Override
    public void onMoreLoaded(AlbumResponse albumResponse) {
        headerRecyclerView.loadMoreComplete();
        adapter.addData(albumResponse.getTracks());
        adapter.notifyDataSetChanged();
    }
}
