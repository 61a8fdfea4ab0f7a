/*
 * Binds a three-card group that mirrors OneTwoCardHolder. Cards 1 and 2 share one set of load
 * arguments, while card3 gets the 336, 112 pair and the 2_to_1 placeholder. Each card shows a
 * title, play count and cover, and all three containers use this object as click listener. onClick
 * maps the clicked container's id to the matching card and forwards its link from the data saved
 * by bindData.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.TwoOneCardData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 2+1小卡片组合视图处理类。
 */

public class TwoOneCardHolder extends BaseItemView implements ItemBindable<TwoOneCardData> {

    /**
     * Saved by bindData for onClick, and card1 to card3 must all be non-null when binding.
     */
    private TwoOneCardData data;
    private ImageView cover1;
    private TextView title1;
    private TextView playCount1;

    private ImageView cover2;
    private TextView title2;
    private TextView playCount2;

    private ImageView cover3;
    private TextView title3;
    private TextView playCount3;

    public TwoOneCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_w_2_1;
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

        cover3 = findViewById(R.id.iv_img_3);
        title3 = findViewById(R.id.tv_title_3);
        playCount3 = findViewById(R.id.tv_play_3);

        // Registering this object on each container routes every card tap to onClick, where the id
        // decides whose link is used.
        findViewById(R.id.layout_card_1).setOnClickListener(this);
        findViewById(R.id.layout_card_2).setOnClickListener(this);
        findViewById(R.id.layout_card_3).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, TwoOneCardData data) {
        this.data = data;
        setText(title1, data.card1.title);
        setText(playCount1, data.card1.playCount, false);
        loadImage(cover1, data.card1.cover, data.card1.getVersion(), 8, 166, 83, R.mipmap.jaltalor_loading_img_1_to_1);

        setText(title2, data.card2.title);
        setText(playCount2, data.card2.playCount, false);
        loadImage(cover2, data.card2.cover, data.card2.getVersion(), 8, 166, 83, R.mipmap.jaltalor_loading_img_1_to_1);

        setText(title3, data.card3.title);
        setText(playCount3, data.card3.playCount, false);
        // card3 gets the same numeric arguments and placeholder that OneTwoCardHolder gives its
        // card1.
        loadImage(cover3, data.card3.cover, data.card3.getVersion(), 8, 336, 112, R.mipmap.jaltalor_loading_img_2_to_1);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first on every tap, and an id outside the three containers gets no
        // navigation.
        super.onClick(v);
        if (v.getId() == R.id.layout_card_1) {
            onItemClick(v, data.card1.getLink());
        } else if (v.getId() == R.id.layout_card_2) {
            onItemClick(v, data.card2.getLink());
        } else if (v.getId() == R.id.layout_card_3) {
            onItemClick(v, data.card3.getLink());
        }
    }
}
