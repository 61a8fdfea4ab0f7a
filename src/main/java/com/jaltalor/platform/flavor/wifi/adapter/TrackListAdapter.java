/*
 * Extends the shared track list adapter so that every row is a TrackItem tied to the given
 * TrackPlayHandler; the album id goes to the base class.
 */
package com.jaltalor.platform.flavor.wifi.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.flavor.wifi.adapter.item.TrackItem;
import com.jaltalor.platform.flavor.wifi.ui.adapter.TrackPlayHandler;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;

/**
 * 专辑音频列表的适配器
 */
public class TrackListAdapter extends com.jaltalor.platform.ui.adapter.TrackListAdapter {
    /**
     * Public and read when each row view is created, so a change only reaches rows created
     * afterwards.
     */
    public TrackPlayHandler source;

    public TrackListAdapter(Context context, String albumId, TrackPlayHandler source) {
        super(context, albumId);
        this.source = source;
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {
            // The view type is ignored: every type gets the same TrackItem.
            @Override
            public View createView(int vType) {
                return new TrackItem<>(context, source);
            }
        };
    }
}
