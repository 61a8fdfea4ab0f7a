package com.jaltalor.platform.download;

/**
 * Stands for the file-download library's listener (not served): told how a file download ends.
 */
public abstract class FileDownloadCallback {

    public void onComplete(AlbumInfo info) {
    }

    public abstract void onError(AlbumInfo info, Throwable e);
}
