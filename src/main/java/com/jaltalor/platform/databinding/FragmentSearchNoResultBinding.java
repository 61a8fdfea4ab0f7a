/*
 * Finds the no-result search page's XRecyclerView by id under the given root once, in the
 * constructor, and keeps it in a final field.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.XRecyclerView;

/**
 * The views of layout jaltalor_fragment_search_noresult by id.
 */
public class FragmentSearchNoResultBinding extends FragmentBinding {
    public final XRecyclerView recyclerView;

    public FragmentSearchNoResultBinding(View rootView) {
        super(rootView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }
}
