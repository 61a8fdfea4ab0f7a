/*
 * Track row for search results that reuses TrackItemHolder with its own layout and leaves
 * playing-state updates empty, so these rows never mark the track being played.
 */
package com.jaltalor.platform.ui.search.item;

import android.content.Context;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.track.TrackItemHolder;

/**
 * 节目
 */
public class TrackSearchItem extends TrackItemHolder {

    public TrackSearchItem(Context context) {
        super(context);
    }

    @Override
    public void updatePlayingState(int position, String id) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_track_search;
    }

}
