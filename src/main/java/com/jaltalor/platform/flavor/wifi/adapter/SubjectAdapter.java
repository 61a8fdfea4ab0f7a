/*
 * Subject adapter that builds every row as a SubjectAudioItem, passing each one the
 * TrackPlayHandler from the constructor so that row play buttons reach it.
 */
package com.jaltalor.platform.flavor.wifi.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.flavor.wifi.adapter.item.SubjectAudioItem;
import com.jaltalor.platform.flavor.wifi.ui.adapter.TrackPlayHandler;
import com.jaltalor.platform.ui.adapter.BaseSubjectAdapter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;

public class SubjectAdapter extends BaseSubjectAdapter {
    private TrackPlayHandler source;

    public SubjectAdapter(Context context, TrackPlayHandler source) {
        super(context);
        this.source = source;
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {
            // The view type is ignored: every type gets the same row view.
            @Override
            public View createView(int vType) {
                return new SubjectAudioItem(context, source);
            }
        };
    }
}
