/*
 * Shows a paged track list for a fixed id, with transport buttons that play items through the
 * shared player. The parent MyFmFragment supplies a TopNewsPresenter whose callback fills
 * NewsAdapter one page at a time. Scrolling to the end, or starting playback close to the end,
 * asks for the next page. playTag is compared with the player's current URL to tell whether this
 * list is what is playing. That check drives the play icon, the spinner, the item animations, and
 * whether playOrResume reloads the playlist or only moves within it. The last track played from
 * this list is remembered so triggerAction can return to it.
 */
package com.jaltalor.platform.component.myfm.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.component.myfm.presenter.TopNewsPresenter;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.databinding.TopNewsBinding;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ParseUtil;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playing.PlayStateListener;
import com.jaltalor.platform.utils.playing.PlayingItem;

import java.util.List;

/**
 * 我听-首页-TOP新闻
 */
public class TopNewsFragment extends BaseMyFmFragment<TopNewsBinding> {

    /**
     * Created in setupRecycler and null before that, hence the null checks in the player listener.
     */
    private NewsAdapter adapter;
    /**
     * Set in setupRecycler, not in onInit, so it stays null when onInit returns early without a
     * presenter.
     */
    private String playTag;
    private TopNewsPresenter presenter;
    /**
     * Id of the last track played from this list; findSelectedIndex prefers it over the
     * selectedTrackId argument.
     */
    private String selectedId;

    private PlayerListener playerListener = new PlayStateListener(new PlayStateListener.Callback() {
        @Override
        public void onPlay() {
            if (!isCurrentChannel()) {
                bindingView.ivPlay.setImageResource(R.mipmap.jaltalor_my_fm_ic_play);
                return;
            }
            bindingView.ivPlay.setImageResource(R.mipmap.jaltalor_my_fm_ic_stop);
            // Items redraw so their playing animation follows the new state.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPause() {
            bindingView.ivPlay.setImageResource(R.mipmap.jaltalor_my_fm_ic_play);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }) {
        @Override
        public void onStateChanged(boolean loading) {
            super.onStateChanged(loading);
            // Only this list's loading state swaps the play button for the spinner; every other
            // case restores the button.
            if (loading && isCurrentChannel()) {
                bindingView.ivPlay.setVisibility(View.INVISIBLE);
                bindingView.progressLoading.setVisibility(View.VISIBLE);
            } else {
                bindingView.ivPlay.setVisibility(View.VISIBLE);
                bindingView.progressLoading.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTrackChanged(Playable playable, boolean isPlaying) {
            super.onTrackChanged(playable, isPlaying);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Records the new track as the selection, but only when this list is the one playing.
            updateSelectedTrack(playable);
        }
    };

    @Override
    public LoadingLayout createLoadingLayout() {
        // Uses the LoadingLayout already in the layout rather than wrapping a view.
        bindingView.loadingLayout.setLoadingLayout(R.layout.jaltalor_loading_layout_loading_white);
        return bindingView.loadingLayout;
    }


    @Override
    public void onDestroyView() {
        FxPlayerManager.getInstance().removeListener(playerListener);
        super.onDestroyView();
    }

    @Override
    public int[] getTaskIds() {
        return new int[]{1};
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_top_news;
    }

    @Override
    public void onInit() {
        if (getParentFragment() instanceof MyFmFragment) {
            presenter = ((MyFmFragment) getParentFragment()).getTopNewsPresenter(new TopNewsPresenter.Callback() {
                @Override
                public void onFirstPage(List<Track> list) {
                    // The first page replaces everything already in the adapter, so reloading it
                    // does not duplicate rows.
                    showContentView();
                    adapter.clear();
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                    bindingView.recyclerView.loadMoreComplete();
                    // Task 1 is finished only by the first page; later pages do not touch the
                    // tracker.
                    taskTracker.finish(1);
                }

                @Override
                public void onNextPage(List<Track> list) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                    bindingView.recyclerView.loadMoreComplete();
                }

                @Override
                public void onNoMore() {
                    // Ends load-more so scrolling no longer requests pages.
                    bindingView.recyclerView.loadMoreEnd();
                }

                @Override
                public void onFailure(String errorMsg) {
                    bindingView.recyclerView.loadMoreComplete();
                    // A failed later page leaves the loaded rows in place; the error shows only
                    // when nothing is loaded.
                    if (adapter.getData().isEmpty()) {
                        showError(errorMsg);
                    }
                }
            });
        }
        if (null == presenter) {
            // Without a presenter the empty state is shown and no recycler, clicks or listener are
            // set up.
            getLoadingLayout().showEmpty();
            return;
        }
        // Must run before loadFirstPage and before the listener is added, since the callbacks use
        // adapter and isCurrentChannel uses playTag.
        setupRecycler();
        bindClickListeners();
        presenter.loadFirstPage();
        FxPlayerManager.getInstance().addListener(playerListener);
        if (FxPlayerManager.getInstance().isPlaying()) {
            playerListener.onTrackStart();
        }
    }

    private void bindClickListeners() {
        bindingView.ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FxPlayerManager.getInstance().skipToPrevious();
            }
        });

