/*
 * Lists a set of tracks as KnowledgeItemView rows under a play-all button and drives the shared
 * FxPlayerManager from them. A title tap or the button turns the tracks into a Playable playlist
 * and starts it at a row index, while detail taps go to onItemClick. The nested PlayStateBinder
 * decides whether the player's current playlist belongs to this card by comparing a tag with the
 * player's current url. It listens for track and play-state changes and calls resetItemsAndUpdate
 * on each one to re-highlight rows and relabel the button. Its listener is added on attach or
 * child add and removed on detach or child removal.
 */
package com.jaltalor.platform.dynamicpage.view.knowledge;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.http.bean.card.TrackListResult;
import com.jaltalor.platform.http.bean.card.TrackListResult.Track;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;

import java.util.List;

public class KnowledgeCardHolder extends BaseItemView implements SourceSortable, ItemClickListener.ChildClickListener, ItemBindable<TrackListResult> {
    private int sourceSort;
    private LinearLayout trackContainer;
    public TrackListResult trackList;
    public TextView playAllButton;
    public PlayStateBinder playStateBinder;

    public KnowledgeCardHolder(Context context) {
        super(context);
    }

    /**
     * Each track keeps its own id, title and play url. Artist and cover come from the list as a
     * whole, and duration, size and play count are set to zero.
     */
    private List<Playable> getPlaylistFromTracks() {
        return ListConverter.convert(new Converter<TrackListResult.Track, Playable>() {
            @Override
            public Playable convert(Track track) {
                final Playable playable = new Playable();
                playable.setId(track.getId());
                playable.setTitle(track.getTitle());
                playable.setDuration(0);
                playable.setSize(0);
                playable.setArtist(trackList.getAuthor());
                playable.setUrl(track.getPlayUrl());
                playable.setImgUrl(trackList.getCoverUrl());
                playable.setPlayCount(0L);
                return playable;
            }
        }, trackList.getTracks());
    }

