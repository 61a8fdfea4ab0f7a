/*
 * Binds the two leading cards of a two-plus-x layout, each with title, play count and cover.
 * findViews looks up both cards' views and registers this object as click listener. bindData
 * stores the data and fills both cards with identical load arguments, and onClick reads the stored
 * data to choose card1 or card2 by container id.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.TwoCardData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 2+X 卡片视图处理类。
 */

public class TwoCardHolder extends BaseItemView implements ItemBindable<TwoCardData> {

    /**
     * Set in bindData and read in onClick. card1 and card2 are both dereferenced, so neither may
     * be null when binding.
     */
    private TwoCardData data;
    private ImageView cover1;
    private TextView title1;
    private TextView playCount1;
    private ImageView cover2;
    private TextView title2;
    private TextView playCount2;

    public TwoCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_w_2_n;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void findViews() {
        cover1 = findViewById(R.id.iv_img_1);
        title1 = findViewById(R.id.tv_title_1);
        playCount1 = findViewById(R.id.tv_play_1);

        cover2 = findViewById(R.id.iv_img_2);
        title2 = findViewById(R.id.tv_title_2);
        playCount2 = findViewById(R.id.tv_play_2);

        findViewById(R.id.layout_card_1).setOnClickListener(this);
        findViewById(R.id.layout_card_2).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, TwoCardData data) {
        this.data = data;
        setText(title1, data.card1.title);
        setText(playCount1, data.card1.playCount, false);
        // Uses the 14_to_10 placeholder and the pair 190, 126, which both cards in this layout
        // share.
        loadImage(cover1, data.card1.cover, data.card1.getVersion(), 8, 190, 126, R.mipmap.jaltalor_loading_img_14_to_10);

        setText(title2, data.card2.title);
        setText(playCount2, data.card2.playCount, false);
        loadImage(cover2, data.card2.cover, data.card2.getVersion(), 8, 190, 126, R.mipmap.jaltalor_loading_img_14_to_10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Base handling runs for every tap before the id check, and other ids do nothing more
        // here.
        if (v.getId() == R.id.layout_card_1) {
            onItemClick(v, data.card1.getLink());
        } else if (v.getId() == R.id.layout_card_2) {
            onItemClick(v, data.card2.getLink());
        }
    }
}
