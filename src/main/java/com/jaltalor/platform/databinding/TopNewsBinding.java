/*
 * Finds the top news page's views once, in the constructor: a LoadingLayout, the XRecyclerView,
 * and the previous, play and next buttons with a ProgressBar beside them. All are looked up by id
 * under the given root, so each field is null if its id is absent there. Nothing here sets their
 * state.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;

/**
 * The views of layout jaltalor_fragment_top_news by id.
 */
public class TopNewsBinding extends FragmentBinding {
    public final LoadingLayout loadingLayout;
    public final XRecyclerView recyclerView;
    public final ImageView ivPrevious;
    public final ImageView ivPlay;
    public final ProgressBar progressLoading;
    public final ImageView ivNext;

    public TopNewsBinding(View rootView) {
        super(rootView);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        ivPrevious = rootView.findViewById(R.id.iv_previous);
        ivPlay = rootView.findViewById(R.id.iv_play);
        progressLoading = rootView.findViewById(R.id.progress_loading);
        ivNext = rootView.findViewById(R.id.iv_next);
    }
}
