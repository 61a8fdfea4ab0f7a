/*
 * Sizes a blank list row to the space item's height: bindData converts the dp height to pixels and
 * sets full-width list layout params, replacing any params the view had.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.SpaceItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.utils.DensityUtil;

/**
 * Blank space between the rows of a list.
 */
public class SpaceItemView extends BaseItemView implements ItemBindable<SpaceItem> {

    public SpaceItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_divider;
    }

    @Override
    public void bindData(int position, SpaceItem data) {
        // New params are created on each bind, so a recycled view takes the new item's height
        // rather than the last one's.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(data.height)));
    }
}
