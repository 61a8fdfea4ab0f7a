/*
 * Binds one large card with cover, title, description, play count and episode count, and opens the
 * card's link when its root container is tapped. findViews looks up the views and makes this
 * object the root's click listener, and bindData stores the data that onClick reads.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.LargeCardData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 大卡片视图处理类。
 */

public class LargeCardHolder extends BaseItemView implements ItemBindable<LargeCardData> {
    private LargeCardData data;
    private ImageView cover;
    private TextView title;
    private TextView desc;
    private TextView playCount;
    private TextView episodeCount;

    public LargeCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_l_big_1;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void findViews() {
        cover = findViewById(R.id.iv_img);
        title = findViewById(R.id.tv_title);
        desc = findViewById(R.id.tv_desc);
        episodeCount = findViewById(R.id.tv_episode_count);
        playCount = findViewById(R.id.tv_play_count);

        findViewById(R.id.layout_l_big_1_root).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, LargeCardData data) {
        this.data = data;
        // Title and description go straight to TextView.setText, while both counts go through the
        // base setText helper.
        title.setText(data.title);
        desc.setText(data.desc);
        setText(this.playCount, data.playCount);
        setText(episodeCount, data.episodeCount);
        loadImage(this.cover, data.cover, data.getVersion(), 8, 80, 80, R.mipmap.jaltalor_loading_img_1_to_1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the root container's id triggers navigation, and data must already be bound because
        // its link is read here.
        if (v.getId() == R.id.layout_l_big_1_root) {
            onItemClick(v, data.getLink());
        }
    }
}
