/*
 * Shows the recent-play list either as a full page or embedded. getInstance stores isFullPage in
 * the arguments. attachSwipe copies it to the field and skips the superclass wrapping when it is
 * false. initTitleView reads the field and hides the title view unless attachSwipe has already set
 * it true.
 */
package com.jaltalor.platform.sdk.fragment;

import android.os.Bundle;
import android.view.View;

import com.jaltalor.platform.ui.page.recent.RecentPlayListFragment;

public final class RecentPlayFragment extends RecentPlayListFragment {

    private boolean isFullPage;

    public static RecentPlayFragment getInstance(boolean isFullPage) {
        RecentPlayFragment fragment = new RecentPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFullPage", isFullPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View attachSwipe(View view) {
        isFullPage = getArguments() != null && getArguments().getBoolean("isFullPage");
        return isFullPage ? super.attachSwipe(view) : view;
    }

    @Override
    public void initTitleView() {
        if (isFullPage) {
            super.initTitleView();
        } else {
            bindingView.titleView.setVisibility(View.GONE);
        }
    }
}
