/*
 * Binds a small card with a title, description and cover, and forwards a tap on its root container
 * to the card's link. findViews registers this object as that root's listener, and bindData stores
 * the data that onClick reads.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.SmallCardData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * 小卡片视图处理类。
 */

public class SmallCardHolder extends BaseItemView implements ItemBindable<SmallCardData> {

    private SmallCardData data;
    private ImageView cover;
    private TextView title;
    private TextView desc;

    public SmallCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_l_small_1;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void findViews() {
        cover = findViewById(R.id.iv_img);
        title = findViewById(R.id.tv_title);
        desc = findViewById(R.id.tv_desc);

        // The root is found by layout_l_big_1_root, the same id LargeCardHolder uses, so this
        // layout must define a view with that id too.
        findViewById(R.id.layout_l_big_1_root).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, SmallCardData data) {
        this.data = data;
        setText(title, data.title);
        setText(desc, data.desc);
        loadImage(cover, data.cover, data.getVersion(), 8, 60, 60, R.mipmap.jaltalor_loading_img_1_to_1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_l_big_1_root) {
            // The link is read from the stored data, so bindData must have run before the tap.
            onItemClick(v, data.getLink());
        }
    }

}
