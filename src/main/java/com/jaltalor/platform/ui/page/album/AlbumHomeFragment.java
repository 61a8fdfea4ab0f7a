package com.jaltalor.platform.ui.page.album;

import android.os.Bundle;

import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;

/**
 * The albums of every category, or of one category when opened with it.
 */
public class AlbumHomeFragment extends AlbumCategoryFragment {

    public AlbumHomeFragment() {
        Bundle args = new Bundle();
        args.putString("tag", "all");
        args.putString("title", "全部分类");
        setArguments(args);
    }

    public static AlbumHomeFragment newInstance(String id, String title) {
        AlbumHomeFragment fragment = new AlbumHomeFragment();
        Bundle args = new Bundle();
        args.putString("tag", id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
