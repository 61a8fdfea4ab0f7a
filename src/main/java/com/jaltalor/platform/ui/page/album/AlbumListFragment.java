/*
 * Builds the paged category album page from an id and a title. The factory puts them into the
 * arguments bundle under tag and title, so they outlive recreation of the fragment, and all
 * loading and display come from the inherited category fragment.
 */
package com.jaltalor.platform.ui.page.album;

import android.os.Bundle;

import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;

/**
 * The albums of a category, a page at a time.
 */
public class AlbumListFragment extends AlbumCategoryFragment {

    public static AlbumListFragment newInstance(String id, String title) {
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle args = new Bundle();
        args.putString("tag", id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
