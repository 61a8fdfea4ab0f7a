/*
 * Specializes the shared user album list for recent plays. The constructor passes the loader's
 * RECENT kind and the page title, and setContent supplies a layout that must contain the title
 * view and the list the base binding reads.
 */
package com.jaltalor.platform.ui.page.recent;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.RecentPlayListBinding;
import com.jaltalor.platform.presenter.user.UserAlbumLoader;
import com.jaltalor.platform.ui.page.album.UserAlbumListFragment;

/**
 * The albums the signed-in user played lately, the latest first.
 */
public class RecentPlayListFragment extends UserAlbumListFragment<RecentPlayListBinding> {

    public RecentPlayListFragment() {
        super(UserAlbumLoader.RECENT, "最近播放");
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_recent_play_list;
    }
}
