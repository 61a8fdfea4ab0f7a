/*
 * A bottom dialog listing the player's current playlist, built entirely in the constructor:
 * configureWindow inflates the layout, sizes the window and calls setupPlaylist, which fills a
 * PlaylistAdapter from the FxPlayerManager playlist and connects paged loading. The player's
 * playlist is what the list shows: page loads, queue-size changes and refreshList clear the
 * adapter and copy that playlist back in, while track and play-state changes only redraw it. A
 * player listener is registered on each show and removed on each dismiss. The dialog also serves
 * as the OrderItem for item views, and the sort button reverses both the shown list and the
 * player's queue.
 */
package com.jaltalor.platform.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.download.DownloadManager;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaylistLoader;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.view.item.PlaylistItemView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.item.DownloadedItem;
import com.jaltalor.platform.utils.item.OrderItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Target: 选集列表Dialog
 */
public class MusicPlayerListDialog extends Dialog implements OrderItem {
    /**
     * Set in setupPlaylist and used by the methods that read the queue, so it is non-null from the
     * end of the constructor onward.
     */
    private FxPlayerManager localPlayer;
    private XRecyclerView playlistView;
    private PlaylistAdapter adapter;
    private TextView sortButton;
    private PlayerListener playerListener;
    /**
     * Display order of the list. It is flipped by the sort button and exposed to item views
     * through isDescending().
     */
    private boolean reversed = false;

    public MusicPlayerListDialog(@NonNull Context context) {
        super(context, R.style.jaltalor_bottom_dialog);
        configureWindow(context);
    }

    /**
     * Feeds playlist items to the dialog's list, picking a locked or normal item view by each
     * item's type and serving as the downloaded-state source for every view it creates.
     */
    public static class PlaylistAdapter extends BaseAdapter2<Playable> implements DownloadedItem {
        public final int normalViewType = 1;
        public final int lockedViewType = 2;
        private Map<String, Boolean> lockStates = new HashMap<>();
        private final MusicPlayerListDialog owner;

        public PlaylistAdapter(android.content.Context context, MusicPlayerListDialog owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public boolean isDownloaded(String albumId, String trackId) {
            // Linear scan over the downloaded tracks that DownloadManager returns for the album
            // id, which is converted with DensityUtil.toInt; returns true on the first track whose
            // id equals trackId.
            for (DownloadedTrack track : DownloadManager.getInstance().getAlbums(DensityUtil.toInt(albumId))) {
                if (track.getId().equals(trackId)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            Playable item = getItem(position);
            // 4097 类型的条目显示锁图标
            if (item.getType() == 4097) {
                return lockedViewType;
            } else {
                return normalViewType;
            }
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    PlaylistItemView itemView;
                    if(viewType == lockedViewType) {
                        itemView = new LockedItemView(PlaylistAdapter.this.context);
                    } else {
                        itemView = new PlaylistItemView(PlaylistAdapter.this.context);
                    }
                    // Item views read playback through static FxPlayerManager calls: isCycleMode
                    // reports whether it is playing and getCurrentIndex reports the current
                    // position, so each redraw sees live state.
                    itemView.setPlayingItem(new PlaybackState() {
                        @Override
                        public boolean isCycleMode() {
                            return FxPlayerManager.isPlaying();
                        }

                        @Override
                        public int getCurrentIndex() {
                            return FxPlayerManager.getCurrentPosition();
                        }
                    });
                    itemView.setDownloadedItem(PlaylistAdapter.this);
                    itemView.setMusicAdapter(PlaylistAdapter.this);
                    // The dialog serves as the OrderItem, so items can read isDescending() and
                    // getTotalCount().
                    itemView.setOrderItem(owner);
                    return itemView;
                }
            };
        }

        public class LockedItemView extends PlaylistItemView {
            public LockedItemView(Context context) {
                super(context);
            }

            @Override
            public void updateView() {
                // Runs the base binding first, then forces the lock icon visible on top of it.
                super.updateView();
                findViewById(R.id.iv_lock).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the adapter from the player's playlist; the adapter already exists once the
     * constructor has run.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(localPlayer.getPlaylist());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Content View
     */
    private void configureWindow(Context context) {
        //手动加载子布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.jaltalor_dialog_music_player_list, null, false);
        // The list view is looked up on the inflated view before setContentView, so setupPlaylist
        // can configure it later in this same method.
        playlistView = contentView.findViewById(R.id.recyclerView);
        setContentView(contentView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.jaltalorLoginDialogActivityAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //可以获取 window 的 params : 宽 & 高 & gravity Or 添加flag
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 0.618 of the screen height, as computed by DensityUtil.ratioOfScreenHeight.
        layoutParams.height = DensityUtil.ratioOfScreenHeight(getContext(), 0.618f);
        window.setAttributes(layoutParams);

        //设置window的背景透明
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // Must run after setContentView, because setupPlaylist finds the count label through the
        // dialog's findViewById.
        setupPlaylist();

        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final Drawable reverseIcon = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_daoxu);
        final Drawable forwardIcon = DensityUtil.getDrawable(R.mipmap.jaltalor_album_detail_btn_shunxu);
        sortButton = contentView.findViewById(R.id.tv_list_sort);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text and icon are chosen from the value before it flips, so they describe the
                // new order: going from forward to reversed shows 倒序 with the reverse icon.
                sortButton.setText(reversed ? "正序" : "倒序");
                sortButton.setCompoundDrawables(reversed ? forwardIcon : reverseIcon, null, null, null);
                reversed = !reversed;
                // Reverses the list returned by getData in place, and that same list is then
                // handed to playPlaylist.
                Collections.reverse(adapter.getData());
                adapter.notifyDataSetChanged();
                // Mirrors the current position into the reversed list so the same track stays
                // current: with 10 items and position 2, the index is 10 - 2 - 1 = 7.
                int backupPlayingIndex = adapter.getData().size() - FxPlayerManager.getCurrentPosition() - 1;
                playPlaylist(adapter.getData(), backupPlayingIndex);
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Logger.log("MusicPlayerListDialog", "setOnDismissListener onShow()...");
                // Registering here and removing in the dismiss listener keeps one registration for
                // each time the dialog is visible; the list is then synced to the current
                // position.
                localPlayer.addListener(playerListener);
                onSelectChanged(FxPlayerManager.getCurrentPosition());
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                localPlayer.removeListener(playerListener);
                Logger.log("MusicPlayerListDialog", "setOnDismissListener onDismiss()...");
            }
        });
    }

