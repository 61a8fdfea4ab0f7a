/*
 * Binds a RecordItem into the square grid cell layout with cover and title. As in the large VIP
 * row, the cover gets the VIP label only when the config flag and the item's isVip are both true.
 * This cell registers no click listeners.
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

public class VipAlbumSquareHolder extends BaseItemView implements ItemBindable<RecordItem> {
    public ImageView coverView;
    public TextView titleView;
    private boolean vip;

    public VipAlbumSquareHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_subject_album_square_grid;
    }

    @Override
    public void findViews() {
        coverView = (ImageView) findViewById(R.id.iv_img);
        titleView = (TextView) findViewById(R.id.tv_title);
        // Cached for the holder's lifetime; bindData reads only this copy.
        vip = ConfigManager.getInstance(getContext()).isVipEnabled();
    }

    @Override
    public void bindData(int position, RecordItem data) {
        // Both conditions must hold: an item marked VIP still shows the other label when the
        // config flag is off.
        int resId = (vip && data.isVip()) ? R.mipmap.jaltalor_vip_label : R.mipmap.jaltalor_jingpin_lable;
        LabelImageLoader.load(coverView, data.getCoverUrl(), resId,
                8, 150, 150, R.mipmap.jaltalor_loading_img_1_to_1);
        titleView.setText(data.getTitle());
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void release() {

    }
}
