/*
 * Builds the sorted category album page from an id and a title. They are stored as arguments under
 * the keys tag and title, so they persist across recreation, and loading and display are inherited
 * unchanged from the category fragment.
 */
package com.jaltalor.platform.ui.page.album;

import android.os.Bundle;

import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;

/**
 * The albums of a category in the platform's order, a page at a time.
 */
public class AlbumSortFragment extends AlbumCategoryFragment {

    public static AlbumSortFragment newInstance(String id, String title) {
        AlbumSortFragment fragment = new AlbumSortFragment();
        Bundle args = new Bundle();
        args.putString("tag", id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
