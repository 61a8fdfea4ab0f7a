/*
 * Reuses the AlbumHolder views with its own layout and fills all five of them from an AlbumItem.
 * The cover is labelled the same way as in the other subject album rows.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.card.label.CardInfo;
import com.jaltalor.platform.dynamicpage.view.LabelImageLoader;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.utils.ConvertUtils;

public class SubjectAlbumStyleHolder extends AlbumHolder implements ItemBindable<AlbumItem> {
    public SubjectAlbumStyleHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id AlbumHolder looks up, since bindData writes to
        // all five fields.
        return R.layout.jaltalor_item_album_subject_style;
    }

    @Override
    public void bindData(int position, AlbumItem data) {
        int labelColorResId = CardInfo.getLabelResId(CardInfo.getLabelType(data));
        LabelImageLoader.load(coverView, data.getCoverUrl(), labelColorResId,
                8, 90, 90, R.mipmap.jaltalor_loading_img_1_to_1);
        titleView.setText(data.getTitle());
        descView.setText(data.getIntro());
        // The episode count is shown as a plain number, while the play count goes through
        // ConvertUtils.format.
        episodeCountView.setText(String.valueOf(data.getEpisodeCount()));
        playCountView.setText(ConvertUtils.format(data.getPlayCount()));
    }
}
