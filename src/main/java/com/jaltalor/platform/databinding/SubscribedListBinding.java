/*
 * Only passes the root to UserAlbumListBinding, whose constructor finds the title bar and the
 * list.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

/**
 * The views of layout jaltalor_fragment_subscribed_list by id.
 */
public class SubscribedListBinding extends UserAlbumListBinding {

    public SubscribedListBinding(View rootView) {
        super(rootView);
    }
}
