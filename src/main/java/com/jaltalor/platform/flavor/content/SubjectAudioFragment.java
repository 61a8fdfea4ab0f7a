/*
 * Shows a subject category's tracks as one flat, non-paged list under a header with description,
 * title and cover. The data comes from one of two places: when nested in SubjectLoadingFragment it
 * takes the parent's subjectEntity directly, and otherwise an AlbumRequest loads it by category id
 * and calls back onAlbumLoaded, showTracks or loadHeaderImage. The isCategoryItem argument removes
 * the title bar and swipe layout and shortens the bottom spacer. Rows open SubjectTrackMenu, the
 * play icon goes through playTrack, and analytics events of type 2 refresh download state.
 * PageTimer "3" runs between onStart and onStop.
 */
package com.jaltalor.platform.flavor.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.SubjectAudio;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.SubjectDetailBinding;
import com.jaltalor.platform.flavor.wifi.content.adapter.PlayTrackHandler;
import com.jaltalor.platform.flavor.wifi.adapter.SubjectAdapter;
import com.jaltalor.platform.flavor.wifi.menu.SubjectTrackMenu;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.presenter.subject.AlbumRequest;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.subject2.SubjectLoadingFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.converter.DefaultConverter;
import com.jaltalor.platform.utils.playlist.OrderItem;
import com.jaltalor.platform.utils.playlist.PlaylistTracker;
import com.jaltalor.rxcore.functions.Action1;

import java.util.List;

/**
 * 专题最下级节目列表（扁平列表）
 */
public class SubjectAudioFragment extends BaseHeaderFragment<SubjectDetailBinding> implements PlayTrackHandler, AlbumCallback<SubjectAudio> {

    private PlaylistTracker dataHelper;
    private SubjectAdapter adapter;
    private String categoryId;
    /**
     * Set by bindAlbumInfo; playTrack returns false while it is null, and the menus receive it as
     * is.
     */
    private RecordCallbackItem albumInfo;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean hasTitleBar() {
        // Category items get no title bar, which also skips the status-bar margin on the cover in
        // bindAlbumInfo.
        return !getArguments().getBoolean("isCategoryItem");
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return null;
    }

    /**
     * 被SubjectLoadingFragment嵌套或作为分类项时不添加侧滑布局
     */
    @Override
    public View attachSwipe(View contentView) {
        // A nested fragment or a category item returns the bare content view; only a standalone
        // page gets the swipe layout.
        if (getParentFragment() instanceof SubjectLoadingFragment)
            return contentView;
        if (getArguments().getBoolean("isCategoryItem"))
            return contentView;
        return createSwipeLayout(contentView);
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_subject_album_detail_header;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        categoryId = getArguments().getString("categoryId");
        AlbumRequest request = null;
        // Only a standalone fragment requests its own data; load takes the id here, but the
        // request is not started until the adapter exists.
        if (!(getParentFragment() instanceof SubjectLoadingFragment)) {
            request = new AlbumRequest(this, this);
            request.load(categoryId);
        }
        dataHelper = new PlaylistTracker(categoryId, (byte) 5);
        // Builds the adapter, so it must run before request.start or onAlbumLoaded writes tracks
        // into it.
        computeSlideDistance();
        if (request != null) {
            request.start();
        } else {
            // 从外部获取专辑列表，直接去加载
            SubjectLoadingFragment loadingFragment = ((SubjectLoadingFragment) getParentFragment());
            onAlbumLoaded(loadingFragment.subjectEntity);
        }
        // Subscribes through addSubscription, so the base fragment holds the subscription.
        bindScrollListener();
        boolean isCategoryItem = getArguments().getBoolean("isCategoryItem");
        if (isCategoryItem) {
            // Category items get a 12 dp full-width bottom spacer; being new RelativeLayout
            // params, they carry no layout rules.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(12.0F));
            headerBinding.bottomSpace.setLayoutParams(layoutParams);
        }
    }

