/*
 * Adds nothing to UserAlbumListBinding; its title bar and list are found by the parent
 * constructor.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

/**
 * The views of layout jaltalor_fragment_recent_play_list by id.
 */
public class RecentPlayListBinding extends UserAlbumListBinding {

    public RecentPlayListBinding(View rootView) {
        super(rootView);
    }
}
