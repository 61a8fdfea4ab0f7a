/*
 * Shows a subject's audio tracks as a list under a header holding a cover image and a description.
 * The data comes from the parent SubjectLoadingFragment's entity or from a CommonAlbumPresenter
 * created here; in both cases onSubjectLoaded binds the header and passes the track list to
 * onDataLoaded, which replaces the adapter contents. Tapping a track saves the playlist through
 * the AlbumRequest, loads every adapter item into the player, plays the tapped position and opens
 * the player page. An analytics event subscription refreshes each row's download state, and the
 * AlbumRequest created in onActivityCreated is released in onDestroyView.
 */
package com.jaltalor.platform.ui.channel.subject;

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
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.presenter.channel.CommonAlbumPresenter;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.adapter.SubjectAudioAdapter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playlist.AlbumRequest;
import com.jaltalor.platform.util.playlist.OrderItem;
import com.jaltalor.rxcore.functions.Action1;

import java.util.List;

public class SubjectAudioFragment extends BaseHeaderFragment<SubjectDetailBinding> implements AlbumCallback<SubjectAudio> {
    private SubjectAudioAdapter adapter;
    /**
     * Set by bindHeader and read back there for the description, title and cover.
     */
    private RecordCallbackItem subjectEntity;
    /**
     * Created in onActivityCreated before initAdapter, which binds the new adapter to it.
     */
    private AlbumRequest request;
    /**
     * Built by createAdapterProvider; the default provider makes a SubjectAudioAdapter, and its
     * bindAdapter does nothing.
     */
    private AdapterProvider adapterProvider;

    @Override
    public boolean hasTitleBar() {
        // bindHeader uses this to push the cover below the status bar when a title bar is shown.
        return !getArguments().getBoolean("isCategoryItem");
    }

