/*
 * Specializes the shared user album list for purchases. The constructor passes the loader's
 * PURCHASED kind and the page title, and setContent supplies a layout that must hold the title
 * view and the list the base binding expects.
 */
package com.jaltalor.platform.ui.page.album.paid;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.PurchasedListBinding;
import com.jaltalor.platform.presenter.user.UserAlbumLoader;
import com.jaltalor.platform.ui.page.album.UserAlbumListFragment;

/**
 * The albums the signed-in user bought.
 */
public class PurchasedAlbumFragment extends UserAlbumListFragment<PurchasedListBinding> {

    public PurchasedAlbumFragment() {
        super(UserAlbumLoader.PURCHASED, "已购专辑");
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_purchased_list;
    }
}
