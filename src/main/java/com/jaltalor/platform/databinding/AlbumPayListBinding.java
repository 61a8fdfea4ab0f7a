/*
 * Finds the paid album list page's XRecyclerView by id under the given root once, in the
 * constructor, and keeps it in a final field.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.XRecyclerView;

/**
 * The views of layout jaltalor_fragment_album_pay_impl_list by id.
 */
public class AlbumPayListBinding extends FragmentBinding {
    public final XRecyclerView recyclerView;

    public AlbumPayListBinding(View rootView) {
        super(rootView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }
}
