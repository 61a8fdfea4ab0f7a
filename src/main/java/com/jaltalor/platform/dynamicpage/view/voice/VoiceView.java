/*
 * Shows a search bar made of a text field and a microphone icon, and turns a tap on either into an
 * onItemClick call with its own fixed ParamsBuilder code. findViews must run before setListeners,
 * because the listeners are set on the views it finds. The bar holds no data per row, so bindData
 * accepts anything and changes nothing; sourceSort is only stored for SourceSortable ordering.
 */
package com.jaltalor.platform.dynamicpage.view.voice;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * The search bar of a channel header: the text opens search, the microphone the voice search.
 */
public class VoiceView extends BaseItemView implements SourceSortable, ItemBindable<Object> {
    private int sourceSort;
    private View searchView;
    private View voiceView;

    public VoiceView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_voice;
    }

    @Override
    public void findViews() {
        searchView = findViewById(R.id.tv_search);
        voiceView = findViewById(R.id.iv_voice);
    }

    @Override
    public void setListeners() {
        searchView.setOnClickListener(this);
        voiceView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data) {
    }

    @Override
    public void onClick(View v) {
        // Matching on view identity instead of id works because findViews kept both references;
        // any other view is ignored.
        if (v == searchView) {
            onItemClick(v, new ParamsBuilder(2561, null, null));
        } else if (v == voiceView) {
            onItemClick(v, new ParamsBuilder(3589, null, null));
        }
    }

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void setSourceSort(int sort) {
        sourceSort = sort;
    }
}
