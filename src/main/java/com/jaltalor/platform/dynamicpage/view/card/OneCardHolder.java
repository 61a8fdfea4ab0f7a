/*
 * Binds the single card of a one-plus-n layout: title, play count and cover from card1. A tap on
 * its container is forwarded to card1's link, using the data that bindData stored.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.OneCardData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 单卡片视图处理类，1+n 样式中的单卡片。
 */

public class OneCardHolder extends BaseItemView implements ItemBindable<OneCardData> {

    private OneCardData data;
    private ImageView cover;
    private TextView title;
    private TextView playCount;

    public OneCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_w_1_n;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void findViews() {
        cover = findViewById(R.id.iv_img_1);
        title = findViewById(R.id.tv_title_1);
        playCount = findViewById(R.id.tv_play_1);

        findViewById(R.id.layout_card_1).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, OneCardData data) {
        this.data = data;
        setText(title, data.card1.title);
        // The play count uses the three-argument setText overload with false, while the title uses
        // the two-argument one.
        setText(playCount, data.card1.playCount, false);
        loadImage(cover, data.card1.cover, data.card1.getVersion(), 8, 336, 168, R.mipmap.jaltalor_loading_img_2_to_1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only layout_card_1 is handled, and card1 is read here, so bindData must have run first.
        if (v.getId() == R.id.layout_card_1) {
            onItemClick(v, data.card1.getLink());
        }
    }

}
