/*
 * Shows a title entity's text in the title layout's tv_title view: findViews finds the view once
 * during construction, and every bind overwrites its text.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.entity.title.TitleEntity;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * A section title.
 */
public class TitleView extends BaseItemView implements ItemBindable<TitleEntity> {
    private TextView titleView;

    public TitleView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_title;
    }

    @Override
    public void findViews() {
        // Runs from the base constructor, so titleView is set before any bindData call.
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, TitleEntity data) {
        titleView.setText(data.title);
    }
}
