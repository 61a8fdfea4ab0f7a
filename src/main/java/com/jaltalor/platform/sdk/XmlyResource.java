/*
 * Groups the host-facing callbacks for album data. AlbumDetailPage receives each loaded page of an
 * album with its tracks and paging state, or the failure, and AlbumDetailCallback lets the host
 * take over album navigation.
 */
package com.jaltalor.platform.sdk;

import android.app.Activity;

import java.util.List;

public class XmlyResource {

    public interface AlbumDetailPage {
        void onPageSuccess(XmlyAlbum album, List<XmlyTrack> tracks, XmlyPage page);

        void onPageFailure(Exception e);
    }

    /**
     * Set by the host to open albums itself: the platform then calls it instead of showing its
     * own album page.
     */
    public interface AlbumDetailCallback {
        void onAlbumDetailPageStart(Activity fromActivity, AlbumCore album);
    }
}
