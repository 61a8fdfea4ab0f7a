/*
 * Shows one album's header and a paged, sortable track list, and wires up subscribe, download and
 * play actions. onActivityCreated reads the album id from the arguments built by newInstance,
 * creates the presenter, attaches the adapter to an AlbumRequest and asks the presenter to
 * refresh. The presenter answers through showAlbumDetail, appendTracks, stopRefreshing and
 * onLoadError. The album field stays null until bindAlbumInfo maps the first response, so the
 * intro and item click handlers return early before then. The static subscribe helpers work on a
 * TextView, an Activity and a SubscriptionEnable owner, and the static accessors hand the
 * instance's private state to other callers.
 */
package com.jaltalor.platform.ui.album;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.data.bean.album.model.Album;
import com.jaltalor.platform.data.bean.album.model.AlbumSpeaker;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.AlbumDetailBinding;
import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.download.DownloadManager;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.presenter.account.SubscriptionManager;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.AlbumDetailView;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.platform.ui.adapter.TrackListAdapter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playlist.AlbumRequest;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Action1;

import java.util.List;

/**
 * Album详情页
 */
public class AlbumDetailFragment
        extends BaseHeaderFragment<AlbumDetailBinding>
        implements AlbumDetailView {
    /**
     * Created in onActivityCreated, then handed to the adapter and read by the sort toggle through
     * getPresenter.
     */
    private AlbumDetailPresenter presenter;
    private TrackListAdapter adapter;

    /**
     * Cover URL last drawn into the header. setHeadBg uses it to skip repeat loads and to run the
     * blurred background load only while it is still empty.
     */
    private String headerImageUrl = null;
    /**
     * Null until the first showAlbumDetail; each later full response replaces it.
     */
    private Album album;
    /**
     * Bound to the adapter in initTrackList, told of track clicks, and released in onDestroyView.
     */
    private AlbumRequest albumRequest;

    @Override
    public View attachSwipe(View view) {
        return createSwipeLayout(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null, which newInstance ensures. The id itself may be null,
        // and then bindSubscribeButton adds no button.
        final String albumId = getArguments().getString("albumId");
        presenter = new AlbumDetailPresenter(this, this);
        presenter.init(albumId);
        // Must exist before initTrackList, which attaches the adapter to it.
        albumRequest = new AlbumRequest(albumId, (byte) 1);
        initTrackList(albumId);
        // The adapter is in place by now, so the first response has a list to fill.
        presenter.refresh();
        bindScrollListener();
        bindSortToggle(headerBinding.tvSort);
        bindSubscribeButton(albumId, titleBar.titleView, getActivity(), this);

        // Hidden until bindAlbumInfo has text for them; INVISIBLE keeps their space, so the header
        // does not shift when they appear.
        headerBinding.tvAnnouncer.setVisibility(View.INVISIBLE);
        headerBinding.tvIntro.setVisibility(View.INVISIBLE);
        headerBinding.tvIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first response has no album to describe.
                if(album == null) return;
                // A null announcer gives a null speaker, and AlbumIntroFragment hides its
                // announcer line for that.
                String speaker = album.getAnnouncer() == null ? null : album.getAnnouncer().getNickname();
                // The constructor takes the description last, after the two URLs. The middle cover
                // becomes the intro's foreground image and the large cover its blurred background.
                AlbumIntroFragment.AlbumIntroContent content = new AlbumIntroFragment.AlbumIntroContent(
                        album.getAlbumTitle(), speaker, album.getCoverUrlMiddle(), album.getCoverUrlLarge(),
                        album.getAlbumIntro());
                FragmentNavigator.from(getActivity()).navigateTo(AlbumIntroFragment.newInstance(content));
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_DETAIL, null);
            }
        });

        initRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the AlbumRequest created in onActivityCreated.
        albumRequest.release();
        // Cleared so that a rebuilt view loads both the cover and the blurred background again.
        headerImageUrl = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer and page analytics bracket the visible period: they start here and stop in
        // onStop.
        PageTimer.get("4").start();
        Analytics.onPageStart(PageEvent.ALBUM_DETAIL_PAGE);
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("4").stop();
        Analytics.onPageEnd(PageEvent.ALBUM_DETAIL_PAGE);
    }

    /**
     * The sort order lives only in the presenter. Each tap flips it, stores it back and calls
     * refresh. The icon shows the opposite of the current order, and ascDrawable is shown before
     * any tap.
     */
    private void bindSortToggle(final TextView sortButton) {
        final Drawable descDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_daoxu);
        final Drawable ascDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_shunxu);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the presenter holds false, so isAscending becomes true, is stored, and
                // refresh then runs with it.
                boolean isAscending = !getPresenter(AlbumDetailFragment.this).isAscending();
                getPresenter(AlbumDetailFragment.this).setAscending(isAscending);
                getPresenter(AlbumDetailFragment.this).refresh();
                // Ascending shows the descending icon; descending shows the ascending one.
                sortButton.setCompoundDrawables(isAscending ? descDrawable : ascDrawable, null, null, null);
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_LIST, null);
            }
        });
        //Default
        sortButton.setCompoundDrawables(ascDrawable, null, null, null);
    }

    /**
     * Listens on AnalyticsManager channel 2. Every event, whatever its payload, makes the adapter
     * reread its download state and redraw the whole list. It is registered through
     * addSubscription, the same owner API that bindSubscribeButton uses.
     */
    private void initRxBus() {
        addSubscription(AnalyticsManager.getInstance().toObservable(2, AnalyticsEvent.class)
                .subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent data) {
                Logger.debug("AlbumDetailFragment initRxBus() DOWNLOAD_ADD ");
                if (adapter != null) {
                    adapter.refreshDownloadState();
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_album_detail_header;
    }

    /**
     * Returns an image URL, not text: the large cover once album is set, otherwise the albumImg
     * argument, otherwise null. bindAlbumInfo passes it to setupHeader.
     */
    @Override
    public String getTitle() {
        if (album != null) {
            return album.getCoverUrlLarge();
        }
        String albumImg = getArguments().getString("albumImg");
        if(albumImg != null){
            return albumImg;
        }else {
            return null;
        }
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return headerBinding.layoutHeader;
    }

    /**
     * Sets a top margin equal to the status bar height on layoutTop so the header starts below the
     * status bar. The cast requires layoutTop's params to be MarginLayoutParams.
     */
    public void bindScrollListener() {
        ((ViewGroup.MarginLayoutParams) headerBinding.layoutTop.getLayoutParams()).setMargins(
                0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
    }

    /**
     * Builds the adapter and links it to albumRequest and the presenter. Pull-to-refresh is turned
     * off, so load-more is the list gesture that reaches the presenter.
     */
    private void initTrackList(String albumId) {
        adapter = new TrackListAdapter(getContext(), albumId);
        albumRequest.attach(adapter);
        adapter.setPresenter(presenter);
        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(true);
        headerRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View view, Track track) {
                // A tap before the first response has no album to build the player extra from.
                if (album == null) return;
                albumRequest.onTrackClick();
                FxPlayerManager fxPlayerManager = FxPlayerManager.createInstance(getContext());

                // Describes the loaded paging to the player: page size and total count come from
                // the presenter, pages run from 1 to the presenter's max page, and the page id is
                // the album id given with 1.
                PlaylistPage page = new PlaylistPage(presenter.getPageSize(), presenter.getTotalCount())
                        .setStartPageIndex(1)//开始页item
                        .setEndPageIndex(presenter.getMaxPage())//结束页item
                        .setPageId(1, String.valueOf(album.getId()));//专辑id

                // The playlist is every row now in the adapter converted to Playable, so position
                // indexes the same list the user tapped.
                fxPlayerManager.loadPlaylistWithExtra(getTracks(AlbumDetailFragment.this),
                        new PlayerExtra(album, page, String.valueOf(album.getId()), (byte) 1));
                // Must follow loadPlaylistWithExtra so the index refers to the new playlist.
                fxPlayerManager.playAt(position);//指定播放哪一条
                FragmentNavigator.openPlayer(getActivity());
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_ITEM_AUDIO, "index_" + position);
            }
        });

        // 添加下载按钮事件
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only the download icon is handled; other child views do nothing. The Track is
                // read from the view's tag, and a missing tag ends the handler.
                if (view.getId() == R.id.iv_download) {
                    final Track track = (Track) view.getTag();
                    if (track == null) return;
                    // The converted Playable carries the album's middle cover URL.
                    PlayableConverter converter = new PlayableConverter(album.getCoverUrlMiddle());
                    Playable playable = converter.convert(track);
                    // A track that is already downloaded is skipped silently, so a second tap adds
                    // nothing.
                    if(adapter.isDownloaded(playable.getAlbumId(), playable.getId()))return;
                    // When this returns false, the list is left unchanged and no toast is shown.
                    boolean result = DownloadManager.getInstance().download(playable, album);
                    if (result) {
                        // Records the id so the row shows its new state at once.
                        adapter.addDownloadId(playable.getId());
                        adapter.notifyDataSetChanged();
                        ToastUtils.showRes(R.string.jaltalor_tip_download_list_added);
                    }
                }
            }
        });
    }

    /**
     * Loads the cover into ivCover and, on the first call after the view is built, also sets a
     * blurred copy as the header background. Example: a first call with A loads both. A second
     * call with A returns at once. A later call with B reloads ivCover but keeps A's blur behind
     * it.
     */
    private void setHeadBg(String imageUrl) {
        if (headerImageUrl != null && headerImageUrl.equals(imageUrl)) {
            Logger.info("AlbumDetailFragment", "setHeadBg() is equal.", imageUrl);
            return;
        }
        ImageLoader2.load(headerBinding.ivCover, imageUrl, R.mipmap.jaltalor_loading_img_1_to_1, 8, 130, 130);
        // Checked before headerImageUrl is updated, so an empty value means no cover has been
        // drawn since the view was built.
        if (TextUtils.isEmpty(headerImageUrl)) {//第一次
            ImageLoader.with(getActivity())
                    .load(imageUrl)
                    .bitmapTransform(ImageLoader2.blurTransformation())
                    .into(new ImageLoader.Target(){
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            headerBinding.layoutHeader.setBackground(drawable);
                        }
                    });
        }
        headerImageUrl = imageUrl;
    }


    /**
     * A full response replaces the list, unlike appendTracks, and also rebinds the header.
     */
    @Override
    public void showAlbumDetail(AlbumResponse albumResponse) {
        hideLoading();
        bindAlbumInfo(albumResponse);
        // clear before addAll, so the list holds only this response's tracks.
        adapter.clear();
        adapter.addAll(albumResponse.getTracks());
        adapter.notifyDataSetChanged();
        // Resets the load-more footer, because a full reload also ends any pending load-more
        // state.
        headerRecyclerView.loadMoreComplete();
    }

    /**
     * Maps the response, stores it and fills the header. The field must be set before setupHeader,
     * so that getTitle returns the large cover instead of the albumImg argument.
     */
    public void bindAlbumInfo(AlbumResponse albumResponse) {
        Album album = new AlbumInfoMapper().convert(albumResponse);
        this.album = album;
        hideLoading();
        setupHeader(getTitle(), getHeaderContainer());
        setHeadBg(album.getCoverUrlMiddle());
        headerBinding.tvTitle.setText(album.getAlbumTitle());
        headerBinding.tvAnnouncer.setVisibility(View.VISIBLE);
        // The announcer is never null here, because AlbumInfoMapper always sets one; its nickname
        // may still be null.
        headerBinding.tvAnnouncer.setText(album.getAnnouncer().getNickname());
        // Example: a count of 12 renders as （共12首）.
        headerBinding.tvTrackCount.setText(String.format("（共%d首）", album.getIncludeTrackCount()));
        headerBinding.tvPlayCount.setText(String.format("播放量 %s", ConvertUtils.formatCount(album.getPlayCount())));
        // An empty or null intro keeps the view invisible, which also keeps its click handler out
        // of reach.
        if (TextUtils.isEmpty(album.getAlbumIntro())) {
            headerBinding.tvIntro.setVisibility(View.INVISIBLE);
        } else {
            headerBinding.tvIntro.setVisibility(View.VISIBLE);
            headerBinding.tvIntro.setText(album.getAlbumIntro());
        }
        // The title text is set but starts fully transparent.
        titleBar.titleView.setTitle(album.getAlbumTitle());
        titleBar.titleView.setTitleAlpha(0);
    }

    /**
     * Copies the response's album fields into a new Album. The flat announcer nickname is wrapped
     * in a new AlbumSpeaker, so every mapped Album has a non-null announcer. The mapper holds no
     * state.
     */
    public static class AlbumInfoMapper implements Converter<AlbumResponse, Album> {

        @Override
        public Album convert(AlbumResponse response) {
            final Album album = new Album();
            album.setId(response.getId());
            album.setAlbumTitle(response.getAlbumTitle());
            album.setAlbumIntro(response.getAlbumIntro());
            album.setCoverUrlMiddle(response.getCoverUrlMiddle());
            album.setPlayCount(response.getPlayCount());
            AlbumSpeaker speaker = new AlbumSpeaker();
            speaker.setNickname(response.getAnnouncerNickname());
            album.setAnnouncer(speaker);
            album.setCoverUrlLarge(response.getCoverUrlLarge());
            album.setCoverUrlSmall(response.getCoverUrlSmall());
            album.setIncludeTrackCount(response.getIncludeTrackCount());
            album.setSubscribeCount(response.getSubscribeCount());
            return album;
        }
    }

    /**
     * Adds the next page after the existing rows; it does not touch the header or album.
     */
    @Override
    public void appendTracks(AlbumResponse albumResponse) {
        headerRecyclerView.loadMoreComplete();
        adapter.addAll(albumResponse.getTracks());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefreshing() {
        headerRecyclerView.refreshComplete();
    }

    /**
     * The error view appears only when nothing is listed yet. A failed load-more on a non-empty
     * list just stops the footer and keeps the rows.
     */
    @Override
    public void onLoadError(String msg) {
        headerRecyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty()) showLoadError(msg);
    }

    /**
     * Converts every adapter row to a Playable using the album's middle cover, so album must
     * already be set.
     */
    private List<Playable> getTracks() {
        return ListConverter.convert(new PlayableConverter(album.getCoverUrlMiddle()), adapter.getData());
    }

    /**
     * albumId is read back in onActivityCreated and albumImg in getTitle; albumImg may be null.
     */
    public static AlbumDetailFragment newInstance(String albumId, String albumImg) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("albumImg", albumImg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessors return the owner's current field values. These are null before
     * onActivityCreated, and album is null until the first response.
     */
    public static AlbumRequest getDataSource(AlbumDetailFragment owner) {
        return owner.albumRequest;
    }
    public static Album getAlbum(AlbumDetailFragment owner) {
        return owner.album;
    }
    public static TrackListAdapter getAdapter(AlbumDetailFragment owner) {
        return owner.adapter;
    }
    public static AlbumDetailPresenter getPresenter(AlbumDetailFragment owner) {
        return owner.presenter;
    }
    /**
     * Raw List of Playable, used as the item-click playlist.
     */
    public static List getTracks(AlbumDetailFragment owner) {
        return owner.getTracks();
    }
    public static FragmentBinding getBinding(AlbumDetailFragment owner) {
        return owner.headerBinding;
    }


    /**
     * Marks the button as unsubscribed, asks SubscriptionManager for the real state, and installs
     * a toggling click handler. The button's Boolean tag is the only state the handler reads. The
     * shared callback maps onSuccess to the subscribed look and onError to the unsubscribed look,
     * and it serves both the query and the two toggle directions.
     */
    public static void bindSubscribeState(final String albumId, final TextView subscribeButton,
                                          SubscriptionEnable owner, Activity activity) {
        final Drawable subscribeDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_ic_subscribe);
        final Drawable subscribedDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_ic_subscribed);
        // This default holds until queryState answers, so a tap before then tries to subscribe.
        subscribeButton.setTag(Boolean.FALSE);
        final SubscriptionManager.SubscribeCallback callback = new SubscriptionManager.SubscribeCallback() {
            @Override
            public void onSuccess() {
                subscribeButton.setTag(Boolean.TRUE);
                subscribeButton.setText("已订");
                subscribeButton.setCompoundDrawables(subscribedDrawable, null, null, null);
            }

            @Override
            public void onError(Exception e) {
                subscribeButton.setTag(Boolean.FALSE);
                subscribeButton.setText("订阅");
                subscribeButton.setCompoundDrawables(subscribeDrawable, null, null, null);
            }
        };
        SubscriptionManager.queryState(albumId, owner, callback);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first goes through LoginManager.login. On failure a login dialog opens
                // and nothing is toggled.
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginFailure() {
                        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_SUBSCRIBE, "login");
                        // The cast requires activity to be a FragmentActivity.
                        FragmentNavigator.from((FragmentActivity) activity).showLoginDialog();
                    }

                    @Override
                    public void onLoginSuccess(String userId) {
                        // A missing tag counts as not subscribed.
                        final Object tag = subscribeButton.getTag();
                        boolean subscribed = tag != null && (Boolean) tag;
                        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_SUBSCRIBE, subscribed ? "unsubscribe" : "subscribe");
                        if (subscribed) {
                            // The look switches before the request returns, and the delegate below
                            // restores it if the request fails.
                            subscribeButton.setText("订阅");
                            subscribeButton.setCompoundDrawables(subscribeDrawable, null, null, null);
                            // The delegate's methods are crossed here. On unsubscribe success it
                            // calls the callback's onError, which draws the unsubscribed look and
                            // sets the tag FALSE. On failure it calls onSuccess, which restores
                            // the subscribed look. Example: with the tag TRUE, a tap followed by a
                            // failure shows 订阅 at once, then 已订 again with the tag TRUE.
                            SubscriptionManager.unsubscribe(albumId, owner, new SubscribeCallbackDelegate(callback) {

                                @Override
                                public void onSuccess() {
                                    super.onError(null);
                                    ToastUtils.show("已取消订阅");
                                }

                                @Override
                                public void onError(Exception e) {
                                    super.onSuccess();
                                    ToastUtils.show("取消订阅失败");
                                }
                            });
                        } else {
                            // The same early switch in the other direction; onError reverts it.
                            subscribeButton.setText("已订");
                            subscribeButton.setCompoundDrawables(subscribedDrawable, null, null, null);
                            SubscriptionManager.subscribe(albumId, owner, new SubscribeCallbackDelegate(callback) {

                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                    ToastUtils.show("已订阅");
                                }

                                @Override
                                public void onError(Exception e) {
                                    super.onError(e);
                                    // A JaltalorException shows its own message. Any other error,
                                    // including null, shows the generic failure text.
                                    if (e instanceof JaltalorException) {
                                        JaltalorException exception = (JaltalorException) e;
                                        ToastUtils.show(exception.getErrorMsg());
                                    } else {
                                        ToastUtils.show("订阅失败");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds the subscribe button to the title bar and keeps it in sync with two event channels. A
     * channel 1 event with code 1 reruns bindSubscribeState, which queries again and replaces the
     * click listener. A channel 5 event whose data equals this album id sets the look directly:
     * code 1 means subscribed, and any other code means unsubscribed.
     */
    public static void bindSubscribeButton(final String albumId,
                                           CommonTitleView titleView,
                                           final Activity activity,
                                           final SubscriptionEnable owner) {
        if (albumId == null)
            return;
        // Inflated with a null parent, so layout_ attributes on its root are not applied at
        // inflation.
        View titleBarSubscribeLayout = LayoutInflater.from(activity).inflate(R.layout.jaltalor_patch_album_detail_subscribe, null);
        final TextView subscribeButton = titleBarSubscribeLayout.findViewById(R.id.btn_subscription);
        titleView.addRightView(titleBarSubscribeLayout);
        bindSubscribeState(albumId, subscribeButton, owner, activity);
        owner.addSubscription(AnalyticsManager.getInstance().toObservable(1, AnalyticsEvent.class)
                .subscribe(new Action1<AnalyticsEvent>() {
                    @Override
                    public void call(AnalyticsEvent data) {
                        if (data.getCode() == 1) {//登录
                            bindSubscribeState(albumId, subscribeButton, owner, activity);
                        }
                    }
                }));

        // This callback has the same effects as the one inside bindSubscribeState, which is local
        // to that method. Only the channel 5 listener uses this one.
        final Drawable subscribeDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_ic_subscribe);
        final Drawable subscribedDrawable = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_ic_subscribed);
        final SubscriptionManager.SubscribeCallback callback = new SubscriptionManager.SubscribeCallback() {
            @Override
            public void onSuccess() {
                subscribeButton.setTag(Boolean.TRUE);
                subscribeButton.setText("已订");
                subscribeButton.setCompoundDrawables(subscribedDrawable, null, null, null);
            }

            @Override
            public void onError(Exception e) {
                subscribeButton.setTag(Boolean.FALSE);
                subscribeButton.setText("订阅");
                subscribeButton.setCompoundDrawables(subscribeDrawable, null, null, null);
            }
        };
        owner.addSubscription(AnalyticsManager.getInstance().toObservable(5, AnalyticsEvent.class)
                .subscribe(new Action1<AnalyticsEvent>() {
                    @Override
                    public void call(AnalyticsEvent data) {
                        // albumId is non-null here because of the earlier return, so equals cannot
                        // throw. Events carrying another album's id are ignored.
                        if(!albumId.equals(data.getData())) return;
                        if (data.getCode() == 1) {
                            callback.onSuccess();
                        } else {
                            callback.onError(null);
                        }
                    }
                }));

    }

    /**
     * Forwards both methods to the wrapped callback. The anonymous subclasses in
     * bindSubscribeState override them and call super to reach the shared callback, swapping the
     * two methods where needed.
     */
    public static class SubscribeCallbackDelegate implements SubscriptionManager.SubscribeCallback {
        private SubscriptionManager.SubscribeCallback delegate;

        public SubscribeCallbackDelegate(SubscriptionManager.SubscribeCallback callback) {
            this.delegate = callback;
        }

        @Override
        public void onSuccess() {
            delegate.onSuccess();
        }

        @Override
        public void onError(Exception e) {
            delegate.onError(e);
        }
    }
}
