/*
 * Shows three entry rows and maps a tap on each one to an onItemClick call with its own fixed
 * ParamsBuilder code. setListeners registers this view on the rows, and onClick tells them apart
 * by view id. sourceSort is only stored and returned for SourceSortable ordering.
 */
package com.jaltalor.platform.dynamicpage.view.feature;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

/**
 * The user's entries of a header: all categories, bought albums and subjects.
 */
public class FeatureGridView extends BaseItemView implements SourceSortable {
    private int sourceSort;

    public FeatureGridView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_feature_grid;
    }

    @Override
    public void setListeners() {
        // These three ids must match the branches in onClick; a row registered here without a
        // branch there would take taps and do nothing.
        findViewById(R.id.layout_like).setOnClickListener(this);
        findViewById(R.id.layout_bought).setOnClickListener(this);
        findViewById(R.id.layout_recent_play).setOnClickListener(this);
    }

    public void refresh() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_like) {
            onItemClick(v, new ParamsBuilder(3074, null, null));
        } else if (v.getId() == R.id.layout_bought) {
            onItemClick(v, new ParamsBuilder(3075, null, null));
        } else if (v.getId() == R.id.layout_recent_play) {
            onItemClick(v, new ParamsBuilder(3076, null, null));
        }
    }

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void setSourceSort(int sort) {
        sourceSort = sort;
    }
}
