/*
 * Section header row in search results. bindData shows the MoreItem title, and a tap on the "more"
 * view goes to the child-click listener with the position stored by setItemClickListener.
 */
package com.jaltalor.platform.ui.search.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.adapter.item.search.MoreItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

/**
 * 搜索标题
 */
public class SearchTitleItem extends BaseItemView implements ItemClickListener, ItemBindable<MoreItem> {

    private TextView titleView;
    private int position;
    private ChildClickListener clickListener;

    public SearchTitleItem(Context context) {
        super(context);
    }

    @Override
    public void setListeners() {
        // The "more" view is looked up by id here rather than kept in a field, and onClick matches
        // it by the same id.
        findViewById(R.id.tv_more).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_search_title;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more) {
            if (clickListener != null) {
                clickListener.onChildClick(v, position);
            }
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void findViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, MoreItem bData) {
        // Only the MoreItem's title is shown; the position parameter is not stored.
        this.titleView.setText(bData.title);
    }

    @Override
    public void setItemClickListener(ChildClickListener childClickListener, int position) {
        this.clickListener = childClickListener;
        this.position = position;
    }
}
