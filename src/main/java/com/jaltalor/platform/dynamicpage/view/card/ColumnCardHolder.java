/*
 * Binds a two-card row of covers and titles and routes a tap on either card to that card's link.
 * findViews makes this object the click listener of both card containers, bindData keeps the data,
 * and onClick picks card1 or card2 by the clicked view's id.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.ColumnCardData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 2列窄 列表 卡片视图处理类
 */

public class ColumnCardHolder extends BaseItemView implements ItemBindable<ColumnCardData> {

    /**
     * Set in bindData and read in onClick, so bindData must run before either card is tapped.
     */
    private ColumnCardData data;
    private ImageView cover1;
    private TextView title1;
    private ImageView cover2;
    private TextView title2;

    public ColumnCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_rmd_column_2;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void findViews() {
        cover1 = findViewById(R.id.iv_img_1);
        title1 = findViewById(R.id.tv_title_1);
        cover2 = findViewById(R.id.iv_img_2);
        title2 = findViewById(R.id.tv_title_2);

        // Passing this as the listener sends taps on both containers to onClick below.
        findViewById(R.id.layout_card_1).setOnClickListener(this);
        findViewById(R.id.layout_card_2).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, ColumnCardData data) {
        this.data = data;
        setText(title1, data.card1.title);
        // Both covers get the same numeric arguments and placeholder, so the two cells load alike.
        loadImage(cover1, data.card1.cover, data.card1.getVersion(), 8, 158, 158, R.mipmap.jaltalor_loading_img_1_to_1);

        setText(title2, data.card2.title);
        loadImage(cover2, data.card2.cover, data.card2.getVersion(), 8, 158, 158, R.mipmap.jaltalor_loading_img_1_to_1);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every tap. The id check then adds navigation only for
        // the two card containers, and any other id gets only the base handling.
        super.onClick(v);
        if (v.getId() == R.id.layout_card_1) {
            onItemClick(v, data.card1.getLink());
        } else if (v.getId() == R.id.layout_card_2) {
            onItemClick(v, data.card2.getLink());
        }
    }

}
