package com.tuya.smart.panel.base.adapter;

import android.view.View;

/**
 * Holder base class suitable for ListViews. 适合于ListView的手柄基类。提供了持有view供子类使用。
 *
 */
public abstract class ViewHolder<T> {

    /**
     * This is the row view passed in at construction; initData binds one item of type T to it.
     */
    public View contentView;

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Initialize the data.
     *
     * @param cb The specific data object.
     */
    public abstract void initData(T cb);
}
