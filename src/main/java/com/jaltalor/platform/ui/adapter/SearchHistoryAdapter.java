/*
 * Adapter for the list of earlier searches: it holds the search strings and fills every row with a
 * SearchHistoryItem view.
 */
package com.jaltalor.platform.ui.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.search.item.SearchHistoryItem;

/**
 * The earlier searches, each with a delete button.
 */
public class SearchHistoryAdapter extends BaseAdapter2<String> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {
            @Override
            public View createView(int viewType) {
                // Every view type gets the same row view, because the strings are not ListItems
                // and so all have type 0.
                return new SearchHistoryItem(context);
            }
        };
    }
}
