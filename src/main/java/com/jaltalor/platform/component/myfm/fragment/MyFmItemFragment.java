/*
 * Shows one channel as a single now-playing card, with transport buttons that drive the shared
 * player. The text comes from the first track fetched through the parent's shared
 * ChannelPresenter. When the player already holds this channel, it comes from the player's current
 * item instead. isCurrentChannel compares a tag built from the channelId in onInit with the
 * player's current URL, and that check picks the button icon, the spinner, the text and what
 * triggerAction does. triggerAction hands the fetched tracks to the player as one page and starts
 * at the first. With no tracks held it refetches, at most twice until retryCount is reset.
 */
package com.jaltalor.platform.component.myfm.fragment;

import android.os.Bundle;
import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.component.myfm.presenter.ChannelPresenter;
import com.jaltalor.platform.databinding.MyFmItemBinding;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playing.PlayStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我听-首页-频道
 */
public class MyFmItemFragment extends BaseMyFmFragment<MyFmItemBinding> {

    private String channelId;
    /**
     * Set in onInit and read by isCurrentChannel, so nothing that calls isCurrentChannel may run
     * before onInit.
     */
    private String playTag;
    /**
     * Null until a load succeeds. It also stays null after onInit reports an already-playing
     * channel, which is why the click handler and triggerAction check isCurrentChannel as well.
     */
    private List<Track> tracks;
    /**
     * Counts the fetches triggerAction starts while tracks is null. It is reset to 0 in onInit and
     * on every visibility change.
     */
    private int retryCount;

    private ChannelPresenter presenter;

    /**
     * Shared by every loadTracks call. Both branches finish task 1, so the tracker is released on
     * failure as well as success.
     */
    private ChannelPresenter.Callback callback = new ChannelPresenter.Callback() {
        @Override
        public void onSuccess(List<Track> tracks) {
            MyFmItemFragment.this.tracks = tracks;
            refreshInfo();
            getLoadingLayout().showContent();
            taskTracker.finish(1);
        }

        @Override
        public void onFailure(String msg) {
            showError(null);
            taskTracker.finish(1);
        }
    };

    /**
     * Writes to bindingView directly, which is why it is added in onInit and removed in
     * onDestroyView.
     */
    private PlayerListener playerListener = new PlayStateListener(new PlayStateListener.Callback() {
        @Override
        public void onPlay() {
            // Playback of another channel keeps the play icon here; only this channel's playback
            // shows stop.
            if (!isCurrentChannel()) {
                bindingView.ivPlay.setImageResource(R.mipmap.jaltalor_my_fm_ic_play);
                return;
            }
            bindingView.ivPlay.setImageResource(R.mipmap.jaltalor_my_fm_ic_stop);
        }

        @Override
        public void onPause() {
            // Pausing shows the play icon whichever channel was playing.
            bindingView.ivPlay.setImageResource(R.mipmap.jaltalor_my_fm_ic_play);
        }
    }) {
        @Override
        public void onStateChanged(boolean loading) {
            super.onStateChanged(loading);
            // Only for this channel, the loading state swaps the play button for the spinner. Any
            // other state or channel restores the button.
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
            // A track change can switch which channel is current, so refreshInfo recomputes the
            // text rather than using playable directly.
            refreshInfo();
        }
    };

    @Override
    public LoadingLayout createLoadingLayout() {
        // The loading and error states are attached to layoutContent only, using the white loading
        // layout.
        LoadingLayout loadingLayout = LoadingLayout.wrap(bindingView.layoutContent);
        loadingLayout.setLoadingLayout(R.layout.jaltalor_loading_layout_loading_white);
        return loadingLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FxPlayerManager.getInstance().removeListener(playerListener);
    }

    @Override
    public int[] getTaskIds() {
        // The single task id; it matches the taskTracker.start(1) and finish(1) calls in this
        // class.
        return new int[]{1};
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_my_fm_item;
    }