    private void bindScrollListener() {
        // Each analytics event of type 2 makes the adapter recompute download state and redraw
        // every row.
        addSubscription(AnalyticsManager.getInstance().toObservable(2, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent event) {
                Logger.log("SubjectAudioFragment initRxBus() DOWNLOAD_ADD ");
                if (adapter != null) {
                    adapter.refreshDownloadState();
                    adapter.notifyDataSetChanged();
                }
            }
        }));

    }

    private void computeSlideDistance() {
        adapter = new SubjectAdapter(getContext(), this);
        dataHelper.attachAdapter(adapter);
        adapter.setOrderItem(new Queue());
        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        // Load-more is off because the whole list arrives in one response.
        headerRecyclerView.setLoadingMoreEnabled(false);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<SubjectAudio>() {
            @Override
            public void onItemClick(int position, View itemView, SubjectAudio entity) {
                new SubjectTrackMenu().show(albumInfo, adapter.getData(), position);
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                if (childView.getId() == R.id.iv_push)
                    new SubjectTrackMenu().show(albumInfo, adapter.getData(), position);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the player this page is going away after the base teardown.
        FxPlayerManager.onPageDestroy();
    }

    /**
     * Replaces all rows with the delivered list and stops any load-more spinner.
     */
    @Override
    public void showTracks(List<SubjectAudio> tracks) {
        headerRecyclerView.loadMoreComplete();
        adapter.clear();
        adapter.addAll(tracks);
        adapter.notifyDataSetChanged();
    }

    /**
     * Despite its name, this handles a load failure: it stops the spinner and shows the error only
     * when no rows are loaded.
     */
    @Override
    public void loadHeaderImage(String error) {
        headerRecyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty()) {
            showLoadError(error);
        }
    }

    /**
     * Lets the adapter's order item read the live row count from adapter, together with the
     * loading flag.
     */
    public class Queue implements OrderItem {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataHelper.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started here and stopped in onStop, so the timer covers only the time the page is
        // visible.
        PageTimer.get("3").start();

    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("3").stop();
    }

    /**
     * Returns false until albumInfo is loaded. Otherwise, the same tag and index toggle the
     * player, any other case loads the current rows as a new playlist and plays the position, and
     * the result is true when the track is left playing.
     */
    @Override
    public boolean playTrack(int position) {
        if (null == albumInfo)
            return false;
        dataHelper.resetTraceId();    //重置当前的传单号
        FxPlayerManager fxPlayerManager = FxPlayerManager.createInstance(getContext());
        PlayerExtra playerExtra = new PlayerExtra(albumInfo, categoryId, (byte) 5);
        if (playerExtra.getTag().equals(FxPlayerManager.getCurrentTag())) {
            if (fxPlayerManager.getCurrentIndex() == position)
                return !fxPlayerManager.togglePlay();
            else {
                fxPlayerManager.setPlaylist(buildPlayList(), playerExtra);
                fxPlayerManager.play(position);
            }
        } else {
            fxPlayerManager.setPlaylist(buildPlayList(), playerExtra);
            fxPlayerManager.play(position);
        }
        return true;
    }

    private List<Playable> buildPlayList() {
        // Keeps the adapter order, so a row position is also the playlist index.
        return ListConverter.convert(new DefaultConverter(), adapter.getData());
    }

    /**
     * isCategoryItem must not be null, since putBoolean unboxes it.
     */
    public static SubjectAudioFragment newInstance(String categoryId, String title, Boolean isCategoryItem) {
        SubjectAudioFragment fragment = new SubjectAudioFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        args.putBoolean("isCategoryItem", isCategoryItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onAlbumLoaded(RecordCallbackItem albumInfo) {
        // Binding first sets albumInfo, so playTrack works as soon as the tracks appear; the
        // method always returns true.
        bindAlbumInfo(albumInfo);
        hideLoading();
        showTracks(albumInfo.getAudioList());
        return true;
    }

    public void bindAlbumInfo(RecordCallbackItem albumInfo) {
        this.albumInfo = albumInfo;
        if (!TextUtils.isEmpty(albumInfo.getDescription()))
            headerBinding.descText.setText(albumInfo.getDescription());
        else headerBinding.descText.setVisibility(View.GONE);


        if (null != titleBar) {
            CommonTitleView.Config ca = CommonTitleView.createConfig(albumInfo.getTitle());
            ca.transparent = true;
            titleBar.titleView.applyConfig(ca);
            titleBar.titleView.setActivity(getActivity());
        }

        // 设置状态栏填充
        if (hasTitleBar()) {
            // The status bar margin is added only when a title bar is shown.
            ViewGroup.MarginLayoutParams coverLayoutParams = (ViewGroup.MarginLayoutParams) headerBinding.coverImage.getLayoutParams();
            coverLayoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        }

        // Loads the cover with a placeholder image while it downloads.
        ImageLoader2.load(headerBinding.coverImage, albumInfo.getCoverUrl(),
                R.mipmap.jaltalor_loading_img_2_to_1,
                8,
                280, 150);
    }
}
