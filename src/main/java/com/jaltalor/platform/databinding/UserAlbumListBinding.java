/*
 * Finds a title bar and an XRecyclerView by the ids title_view and recycler_view under the given
 * root. Its three subclasses only pass their root up, so each of their layouts needs both ids for
 * these fields to be non-null.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of the layouts of the user's album lists (subscribed, bought, played lately) by id.
 */
public class UserAlbumListBinding extends FragmentBinding {
    public final CommonTitleView titleView;
    public final XRecyclerView recyclerView;

    public UserAlbumListBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }
}
