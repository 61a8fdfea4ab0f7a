/*
 * Base fragment where swiping to close is off by default.
 */
package com.jaltalor.platform.ui.base.swipe;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page that may be closed by swiping; a page asks for it by returning createSwipeLayout from
 * attachSwipe.
 */
public class SwipeBaseFragment extends Fragment {

    /**
     * Returns the view unwrapped. A page that wants the swipe overrides this to return
     * createSwipeLayout(view), and BaseFragment2 returns whichever view comes out.
     */
    public View attachSwipe(View view) {
        return view;
    }

    public View createSwipeLayout(View view) {
        return new SwipeBackLayout(getContext(), view);
    }
}
