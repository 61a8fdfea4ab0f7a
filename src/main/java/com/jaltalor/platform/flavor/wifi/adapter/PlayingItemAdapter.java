/*
 * Recommendation adapter whose rows are SearchTrackItem views. onPlayingItemChanged stores the
 * latest PlayingItem, and onBindItemView hands it to each SearchTrackItem as the row is bound,
 * where it is compared with the row's own track id. The TrackPlayHandler given to the constructor
 * is passed to every row for its play button.
 */
package com.jaltalor.platform.flavor.wifi.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaltalor.platform.flavor.wifi.adapter.item.SearchTrackItem;
import com.jaltalor.platform.flavor.wifi.ui.adapter.TrackPlayHandler;
import com.jaltalor.platform.ui.adapter.RecommendAdapter;
import com.jaltalor.platform.utils.playing.PlayingItem;
import com.jaltalor.platform.util.playing.PlayingItemListener;

/**
 * 把当前播放条目传给搜索音频条目的适配器
 */
public class PlayingItemAdapter extends RecommendAdapter implements PlayingItemListener {
    private PlayingItem playingItem;
    private TrackPlayHandler source;

    public PlayingItemAdapter(Context context, TrackPlayHandler source) {
        super(context);
        this.source = source;
    }

    @Override
    public void onPlayingItemChanged(PlayingItem playingItem) {
        // Only stores the value and redraws nothing, so a row shows the new state the next time it
        // is bound.
        this.playingItem = playingItem;
    }

    @Override
    public void onBindItemView(View view) {
        // Views of other types are left unchanged.
        if (view instanceof SearchTrackItem) {
            ((SearchTrackItem) view).setPlayingItem(playingItem);
        }
    }

    @NonNull
    @Override
    public View createItemView() {
        return new SearchTrackItem(context, source);
    }
}
