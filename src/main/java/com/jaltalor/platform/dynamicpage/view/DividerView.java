/*
 * Sizes a divider row from its entity's dp height, and carries a sort key of its own that is kept
 * apart from the entity's key.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.entity.DividerEntity;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.utils.DensityUtil;

/**
 * A band between two header sections.
 */
public class DividerView extends BaseItemView implements SourceSortable, ItemBindable<DividerEntity> {
    /**
     * Defaults to 0 and is not copied from the bound DividerEntity.
     */
    private int sourceSort;

    public DividerView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_divider;
    }

    @Override
    public void bindData(int position, DividerEntity data) {
        // Width matches the parent and height is the entity's dp value in pixels, with fresh
        // params on each bind so a recycled view takes the new height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(data.height)));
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
