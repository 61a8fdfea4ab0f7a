/*
 * Binds an AlbumItem into a square grid cell with cover and title, labelled the same way as the
 * large list row. Only the cover reacts to taps: onClick forwards them to the ChildClickListener
 * with the position stored by setItemClickListener.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.card.label.CardInfo;
import com.jaltalor.platform.dynamicpage.view.LabelImageLoader;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

public class SubjectAlbumSquareHolder extends BaseItemView implements ItemClickListener, ItemBindable<AlbumItem> {
    public ImageView coverView;
    public TextView titleView;
    private ChildClickListener clickListener;
    private int position;

    public SubjectAlbumSquareHolder(Context context) {
        super(context);
    }

    @Override
    public void setListeners() {
        // Only the cover gets this listener, so taps on the title never reach onClick.
        coverView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_subject_album_square_grid;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, and nothing is reported until a listener has been set.
        if (v == coverView) {
            if (clickListener != null) {
                clickListener.onChildClick(v, position);
            }
        }
    }

    @Override
    public void findViews() {
        coverView = (ImageView) findViewById(R.id.iv_img);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, AlbumItem data) {
        int labelColorResId = CardInfo.getLabelResId(CardInfo.getLabelType(data));
        // The label comes from the same two CardInfo steps as in the large row; only the sizing
        // arguments differ.
        LabelImageLoader.load(coverView, data.getCoverUrl(), labelColorResId,
                8, 150, 150, R.mipmap.jaltalor_loading_img_1_to_1);
        titleView.setText(data.getTitle());
    }

    /**
     * The stored position is what onClick reports, so it must be updated whenever the cell is
     * bound to another item.
     */
    @Override
    public void setItemClickListener(ChildClickListener listener, int position) {
        clickListener = listener;
        this.position = position;
    }

    @Override
    public void release() {

    }
}
