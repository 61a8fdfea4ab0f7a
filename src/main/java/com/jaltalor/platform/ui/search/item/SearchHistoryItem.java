/*
 * Row view for one search history entry. findViews finds the title and delete icon, and bindData
 * shows the entry text. A tap on the delete icon is reported to the listener given by
 * setItemClickListener, together with the position stored there.
 */
package com.jaltalor.platform.ui.search.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

/**
 * 搜索历史item
 */
public class SearchHistoryItem extends BaseItemView implements ItemClickListener, ItemBindable<String> {

    private ImageView deleteView;
    private TextView titleView;
    private int position;
    /**
     * Set together with the position by setItemClickListener. A click before that call, or after a
     * null listener was set, is ignored.
     */
    private ChildClickListener clickListener;

    public SearchHistoryItem(Context context) {
        super(context);
    }

    @Override
    public void setListeners() {
        deleteView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_search_history;
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon is wired in setListeners; this comparison keeps any other view from
        // reporting a click.
        if (deleteView == v) {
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
        deleteView = (ImageView) findViewById(R.id.iv_delete);
    }

    @Override
    public void bindData(int position, String albumSort) {
        this.titleView.setText(albumSort);
    }

    @Override
    public void setItemClickListener(ChildClickListener childClickListener, int position) {
        this.clickListener = childClickListener;
        this.position = position;
    }
}
