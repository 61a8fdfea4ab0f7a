/*
 * Binds a RecordItem into the same large list layout as the subject album rows, with cover, title
 * and intro. The cover label is the VIP drawable only when VIP is enabled in ConfigManager and the
 * item itself is VIP; otherwise the other label drawable is used.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.view.LabelImageLoader;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.ConfigManager;

public class VipAlbumBigHolder extends BaseItemView implements ItemBindable<RecordItem> {
    public ImageView coverView;
    public TextView titleView, descView;
    private boolean vip;

    public VipAlbumBigHolder(Context context) {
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
        // Read once when the views are found, so a later change to the setting is not seen by this
        // holder.
        vip = ConfigManager.getInstance(getContext()).isVipEnabled();
    }

    @Override
    public void bindData(int position, RecordItem data) {
        // With VIP disabled in the config, even an item whose isVip is true gets the non-VIP
        // label.
        int resId = (vip && data.isVip()) ? R.mipmap.jaltalor_vip_label : R.mipmap.jaltalor_jingpin_lable;
        LabelImageLoader.load(coverView, data.getCoverUrl(), resId,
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