    /**
     * {@inheritDoc}
     *
     * @return Add to, or create swipe layout and return swipe layout.
     */
    @Override
    public View attachSwipe(View view) {
        // As in the album list, only a standalone page gets a swipe layout.
        if (getParentFragment() instanceof SubjectLoadingFragment) {
            return view;
        } else if (getArguments().getBoolean("isCategoryItem")) {
            return view;
        } else {
            return createSwipeLayout(view);
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * 界面被创建成功
     * 在onCreate方法之后
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String categoryId = getArguments().getString("categoryId");
        boolean isChannelAlbumOpen = getParentFragment() instanceof SubjectLoadingFragment;
        // Kept local because it is only needed to start the load; its results arrive through this
        // fragment's callbacks.
        CommonAlbumPresenter presenter = null;
        if (!isChannelAlbumOpen) {
            presenter = new CommonAlbumPresenter(this, this);
            presenter.setCategoryId(categoryId);
        }

        request = new AlbumRequest(categoryId, (byte) 5);
        // The request must exist first, since initAdapter binds the adapter to it.
        initAdapter(categoryId);

        if (!isChannelAlbumOpen) {
            presenter.loadData();//加载音频数据
        } else {
            SubjectLoadingFragment loadingFragment = (SubjectLoadingFragment) getParentFragment();
            RecordCallbackItem subjectEntity = loadingFragment.subjectEntity;//获取数据
            // Returning here also skips the event subscription and the category-item spacing
            // below.
            if (subjectEntity == null) {
                Logger.warn("SubjectAudioFragment", "onActivityCreated() subjectEntity is Null!");
                return;
            }
            onSubjectLoaded(subjectEntity);
        }

        initRxBus();
        if (getArguments().getBoolean("isCategoryItem")) {
            // -1 is MATCH_PARENT; category items, which have no title bar, get a 12dp title space
            // instead.
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-1, DensityUtil.dp2px(12.0F));
            headerBinding.titleSpace.setLayoutParams(titleLp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the creation in onActivityCreated, so the request lives only as long as the
        // view.
        request.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        PageTimer.get("3").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("3").stop();
    }

    private void initRxBus() {
        // Each event refreshes the download state of every row and redraws the whole list.
        addSubscription(AnalyticsManager.getInstance().toObservable(2, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent event) {
                Logger.debug(new Object[]{"SubjectAudioFragment initRxBus() DOWNLOAD_ADD "});
                if (adapter != null) {
                    adapter.updateDownloadState();
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_subject_album_detail_header;
    }

    private void initAdapter(final String categoryId) {
        OrderItemCallback orderItem = new OrderItemCallback();
        adapterProvider = createAdapterProvider();
        adapter = adapterProvider.createAdapter();
        // The adapter is bound to the request before any data arrives, and then given an OrderItem
        // that reports its item count.
        request.bindAdapter(adapter);
        adapter.setOrderItem(orderItem);

        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(false);
        //点击事件
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<SubjectAudio>() {
            @Override
            public void onItemClick(int position, View view, SubjectAudio item) {
                // The playlist is saved before the player is loaded with the new one.
                request.savePlaylist();

                FxPlayerManager init = FxPlayerManager.createInstance(getContext());
                // All adapter items are converted in order, so the tapped position points at the
                // same track in the player's list.
                init.loadPlaylist(getPlayables(), new PlayerExtra(null, categoryId, (byte) 5));
                init.playAt(position);

                FragmentNavigator.openPlayer(getActivity());
            }
        });
        // Gives the provider a hook once click handling is set up; the default provider does
        // nothing here.
        adapterProvider.bindAdapter(adapter);
    }

    private AdapterProvider createAdapterProvider() {
        return new AdapterProvider() {
            @Override
            public SubjectAudioAdapter createAdapter() {
                return new SubjectAudioAdapter(getContext());
            }

            @Override
            public void bindAdapter(SubjectAudioAdapter adapter) {
            }
        };
    }

    /**
     * Reports the adapter's current item count; isLoaded returns the loaded flag, which starts
     * false.
     */
    public class OrderItemCallback implements OrderItem {
        private boolean loaded = false;

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }
    }

    private List<Playable> getPlayables() {
        return ListConverter.convert(new PlayableConverter(), adapter.getData());
    }

    /**
     * 加载音频数据成功
     */
    @Override
    public void onDataLoaded(List<SubjectAudio> albums) {
        // Load-more is marked complete, then clear followed by addAll replaces the list rather
        // than appending to it.
        headerRecyclerView.loadMoreComplete();
        adapter.clear();
        adapter.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载音频数据失败
     */
    @Override
    public void onLoadFailed(String errorMsg) {
        headerRecyclerView.loadMoreComplete();
        // The error is shown only when no tracks are listed; tracks already on screen stay
        // visible.
        if (adapter.getData().isEmpty()) {
            showLoadError(errorMsg);
        }
    }

    public static SubjectAudioFragment newInstance(String categoryId, String blockName, boolean isCategoryItem) {
        SubjectAudioFragment fragment = new SubjectAudioFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", blockName);
        args.putBoolean("isCategoryItem", isCategoryItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载专辑数据成功
     *
     * @param subject 头部实体
     * @return 是否已经消费中Header数据
     */
    @Override
    public boolean onSubjectLoaded(RecordCallbackItem subject) {
        // The header is bound first, then the loading view is hidden and the track list fills the
        // adapter; unlike the album list fragment, this returns true.
        bindHeader(subject);
        hideLoading();
        onDataLoaded(subject.getTrackList());
        return true;
    }

    /**
     * 设置头部View
     */
    public void bindHeader(RecordCallbackItem subject) {
        subjectEntity = subject;
        // An empty description hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(subjectEntity.getDescription())) {
            headerBinding.descText.setText(subjectEntity.getDescription());
        } else {
            headerBinding.descText.setVisibility(View.GONE);
        }
        // titleBar is null when no title bar is shown; otherwise it gets the subject title with a
        // transparent config.
        if (titleBar != null) {
            CommonTitleView.Config titleInfo = CommonTitleView.createConfig(subjectEntity.getTitle());
            titleInfo.transparent = true;
            titleBar.titleView.setConfig(titleInfo);
            titleBar.titleView.setActivity(getActivity());
        }

        // The cover's top margin equals the status bar height, so the image starts below the
        // status bar.
        if (hasTitleBar()) {
            ((ViewGroup.MarginLayoutParams) headerBinding.coverImage.getLayoutParams()).setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        }

        ImageLoader2.load(headerBinding.coverImage, subjectEntity.getCoverUrl(),
                R.mipmap.jaltalor_loading_img_2_to_1, 8, 280, 150);
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return null;
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    public interface AdapterProvider {
        SubjectAudioAdapter createAdapter();

        void bindAdapter(SubjectAudioAdapter adapter);
    }
}
