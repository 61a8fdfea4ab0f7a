/*
 * Inflates the shared divider layout and binds no data. It stores a sort key that stays 0 until
 * setSourceSort is called, so it can be ordered among other sortable parts.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;

/**
 * The top of a list-mode channel page.
 */
public class HeaderView extends BaseItemView implements SourceSortable {
    private int sourceSort;

    public HeaderView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_divider;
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
