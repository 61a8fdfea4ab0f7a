/*
 * Binds an AlbumItem into a large list row with cover, title and intro. The cover goes through
 * LabelImageLoader together with a label drawable picked from the item and a 1:1 loading
 * placeholder. The numeric arguments are fixed for this layout.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.card.label.CardInfo;
import com.jaltalor.platform.dynamicpage.view.LabelImageLoader;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

public class SubjectAlbumBigHolder extends BaseItemView implements ItemBindable<AlbumItem> {
    public ImageView coverView;
    public TextView titleView, descView;

    public SubjectAlbumBigHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_subject_album_big_list;
    }

    @Override
    public void findViews() {
        coverView = (ImageView) findViewById(R.id.iv_img);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData(int position, AlbumItem data) {
        // The label is derived in two steps: CardInfo maps the item to a label type, then maps
        // that type to a drawable resource.
        int labelColorResId = CardInfo.getLabelResId(CardInfo.getLabelType(data));
        LabelImageLoader.load(coverView, data.getCoverUrl(), labelColorResId,
                8, 228, 120, R.mipmap.jaltalor_loading_img_1_to_1);
        titleView.setText(data.getTitle());
        descView.setText(data.getIntro());
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void release() {

    }
}