    @Override
    public void showError(String errorMsg) {
        // Failure is shown inside the content view: the title carries the message and the album
        // line is cleared. bindingView can be null here when the call comes before the view
        // exists.
        showContentView();
        if (null != bindingView) {
            bindingView.tvTitle.setText("加载失败~");
            bindingView.tvAlbum.setText("");
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (null != bindingView) {
            bindingView.tvTitle.setText("");
            bindingView.tvAlbum.setText("");
        }
    }

    @Override
    public void onInit() {
        channelId = getArguments().getString("channelId");
        // Built from the same channelId and type byte that triggerAction passes to PlayerExtra.
        playTag = PlayerExtra.getTag(String.valueOf(channelId), (byte) 20);
        if (getParentFragment() instanceof MyFmFragment) {
            presenter = ((MyFmFragment) getParentFragment()).getChannelPresenter();
        }
        // Without a MyFmFragment parent there is no presenter, so only the error text is shown and
        // no listeners are bound.
        if (null == presenter) {
            showError(null);
            return;
        }
        retryCount = 0;
        if (isCurrentChannel()) { //已经播放的无需再次请求
            // Passing null keeps tracks null; refreshInfo then takes the title from the player's
            // current item.
            callback.onSuccess((List<Track>) null);
        } else {
            presenter.loadTracks(channelId, callback);
        }
        bindClickListeners();
        FxPlayerManager.getInstance().addListener(playerListener);
        // Playback that began before registration produces no event, so onTrackStart is called by
        // hand to bring the icon in line.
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
                // When this channel is current, togglePlay runs even with tracks null, because the
                // player already holds the playlist.
                if (null == tracks && !isCurrentChannel()) { //tracks存在时，允许处理播放暂停(停止)操作
                    taskTracker.start(1);
                    showLoading();
                    presenter.loadTracks(channelId, callback);
                } else {
                    FxPlayerManager.getInstance().togglePlay();
                }
            }
        });
    }

    @Override
    public void triggerAction() {
        if (isCurrentChannel()) {
            FxPlayerManager.getInstance().play();
        } else if (null == tracks) {
            Logger.debug("MyFmTAG", "triggerAction() mTracks is Null.");
            // Whatever is playing is paused before this channel refetches, including on the calls
            // that stop retrying.
            FxPlayerManager.getInstance().pause();
            // Pre-increment: the first and second calls fetch, and the third and later ones return
            // at this point until retryCount is reset.
            if (++retryCount > 2) {
                return;
            }
            taskTracker.start(1);
            showLoading();
            presenter.loadTracks(channelId, callback);
        } else {
            FxPlayerManager playerManager = FxPlayerManager.createInstance(getContext());
            ArrayList<Playable> playables = ListConverter.convert(new PlayableConverter(null), tracks);
            // Describes the whole track list as one page, page 1 to page 1, with size and total
            // both Integer.MAX_VALUE.
            PlaylistPage playlistPage = new PlaylistPage(Integer.MAX_VALUE, Integer.MAX_VALUE)
                    .setStartPageIndex(1).setEndPageIndex(1)
                    .setPageId(10, String.valueOf(channelId));
            playerManager.loadPlaylistWithExtra(playables, new PlayerExtra(null, playlistPage, String.valueOf(channelId), (byte) 20));
            // Always starts from the first track of the list.
            playerManager.playAt(0);
            getLoadingLayout().showContent();
        }
    }

    /**
     * 判断是否为当前频道
     *
     * @return true 当前频道
     */
    private boolean isCurrentChannel() {
        return playTag.equals(FxPlayerManager.getCurrentUrl());
    }

    /**
     * 刷新信息
     */
    public void refreshInfo() {
        if (null == bindingView) {
            return;
        }

        if (!isCurrentChannel()) {
            // The fetched first track is shown when another channel (or nothing) is playing. An
            // empty or missing list clears both lines.
            if (null == tracks || tracks.isEmpty()) {
                bindingView.tvTitle.setText("");
                bindingView.tvAlbum.setText("");
            } else {
                Track track = tracks.get(0);
                bindingView.tvTitle.setText(track.getTitle());
                // A track without an album still shows the prefix, followed by an empty title.
                bindingView.tvAlbum.setText(String.format("专辑：%s", null == track.getAlbum() ? "" : track.getAlbum().getTitle()));
            }
            return;
        }

        Playable playable = FxPlayerManager.getInstance().getCurrentPlayable();
        // With no current item the existing text is left as it is.
        if (null == playable) {
            return;
        }
        bindingView.tvTitle.setText(playable.getTitle());
        bindingView.tvAlbum.setText(String.format("专辑：%s", playable.getAlbumTitle()));
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Each show or hide gives triggerAction another two fetch attempts.
        retryCount = 0;
        if (visible && getParentFragment() instanceof MyFmFragment) {
            // Defaults to -1 when the argument is missing, and that value is passed on to
            // getPageName unchanged.
            int index = getArguments().getInt("pageIndex", -1);
            ((MyFmFragment) getParentFragment()).setSelectedPage(((MyFmFragment) getParentFragment()).getPageName(index));
        }
    }

    /**
     * onInit reads both arguments, so instances should come from here.
     */
    public static MyFmItemFragment newInstance(String channelId, int pageIndex) {
        MyFmItemFragment fragment = new MyFmItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }
}
