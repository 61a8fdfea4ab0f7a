/*
 * Lets a list report, per album and track id, whether that track is stored locally.
 */
package com.jaltalor.platform.utils.item;

/**
 * A list that knows which of its tracks are downloaded.
 */
public interface DownloadedItem {
    boolean isDownloaded(String albumId, String trackId);
}
