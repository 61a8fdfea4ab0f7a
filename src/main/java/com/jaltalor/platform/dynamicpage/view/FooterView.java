/*
 * Inflates the shared divider layout and binds nothing, so the row shows that layout as it is.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;

import com.jaltalor.platform.R;

/**
 * A fixed row of a dynamic page.
 */
public class FooterView extends BaseItemView {

    public FooterView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_divider;
    }
}
