/*
 * Base class for the search result pages. Each page shows a message of its own, and can hand an
 * empty result back to its search page.
 */
package com.jaltalor.platform.ui.search;

import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.ui.base.BaseFragment2;

/**
 * A result page of the search.
 */
public abstract class SearchBaseFragment<B extends FragmentBinding> extends BaseFragment2<B> {

    /**
     * Shows the results of the keyword.
     */
    public abstract void showEmptyMessage(String info);

    /**
     * The keyword found nothing: the search page shows its recommendations instead.
     */
    public void showEmptyResult(String keyword) {
        // Forwards only when the parent fragment is a SearchFragment; hosted anywhere else, the
        // call does nothing.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).showSearchResult(keyword);
        }
    }
}
