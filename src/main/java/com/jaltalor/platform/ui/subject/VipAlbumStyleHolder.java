/*
 * Reuses the AlbumHolder views for a RecordItem and hides the episode and play counts. It fills
 * only cover, title and intro, choosing the VIP label with the same two conditions as the other
 * VIP rows.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.view.LabelImageLoader;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.utils.ConfigManager;

public class VipAlbumStyleHolder extends AlbumHolder implements ItemBindable<RecordItem> {
    private boolean vip;

    public VipAlbumStyleHolder(Context context) {
        super(context);
    }

    @Override
    public void findViews() {
        // The superclass lookup has to come first, since the fields changed below are assigned
        // there.
        super.findViews();
        // INVISIBLE rather than GONE keeps the counts' space in the row.
        episodeCountView.setVisibility(INVISIBLE);
        playCountView.setVisibility(INVISIBLE);
        descView.setMaxLines(2);
        vip = ConfigManager.getInstance(getContext()).isVipEnabled();
    }

    @Override
    public void bindData(int position, RecordItem data) {
        int resId = (vip && data.isVip()) ? R.mipmap.jaltalor_vip_label : R.mipmap.jaltalor_jingpin_lable;
        LabelImageLoader.load(coverView, data.getCoverUrl(), resId,
                8, 90, 90, R.mipmap.jaltalor_loading_img_1_to_1);
        titleView.setText(data.getTitle());
        descView.setText(data.getIntro());
    }
}
