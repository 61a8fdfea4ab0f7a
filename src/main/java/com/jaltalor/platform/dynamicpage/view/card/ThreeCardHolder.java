/*
 * Shows three cover-and-title tiles in one row, each filled from the first, second or third entry
 * of a ThreeCardInfo. findViews caches the nine child views and makes this view the click listener
 * of the three tile layouts. bindData keeps the item in data and fills the tiles. onClick then
 * maps the tapped layout back to the same entry and hands that entry's click parameters to
 * onItemClick.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.ThreeCardInfo;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 图文三栏卡片
 */
public class ThreeCardHolder extends BaseItemView implements ItemBindable<ThreeCardInfo> {
    private ImageView cover1, cover2, cover3;
    private TextView title1, title2, title3;
    private TextView playCount1, playCount2, playCount3;
    /**
     * Item from the most recent bindData; onClick reads its entries to pick the click parameters,
     * so it must be set before a tile can be tapped.
     */
    private ThreeCardInfo data;

    public ThreeCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_w_3_n;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Layout ids map one-to-one to entries: layout_card_1 to first, layout_card_2 to second,
        // layout_card_3 to third. Any other id gets only the base handling above.
        if (v.getId() == R.id.layout_card_1) {
            onItemClick(v, data.first.getClickParams());
        } else if (v.getId() == R.id.layout_card_2) {
            onItemClick(v, data.second.getClickParams());
        } else if (v.getId() == R.id.layout_card_3) {
            onItemClick(v, data.third.getClickParams());
        }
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

        findViewById(R.id.layout_card_1).setOnClickListener(this);
        findViewById(R.id.layout_card_2).setOnClickListener(this);
        findViewById(R.id.layout_card_3).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, ThreeCardInfo item) {
        // All three entries are read without null checks, so the item must carry first, second and
        // third.
        data = item;

        setText(title1, item.first.title);
        setText(playCount1, item.first.playCount, false);
        loadImage(cover1, item.first.imgUrl, item.first.getImageType(), 8, 108, 108, R.mipmap.jaltalor_loading_img_1_to_1);

        setText(title2, item.second.title);
        setText(playCount2, item.second.playCount, false);
        loadImage(cover2, item.second.imgUrl, item.second.getImageType(), 8, 108, 108, R.mipmap.jaltalor_loading_img_1_to_1);

        setText(title3, item.third.title);
        setText(playCount3, item.third.playCount, false);
        loadImage(cover3, item.third.imgUrl, item.third.getImageType(), 8, 108, 108, R.mipmap.jaltalor_loading_img_1_to_1);
    }

    @Override
    public void initData() {

    }
}
