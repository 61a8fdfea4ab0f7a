/*
 * Adds an adapter to TagItem's row layout. setAdapter replaces all children with one view per
 * element and gives each view a click handler that reports the view and its position to the tag
 * listener. Later data changes appear only after setAdapter is called again.
 */
package com.jaltalor.platform.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tags in rows; a tap on a tag is reported with its position.
 */
public class TagFlowLayout extends TagItem {
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = bind(adapter, i);
            final int position = i;
            // The listener is read at click time, so it can be set before or after the adapter.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * Binds T so the element from getItem reaches getView with its own type.
     */
    private <T> View bind(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagItem parent);
    }
}
