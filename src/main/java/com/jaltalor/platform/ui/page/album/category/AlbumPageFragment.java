package com.jaltalor.platform.ui.page.album.category;

import android.os.Bundle;

import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;

/**
 * The albums the user bought.
 */
public class AlbumPageFragment extends AlbumCategoryFragment {

    public AlbumPageFragment() {
        Bundle args = new Bundle();
        args.putString("tag", "bought");
        args.putString("title", "已购专辑");
        setArguments(args);
    }
}
