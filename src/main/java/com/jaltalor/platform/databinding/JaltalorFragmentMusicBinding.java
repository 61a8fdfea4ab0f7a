/*
 * Finds the music page's content FrameLayout by id under the given root once, and keeps it in a
 * final field.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.jaltalor.platform.R;

/**
 * The views of layout jaltalor_fragment_music by id.
 */
public class JaltalorFragmentMusicBinding extends FragmentBinding {
    public final FrameLayout layoutContent;

    public JaltalorFragmentMusicBinding(View rootView) {
        super(rootView);
        layoutContent = rootView.findViewById(R.id.layout_content);
    }
}
