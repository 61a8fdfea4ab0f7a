/*
 * Card showing two recommended items side by side, each with an image and a title. bindData keeps
 * the data and fills both halves. findViews makes this view the click listener of both card
 * layouts, and onClick picks the first or second item by the clicked layout's id and passes its
 * click data to the inherited onItemClick.
 */
package com.jaltalor.platform.dynamicpage.view.recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.recommend.RecommendDoubleData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * function：双列推荐
 */
public class RecommendDoubleCard extends BaseItemView implements ItemBindable<RecommendDoubleData> {

    /**
     * Set by bindData and read by onClick, so a click reports the items of the latest bind.
     */
    private RecommendDoubleData data;
    private ImageView imageView1;
    private TextView titleView1;
    private ImageView imageView2;
    private TextView titleView2;

    public RecommendDoubleCard(Context context) {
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
    public void onClick(View v) {
        // The inherited handling runs first for every click. The item click is then sent only for
        // the two card layouts.
        super.onClick(v);
        if (v.getId() == R.id.layout_card_1) onItemClick(v, data.first.getClickData());
        else if (v.getId() == R.id.layout_card_2) onItemClick(v, data.second.getClickData());
    }

    @Override
    public void findViews() {
        imageView1 = findViewById(R.id.iv_img_1);
        titleView1 = findViewById(R.id.tv_title_1);
        imageView2 = findViewById(R.id.iv_img_2);
        titleView2 = findViewById(R.id.tv_title_2);

        findViewById(R.id.layout_card_1).setOnClickListener(this);
        findViewById(R.id.layout_card_2).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, RecommendDoubleData data) {
        this.data = data;
        setText(titleView1, data.first.title);
        loadImage(imageView1, data.first.imageUrl, data.first.getImageFlag(), 8, 158, 158, R.mipmap.jaltalor_loading_img_1_to_1);
        setText(titleView2, data.second.title);
        loadImage(imageView2, data.second.imageUrl, data.second.getImageFlag(), 8, 158, 158, R.mipmap.jaltalor_loading_img_1_to_1);
    }
}
