/*
 * Finds nothing of its own: the constructor passes the root to UserAlbumListBinding, which finds
 * the title bar and list.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

/**
 * The views of layout jaltalor_fragment_purchased_list by id.
 */
public class PurchasedListBinding extends UserAlbumListBinding {

    public PurchasedListBinding(View rootView) {
        super(rootView);
    }
}
