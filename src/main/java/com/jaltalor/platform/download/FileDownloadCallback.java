package com.jaltalor.platform.download;

/**
 * Told how a file download ends.
 */
public abstract class FileDownloadCallback {

    public void onComplete(AlbumInfo info) {
    }

    public abstract void onError(AlbumInfo info, Throwable e);
}