    @Override
    public void initData() {
        // Constructing the binder both computes the match and adds its listener to the player, so
        // the holder starts listening here.
        playStateBinder = new PlayStateBinder(this, "", (byte) 7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_card_dynpage_know_card;
    }

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void onClick(View view) {
        if (view == playAllButton) {//全部播放
            FxPlayerManager player = FxPlayerManager.createInstance(getContext());
            // When the player already holds this card's playlist, the button only toggles pause
            // and resume. The negated result of togglePlay is passed on as the new playing state.
            if (playStateBinder.updateMatch()) {
                updatePlayButton(!player.togglePlay());
                return;
            }
            //列表开始播放
            playTrack(0);
            // Reached when this card was not the player's source: playTrack(0) has just loaded the
            // tracks from the first row, so the button shows the pause state.
            updatePlayButton(true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (playStateBinder != null) {
            PlayStateBinder.register(playStateBinder);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (playStateBinder != null) {
            playStateBinder.unregisterListener();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while listener is null keeps an attach that follows an earlier
        // registration from adding a second listener.
        if (playStateBinder != null && playStateBinder.listener == null) {
            PlayStateBinder.register(playStateBinder);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (playStateBinder != null) {
            playStateBinder.unregisterListener();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setSourceSort(int sourceSort) {
        this.sourceSort = sourceSort;
    }


    private boolean playTrack(int position) {
        FxPlayerManager player = FxPlayerManager.createInstance(getContext());
        PlayerExtra extra = new PlayerExtra(null, "", (byte) 7);
        // Skips reloading when the player's current url equals this card's tag, the requested
        // index is already current and it is playing, so tapping the playing row does not restart
        // it. In that case it returns false.
        if (extra.getTag().equals(FxPlayerManager.getCurrentUrl())
                && position == FxPlayerManager.getCurrentPosition()
                && player.isPlaying()) { //同一卡片、同一位置且正在播放
            Logger.log("KnowledgeCardView playMusic() position ", position);
            return false;
        }
        List<Playable> playableList = getPlaylistFromTracks();
        player.loadPlaylistWithExtra(playableList, extra);
        player.playAt(position);
        return true;
    }

    @Override
    public void findViews() {
        trackContainer = findViewById(R.id.layout_card_list);
        playAllButton = findViewById(R.id.tv_card_right);
        playAllButton.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, TrackListResult data) {
        trackList = data;

        // Old rows are dropped first so that rebinding does not stack rows. Each new row's loop
        // index is passed both to its bindData and to setItemClickListener.
        trackContainer.removeAllViews();
        int i = 0;
        for (Track track : data.getTracks()) {
            KnowledgeItemView knowledgeView = new KnowledgeItemView(getContext());
            knowledgeView.bindData(i, track);
            knowledgeView.setItemClickListener(this, i);
            // All rows share the binder's single provider, so one updateMatch changes the
            // highlighting for every row.
            knowledgeView.setPlayingItem(PlayStateBinder.providerOf(playStateBinder));
            knowledgeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            trackContainer.addView(knowledgeView);
            i++;
        }
    }

    /**
     * 刷新所有item选择状态
     *
     * @param isPlaying 是否正在播放
     */
    public void resetItemsAndUpdate(final boolean isPlaying) {
        LinearLayout container = trackContainer;
        int count = container.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = container.getChildAt(index);
            if (child instanceof KnowledgeItemView) {
                KnowledgeItemView itemView = (KnowledgeItemView) child;
                itemView.refreshSelection();
            }
        }
        updatePlayButton(isPlaying);
    }

    /**
     * 更新右侧播放按钮
     *
     * @param isPlaying 是否正在播放
     */
    public void updatePlayButton(final boolean isPlaying) {
        // A card that is not the player's source always shows the play state, whatever isPlaying
        // says. For example, onPlayStateChanged(true) while matched is false still shows 全部播放.
        if (!playStateBinder.isMatched()) {
            playAllButton.setBackgroundResource(R.drawable.jaltalor_btn_card_play_nor);
            playAllButton.setText("全部播放");
            return;
        }
        if (isPlaying) {
            playAllButton.setBackgroundResource(R.drawable.jaltalor_btn_card_pause_nor);
            playAllButton.setText("全部暂停");
        } else {
            playAllButton.setBackgroundResource(R.drawable.jaltalor_btn_card_play_nor);
            playAllButton.setText("全部播放");
        }
    }

    @Override
    public void onChildClick(View parent, int position) {
        // A title tap plays from the row's position. A detail tap expects the view to carry a
        // ParamsBuilder tag under jaltalor_dynpage_click_item, and a tag of any other type fails
        // the cast.
        if (parent.getId() == R.id.tv_title) {//播放
            playFrom(position);
        } else if (parent.getId() == R.id.tv_go_detail) {//详情
            Object object = parent.getTag(R.id.jaltalor_dynpage_click_item);
            onItemClick(parent, (ParamsBuilder) object);
        }
    }

    public void playFrom(int position) {
        playTrack(position);
        // Rows are refreshed as playing even when playTrack skipped the reload, since that case
        // means the row was already playing.
        resetItemsAndUpdate(true);
    }

    public interface PlayableIdProvider {
        String getPlayableId();
    }

    public static class PlayStateBinder {
        private final KnowledgeCardHolder owner;
        private PlayableIdProvider provider;
        private PlayerListenerAdapter listener;
        private final String tag;
        /**
         * True when the player's current url equals tag. It is written only by updateMatch and
         * read by updatePlayButton and the provider.
         */
        private boolean matched = false;//是否在当前卡片播放

        public PlayStateBinder(KnowledgeCardHolder owner, String contentId, byte type) {
            this.owner = owner;
            this.tag = PlayerExtra.getTag(contentId, type);
            updateMatch();
            registerListener();
        }

        public static PlayableIdProvider providerOf(PlayStateBinder binder) {
            return binder.getProvider();
        }

        public static KnowledgeCardHolder ownerOf(PlayStateBinder binder) {
            return binder.owner;
        }

        public static boolean matchedOf(PlayStateBinder binder) {
            return binder.matched;
        }

        private PlayableIdProvider getProvider() {
            if (provider == null) {
                provider = new PlayableIdProvider() {
                    @Override
                    public String getPlayableId() {
                        // Returns the player's current playable id only while this card is
                        // matched, so rows of an unmatched card never highlight.
                        return matchedOf(PlayStateBinder.this) ?
                                FxPlayerManager.getCurrentPlayableId() : null;
                    }
                };
            }
            return provider;
        }

        public static void register(PlayStateBinder ins) {
            ins.registerListener();
        }

        private void registerListener() {
            // Creates the callback only when none is held, so the constructor and register reuse
            // one listener until unregisterListener clears it.
            if (listener == null) {
                //监听 播放状态回调
                listener = new PlayerListenerAdapter(new PlayerListenerAdapter.PlayerCallback() {
                    @Override
                    public void onTrackChanged() {
                        // The match is recomputed before refreshing because a track change can
                        // come with a different playlist; rows and button are then shown as
                        // playing.
                        updateMatch();
                        PlayStateBinder.ownerOf(PlayStateBinder.this).resetItemsAndUpdate(true);
                    }

                    @Override
                    public void onPlayStateChanged(boolean isPlaying) {
                        PlayStateBinder.ownerOf(PlayStateBinder.this).resetItemsAndUpdate(isPlaying);
                    }
                });
            }
            FxPlayerManager.createInstance(AppContextHolder.getAppContext()).addListener(listener);
        }

        public boolean updateMatch() {
            matched = tag.equals(FxPlayerManager.getCurrentUrl());
            return matched;
        }

        public void unregisterListener() {
            if (listener != null) {
                FxPlayerManager.createInstance(AppContextHolder.getAppContext()).removeListener(listener);
                // Clearing the field lets the null check in onAttachedToWindow register again, and
                // makes a second unregister do nothing.
                listener = null;
            }
        }

        public boolean isMatched() {
            return matched;
        }
    }
}
