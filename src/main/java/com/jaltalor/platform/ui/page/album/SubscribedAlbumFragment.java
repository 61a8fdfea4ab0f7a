/*
 * Specializes the shared user album list for subscriptions. The constructor passes the loader's
 * SUBSCRIBED kind and the page title, and setContent names a layout that must contain the title
 * view and list the base binding expects.
 */
package com.jaltalor.platform.ui.page.album;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.SubscribedListBinding;
import com.jaltalor.platform.presenter.user.UserAlbumLoader;

/**
 * The albums the user subscribed to, the latest first.
 */
public class SubscribedAlbumFragment extends UserAlbumListFragment<SubscribedListBinding> {

    public SubscribedAlbumFragment() {
        super(UserAlbumLoader.SUBSCRIBED, "我的订阅");
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_subscribed_list;
    }
}
