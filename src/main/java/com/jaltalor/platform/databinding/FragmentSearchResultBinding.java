/*
 * Finds the search result page's XRecyclerView by id under the given root once, in the
 * constructor, and keeps it in a final field.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.XRecyclerView;

/**
 * The views of layout jaltalor_fragment_search_result by id.
 */
public class FragmentSearchResultBinding extends FragmentBinding {
    public final XRecyclerView recyclerView;

    public FragmentSearchResultBinding(View rootView) {
        super(rootView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }
}
