/*
 * Finds the channel page's views once, in the constructor. root is the FrameLayout with id
 * layout_channel_root, looked up under the given view and kept apart from getRoot, and
 * recyclerView is a DynPageRecyclerView.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.DynPageRecyclerView;

/**
 * The views of layout jaltalor_fragment_channel by id.
 */
public class ChannelFragmentBinding extends FragmentBinding {
    public final FrameLayout root;
    public final DynPageRecyclerView recyclerView;

    public ChannelFragmentBinding(View rootView) {
        super(rootView);
        root = rootView.findViewById(R.id.layout_channel_root);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }
}
