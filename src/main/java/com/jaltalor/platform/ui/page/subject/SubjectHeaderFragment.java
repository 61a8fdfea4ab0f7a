package com.jaltalor.platform.ui.page.subject;

import android.os.Bundle;

import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;

/**
 * The albums the user played lately.
 */
public class SubjectHeaderFragment extends AlbumCategoryFragment {

    public SubjectHeaderFragment() {
        Bundle args = new Bundle();
        args.putString("tag", "recent");
        args.putString("title", "最近播放");
        setArguments(args);
    }
}
