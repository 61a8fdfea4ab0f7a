/*
 * Album page built on BoughtAlbumFragment that supplies its pay content: createPayFragment returns
 * an AlbumDetailPageContent, an AlbumPayFragment whose chapter fragment is a PayTrackListFragment.
 * newInstance2 stores albumId, albumImg and the album name, under the key "albumTitle", in the
 * arguments.
 */
package com.jaltalor.platform.flavor.content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltalor.platform.ui.album2.AlbumPayFragment;
import com.jaltalor.platform.ui.album2.BoughtAlbumFragment;

/**
 * 描述：专辑详情页面
 */
public class AlbumDetailPage extends BoughtAlbumFragment {

    /**
     * Only overrides which fragment lists the chapters; everything else comes from
     * AlbumPayFragment.
     */
    public static class AlbumDetailPageContent extends AlbumPayFragment {

        @Override
        public Fragment createChapterFragment() {
            return new PayTrackListFragment();
        }
    }

    public AlbumPayFragment createContentFragment() {
        return new AlbumDetailPageContent();
    }

    @Override
    public Fragment createPayFragment() {
        // Returns a new content fragment on each call.
        return createContentFragment();
    }

    public static AlbumDetailPage newInstance2(String albumId, String albumImg,String albumName) {
        AlbumDetailPage fragment = new AlbumDetailPage();
        Bundle arguments = new Bundle();
        arguments.putString("albumId", albumId);
        arguments.putString("albumImg", albumImg);
        arguments.putString("albumTitle",albumName);
        fragment.setArguments(arguments);
        return fragment;
    }
}