    /**
     * 载入列表并从指定位置播放
     */
    public void playPlaylist(List<Playable> list, int startIndex) {
        FxPlayerManager mediaPlayerManager = FxPlayerManager.createInstance(getContext());
        // The playing state is read before the new playlist is loaded and passed to playAtWithFlag
        // with the start index.
        boolean mode = mediaPlayerManager.checkPlaying();
        mediaPlayerManager.loadPlaylist(list);
        mediaPlayerManager.playAtWithFlag(startIndex, mode);
    }

    /**
     * 同步选中项并滚动到该位置
     */
    public void onSelectChanged(int index) {
        if (adapter == null) return;

        // 如果播放队列改变, 同步Dialog里面的数据
        if (adapter.getItemCount() != localPlayer.getQueueCount()) {
            // Only a count mismatch reaches this reload; a queue of the same size but different
            // items keeps the adapter's old items.
            Logger.log("notifySelectChange() playlist change...", index, adapter.getItemCount());
            adapter.clear();
            adapter.addAll(localPlayer.getPlaylist());
        }
        // 刷新播放item的View
        adapter.notifyDataSetChanged();

        playlistView.scrollToPosition(index + 1);
    }

    /**
     * 进行播放列表设置
     */
    private void setupPlaylist() {
        localPlayer = FxPlayerManager.createInstance(getContext());
        // Track and play-state changes only redraw the list, since item views read playing state
        // live; the list contents are not reloaded here.
        playerListener = new PlayerListenerAdapter(new PlayerListenerAdapter.PlayerCallback() {
            @Override
            public void onTrackChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPlayStateChanged(boolean state) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter = new PlaylistAdapter(getContext(), this);
        //初次的Playlist
        List<Playable> playlist = localPlayer.getPlaylist();
        adapter.addAll(playlist);

        final PlaylistLoader loader = localPlayer.getPlaylistLoader();
        if (loader != null) {
            // After each page arrives, the adapter is rebuilt from the player's full playlist
            // rather than appending the page. The pull and load-more controls are turned off once
            // the loader has no page left in that direction.
            loader.setCallback(new PlaylistLoader.PageCallback() {
                @Override
                public void onLoadSuccess(int page, List<Playable> loaded) {
                    playlistView.loadMoreComplete();
                    if (!loader.hasPreviousPage()) {
                        playlistView.setPullRefreshEnabled(false);
                    }
                    if (!loader.hasNextPage()) {
                        playlistView.loadMoreEnd();
                    }
                    List<Playable> playlist = localPlayer.getPlaylist();
                    adapter.clear();
                    adapter.addAll(playlist);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onLoadFailure() {
                    playlistView.loadMoreComplete();
                }
            });
        }

        playlistView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both gestures are enabled only when a loader exists and has a page in that direction;
        // the loading listener below calls loader directly.
        playlistView.setPullRefreshEnabled(loader != null && loader.hasPreviousPage());
        playlistView.setLoadingMoreEnabled(loader != null && loader.hasNextPage());

        playlistView.setAdapter(adapter);
        playlistView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loader.loadPreviousPage();
            }

            @Override
            public void onLoadMore() {
                loader.loadNextPage();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Playable>() {
            @Override
            public void onItemClick(int index, View view, Playable item) {
                // The click index is the adapter position, which matches the player's queue
                // because the sort button reloads the player with the same reversed list.
                localPlayer.playAt(index);
            }
        });

        TextView trackCountTextView = findViewById(R.id.tv_episode_count);
        // Shows the larger of the loader's total and the queue size: a loader reporting 120 with
        // 40 queued shows 共120首, and without a loader the queue size is used.
        int count = loader == null ? 0 : loader.getTotalCount();
        count = Math.max(count, localPlayer.getQueueCount());
        trackCountTextView.setText(String.format("（共%d首）", count));
    }

    @Override
    public int getTotalCount() {
        // Counts the player's current playlist, not the loader total, and gives 0 when the player
        // has no playlist.
        return localPlayer.getPlaylist() == null ? 0 : localPlayer.getPlaylist().size();
    }

    @Override
    public boolean isDescending() {
        return reversed;
    }

    /**
     * Passed to each item view so it can ask whether playback is running and which position is
     * current.
     */
    public interface PlaybackState {
        boolean isCycleMode();

        int getCurrentIndex();
    }
}
