/*
 * Caches track ids found to be downloaded so repeated checks can skip the download manager's
 * lookup.
 */
package com.jaltalor.platform.ui.adapter;

import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.download.DownloadManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The tracks of a list that are downloaded or being downloaded.
 */
public class DownloadedTrackSet {
    private final Set<String> ids = new HashSet<>();

    public boolean isDownloaded(String albumId, String trackId) {
        // A hit in the set answers at once. A miss scans the album's tracks from DownloadManager
        // and remembers a matching id, so each downloaded track is looked up at most once until
        // clear. A null trackId never matches and returns false.
        if (ids.contains(trackId)) {
            return true;
        }
        for (DownloadedTrack track : DownloadManager.getInstance().getAlbums(com.jaltalor.platform.utils.DensityUtil.toInt(albumId))) {
            if (trackId != null && trackId.equals(track.getId())) {
                ids.add(trackId);
                return true;
            }
        }
        return false;
    }

    void add(String trackId) {
        ids.add(trackId);
    }

    void clear() {
        ids.clear();
    }
}
