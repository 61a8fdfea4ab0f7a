/*
 * Finds the album search page's title bar and XRecyclerView by id under the given root once, in
 * the constructor. It has the same fields as FragmentSearchTrackBinding, but for its own layout.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_fragment_search_album by id.
 */
public class SearchAlbumBinding extends FragmentBinding {
    public final CommonTitleView titleView;
    public final XRecyclerView recyclerView;

    public SearchAlbumBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }
}
