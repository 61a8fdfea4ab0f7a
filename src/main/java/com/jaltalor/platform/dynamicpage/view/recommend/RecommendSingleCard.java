/*
 * Card showing one recommended item as a wide image with a title. bindData stores the data and
 * fills both views. A tap on the image, the only view findViews gives this click listener, passes
 * the item's click data to the inherited onItemClick.
 */
package com.jaltalor.platform.dynamicpage.view.recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.recommend.RecommendSingleData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * function：单列推荐
 */
public class RecommendSingleCard extends BaseItemView implements ItemBindable<RecommendSingleData> {

    private RecommendSingleData data;
    private ImageView imageView;
    private TextView titleView;

    public RecommendSingleCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_rmd_column_1;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the image id sends the item click, using the data from the latest bind. The title
        // view gets no listener here.
        if (v.getId() == R.id.iv_img_1) onItemClick(v, data.cardInfo.getClickData());
    }

    @Override
    public void findViews() {
        imageView = findViewById(R.id.iv_img_1);
        titleView = findViewById(R.id.tv_title_1);

        findViewById(R.id.iv_img_1).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, RecommendSingleData data) {
        this.data = data;
        setText(titleView, data.cardInfo.title);
        loadImage(imageView, data.cardInfo.imageUrl, data.cardInfo.getImageFlag(), 8, 334, 166, R.mipmap.jaltalor_loading_img_2_to_1);
    }
}
