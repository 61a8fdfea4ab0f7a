/*
 * Finds the album loading page's FrameLayout once, in the constructor; the field contentLayout is
 * looked up by the id layout_loading_root.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.jaltalor.platform.R;

/**
 * The views of layout jaltalor_fragment_album_loading by id.
 */
public class JaltalorFragmentAlbumLoadingBinding extends FragmentBinding {
    public final FrameLayout contentLayout;

    public JaltalorFragmentAlbumLoadingBinding(View rootView) {
        super(rootView);
        contentLayout = rootView.findViewById(R.id.layout_loading_root);
    }
}
