/*
 * Builds the category album page from an id and a title. The factory stores them in the fragment's
 * arguments under the keys tag and title, so they survive the fragment being recreated, and the
 * inherited category fragment does the rest.
 */
package com.jaltalor.platform.ui.page.album;

import android.os.Bundle;

import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;

/**
 * The albums of a category.
 */
public class AlbumHomeFragment extends AlbumCategoryFragment {

    public static AlbumHomeFragment newInstance(String id, String title) {
        AlbumHomeFragment fragment = new AlbumHomeFragment();
        Bundle args = new Bundle();
        args.putString("tag", id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
