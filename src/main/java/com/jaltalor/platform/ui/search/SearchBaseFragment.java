package com.jaltalor.platform.ui.search;

import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.ui.base.BaseFragment2;

/**
 * A result page of the search.
 */
public abstract class SearchBaseFragment<B extends FragmentBinding> extends BaseFragment2<B> {

    /**
     * Shows what goes with a keyword that found nothing.
     */
    public abstract void loadRecommendations(String keyWord);

    /**
     * Shows the results of the keyword.
     */
    public abstract void showEmptyMessage(String info);
}
