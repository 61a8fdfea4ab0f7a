/*
 * Inflates the title layout but fills in no text. It stores a sort key that stays 0 until
 * setSourceSort is called.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;

/**
 * The title above the header's player section.
 */
public class TitleItemView extends BaseItemView implements SourceSortable {
    private int sourceSort;

    public TitleItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_title;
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
