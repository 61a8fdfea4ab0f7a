/*
 * Shows the subscribed-album list either as a full page or as a bare embedded list. getInstance
 * stores isFullPage in the arguments, attachSwipe copies it into the field, and initTitleView
 * keeps or hides the title bar from that field, so attachSwipe has to run first. Opening an album
 * builds AlbumJumpParams and sends it to JumpProxyActivity instead of using the superclass's
 * startFragment.
 */
package com.jaltalor.platform.sdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.page.album.SubscribedAlbumFragment;

public final class SubscribedFragment extends SubscribedAlbumFragment {
    private boolean isFullPage;

    public static SubscribedFragment getInstance(boolean isFullPage) {
        SubscribedFragment fragment = new SubscribedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFullPage", isFullPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View attachSwipe(View view) {
        // A missing arguments bundle counts as not full page, and the view is then returned
        // without the superclass wrapping.
        isFullPage = getArguments() != null && getArguments().getBoolean("isFullPage");
        return isFullPage ? super.attachSwipe(view) : view;
    }

    @Override
    public void initTitleView() {
        if (isFullPage) {
            super.initTitleView();
        } else {
            bindingView.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * The params travel to JumpProxyActivity under the "jumpProxy" extra.
     */
    public void jumpProxyActivity(AlbumJumpParams albumJumpParams) {
        Intent intent = new Intent(getActivity(), JumpProxyActivity.class);
        intent.putExtra("jumpProxy", albumJumpParams);
        getActivity().startActivity(intent);
    }

    @Override
    public void startFragment(Album album) {
        // The album id becomes the string target; this fragment passes 1 to AlbumJumpParams, where
        // PurchasedFragment passes 16.
        AlbumJumpParams albumJumpParams = new AlbumJumpParams(1);
        albumJumpParams.target = String.valueOf(album.getId());
        jumpProxyActivity(albumJumpParams);
    }
}
