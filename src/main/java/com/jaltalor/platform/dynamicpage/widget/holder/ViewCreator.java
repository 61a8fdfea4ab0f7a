/*
 * BannerView calls createView first and then bindView with the page's position and URL, once for
 * each page it builds.
 */
package com.jaltalor.platform.dynamicpage.widget.holder;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of one banner page and shows its data in it.
 */
public interface ViewCreator<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
