/*
 * Loads albums related to a given album id and reports them to a RelativeAlbumCallback as a list
 * of XmlyAlbum. One RelativeAlbumLoader is created on the first loadRelativeAlbums call and reused
 * afterwards, with each call setting a new id and loading again. cancel() acts on the subscription
 * that this loader was built with.
 */
package com.jaltalor.platform.sdk.impl;

import com.jaltalor.platform.loader.album.RelativeAlbumLoader;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

public class RelativeAlbumRequest implements XmlyRequest, RelativeAlbum {

    private final SimpleSubscriptionEnable subscription;
    private RelativeAlbumLoader relativeAlbumLoader;
    private final RelativeAlbumCallback callback;

    public RelativeAlbumRequest(RelativeAlbumCallback callback) {
        this.subscription = new SimpleSubscriptionEnable();
        this.callback = callback;
    }

    @Override
    public void cancel() {
        subscription.removeSubscription();
    }

    public static RelativeAlbumCallback getCallback(RelativeAlbumRequest request) {
        return request.callback;
    }

    public XmlyRequest loadRelativeAlbums(long albumId) {
        // Created only once, so later calls share this loader and its callback and only change the
        // album id.
        if (relativeAlbumLoader == null) {
            relativeAlbumLoader = new RelativeAlbumLoader(subscription, new RelativeAlbumLoader.Callback() {
                @Override
                public void onRelativeAlbumsLoaded(List<Album> albums) {
                    // PaidAlbumMapper gives each album an AlbumCore of type 4098 or 4097 according
                    // to isPaid(), so the result can be passed on to AlbumDetailRequest.
                    ArrayList<XmlyAlbum> albumList = ListConverter.convertList(new AlbumDetailRequest.PaidAlbumMapper(), albums);
                    getCallback(RelativeAlbumRequest.this).onRelativeAlbumSuccess(albumList);
                }

                @Override
                public void onRelativeAlbumsFailure(String errorMsg) {
                    // Failures reach the callback as a JaltalorException with CODE_DEFAULT.
                    getCallback(RelativeAlbumRequest.this).onRelativeAlbumFailure(new JaltalorException(errorMsg));
                }
            });
        }
        relativeAlbumLoader.setAlbumId(albumId);
        relativeAlbumLoader.load();
        // Returns this so the caller can cancel.
        return this;
    }
}