        bindingView.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FxPlayerManager.getInstance().skipToNext();
            }
        });

        bindingView.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always toggles; this screen has no fetch-on-play branch.
                FxPlayerManager.getInstance().togglePlay();
            }
        });
    }

    @Override
    public void triggerAction() {
        // A selection comes from the last played track or from the selectedTrackId argument.
        int position = findSelectedIndex();
        if (-1 == position) {
            // With no selection, the player resumes if this list is already current; otherwise the
            // list is loaded and played from the first item.
            if (isCurrentChannel()) {
                FxPlayerManager.getInstance().play();
            } else {
                playFrom(0);
            }
            // The player's index is used as an adapter position. The range check skips scrolling
            // when the two lists do not line up.
            int playableIndex = FxPlayerManager.getInstance().getPlaylistIndex();
            Logger.debug("MyFmFragment", "triggerAction() playIndex", playableIndex, adapter.getItemCount());
            if (0 <= playableIndex && playableIndex < adapter.getItemCount()) {
                bindingView.recyclerView.scrollToPosition(playableIndex);
                //滑到倒数第四个显示更多
                if (adapter.getItemCount() - playableIndex < 5) {
                    presenter.loadNextPage();
                }
            }
        } else {
            // fromBtn is true, so a track that is already selected and current is played, never
            // paused.
            playOrResume(position, true);
            //滑到倒数第四个显示更多
            bindingView.recyclerView.scrollToPosition(position);
            // Example: with 20 rows loaded and position 17, 20 - 17 = 3 < 5, so the next page is
            // requested. At position 15 the difference is 5, so nothing is requested.
            if (adapter.getItemCount() - position < 5) {
                presenter.loadNextPage();
            }
        }
    }

    /**
     * 判断是否为当前频道
     *
     * @return true 当前频道
     */
    public boolean isCurrentChannel() {
        return playTag.equals(FxPlayerManager.getCurrentUrl());
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Passes null to setSelectedPage, while the channel pages pass a page name.
        if (visible && getParentFragment() instanceof MyFmFragment) {
            ((MyFmFragment) getParentFragment()).setSelectedPage((String) null);
        }
    }

    /**
     * Shares one PlayingItem with every row view so each row can tell whether it is the playing
     * track.
     */
    public class NewsAdapter extends BaseAdapter2<Track> {
        private PlayingItem playingState;

        public NewsAdapter(Context context, final String playTag) {
            super(context);
            playingState = new PlayingItem() {
                @Override
                public String getPlayingId() {
                    // Reports an id only while this list's tag is the player's current URL, so
                    // rows from another playlist never animate.
                    if (playTag.equals(FxPlayerManager.getCurrentUrl())) {
                        return FxPlayerManager.getCurrentPlayableId();
                    }
                    return null;
                }

                @Override
                public boolean isPlaying() {
                    return FxPlayerManager.isPlaying();
                }
            };
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    return new NewsItemView(NewsAdapter.this.context);
                }
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            if (itemView instanceof NewsItemView) {
                ((NewsItemView) itemView).setPlayingItem(playingState);
            }
            super.onBindViewHolder(holder, position);
        }
    }

    private void setupRecycler() {
        // The tag and the playlist loaded in playFrom use the same fixed id and type byte.
        playTag = PlayerExtra.getTag("12692228", (byte) 21);
        adapter = new NewsAdapter(getContext(), playTag);
        adapter.setHasStableIds(true);
        bindingView.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 12dp at both sides and 8dp above and below, so adjacent items end
                // up 16dp apart.
                outRect.left = outRect.right = DensityUtil.dp2px(12.0F);
                outRect.top = DensityUtil.dp2px(8.0F);
                outRect.bottom = DensityUtil.dp2px(8.0F);
            }
        });
        // With no item animator, the frequent full notifyDataSetChanged calls from the player
        // listener redraw rows without change animations.
        bindingView.recyclerView.setItemAnimator(null);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(adapter);
        // Only load-more is enabled, which is why onRefresh is left empty.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingMoreEnabled(true);
        bindingView.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View v, Track track) {
                // fromBtn is false, so tapping the row that is already playing toggles play and
                // pause.
                playOrResume(position, false);
            }
        });
    }

    /**
     * 当前播放列表是否是top新闻
     */
    private boolean isPlaylistCurrent() {
        List<Playable> playingList = FxPlayerManager.getInstance().getPlaylist();
        // The player's list counts as this one only if it is non-empty, has a non-null first id,
        // matches the adapter's size, and starts with the adapter's first track id.
        if (null == playingList || playingList.isEmpty()) {
            return false;
        }
        String pageId = playingList.get(0).getId();
        if (pageId == null) {
            return false;
        }
        // The size check runs first, so getItem(0) is only reached when the adapter has as many
        // items as the non-empty player list. Example: the player holds 20 items but the adapter
        // has grown to 40 after a page load, so this returns false and playOrResume reloads.
        if (playingList.size() != adapter.getItemCount()) {
            return false;
        }
        return pageId.equals(String.valueOf(adapter.getItem(0).getId()));
    }

    /**
     * 获取选中的音频位置
     *
     * @return -1 没有选中
     */
    private int findSelectedIndex() {
        String argTrackId = getArguments().getString("selectedTrackId");
        // An id that parses to 0 counts as no selection, and so does a track id absent from the
        // loaded rows.
        long id = ParseUtil.parseLong(null == selectedId ? argTrackId : selectedId);
        List<Track> tracks = adapter.getData();
        if (id != 0 && null != tracks) {
            for (int position = 0; position < tracks.size(); position++) {
                if (tracks.get(position).getId() == id) {
                    return position;
                }
            }
        }
        return -1;
    }

    private void playOrResume(int position, boolean fromBtn) {
        FxPlayerManager playerManager = FxPlayerManager.createInstance(getContext());
        // Reloads when another list is playing, or when the player's list no longer matches the
        // adapter.
        if (!playTag.equals(FxPlayerManager.getCurrentUrl()) || !isPlaylistCurrent()) {
            playFrom(position);
        } else if (playerManager.getPlaylistIndex() == position) {
            if (fromBtn) {
                playerManager.play();
            } else {
                playerManager.togglePlay();
            }
        } else {
            playerManager.playAt(position);
        }
    }

    public void playFrom(int position) {
        FxPlayerManager playerManager = FxPlayerManager.getInstance();
        AlbumDetailPresenter detailPresenter = presenter.getDetailPresenter();
        // The page description comes from the detail presenter: its page size and total count,
        // pages 1 to its total page count.
        PlaylistPage playlistPage = new PlaylistPage(detailPresenter.getPageSize(), detailPresenter.getTotalCount())
                .setStartPageIndex(1).setEndPageIndex(detailPresenter.getTotalPage())
                .setPageId(1, "12692228");
        // Loads every row currently in the adapter, so player indices match adapter positions.
        playerManager.loadPlaylistWithExtra(ListConverter.convert(new PlayableConverter(null), adapter.getData()), new PlayerExtra(null, playlistPage, "12692228", (byte) 21));
        playerManager.playAt(position);
    }

    public void updateSelectedTrack(Playable playable) {
        if (!isCurrentChannel() || null == playable) {
            return;
        }
        // Also stored in the arguments, which findSelectedIndex reads when selectedId is null.
        getArguments().putString("selectedTrackId", playable.getId());
        selectedId = playable.getId();
    }

    /**
     * onInit and findSelectedIndex read these arguments, so instances should come from here.
     */
    public static TopNewsFragment newInstance(String selectedTrackId, int pageIndex) {
        TopNewsFragment fragment = new TopNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedTrackId", selectedTrackId);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One row: its play count, or a frame animation when it is the playing track, plus the title.
     */
    public class NewsItemView extends BaseItemView implements ItemBindable<Track> {

        public TextView stateNumber;
        public TextView titleView;
        public PlayingItem playingState;
        private ImageView playingAnim;

        public NewsItemView(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_my_fm_top_news;
        }

        @Override
        public void setListeners() {

        }

        public void setPlayingItem(PlayingItem playingState) {
            this.playingState = playingState;
        }

        @Override
        public void findViews() {
            stateNumber = findViewById(R.id.tv_state_number);
            playingAnim = findViewById(R.id.iv_playing_anim);
            titleView = findViewById(R.id.tv_title);
        }

        @Override
        public void initData() {

        }

        @Override
        public void bindData(int position, Track holderItem) {
            //编号与新闻关联
            String id = String.valueOf(holderItem.getId());
            updateState(holderItem.getPlayCount(), id);

            titleView.setText(holderItem.getTitle());
        }

        public void updateState(long count, String id) {
            // Rows that are not the playing track show their formatted play count and stop the
            // animation. The iv_playing_anim drawable must be an AnimationDrawable for this cast.
            if (null == playingState || null == playingState.getPlayingId() || !playingState.getPlayingId().equals(id)) {
                stateNumber.setText(ConvertUtils.formatCount(count));
                playingAnim.setVisibility(View.INVISIBLE);
                AnimationDrawable frameAnimation = (AnimationDrawable) playingAnim.getDrawable();
                frameAnimation.stop();
                return;
            }
            // The playing row shows a blank in place of the number. Its animation runs only while
            // the player is playing and is stopped while paused.
            stateNumber.setText(" ");
            playingAnim.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) playingAnim.getDrawable();
            if (playingState.isPlaying()) {
                frameAnimation.start();
            } else {
                frameAnimation.stop();
            }
        }
    }
}
