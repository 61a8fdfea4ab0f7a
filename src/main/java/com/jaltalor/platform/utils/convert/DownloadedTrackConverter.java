/*
 * Builds a Playable from a downloaded track's stored fields and adds album id, title and cover
 * from the album given at construction, which every converted track shares.
 */
package com.jaltalor.platform.utils.convert;

import com.jaltalor.platform.database.download.entity.Album;
import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.download.util.DownloadUrlHelper;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.utils.Converter;

/**
 * Makes a downloaded track playable from its file.
 */
public class DownloadedTrackConverter implements Converter<DownloadedTrack, Playable> {
    private final Album album;

    public DownloadedTrackConverter(Album album) {
        this.album = album;
    }

    @Override
    public Playable convert(DownloadedTrack track) {
        Playable playable = new Playable();
        playable.setId(track.getId());
        playable.setTitle(track.getTitle());
        playable.setArtist(track.getArtist());
        playable.setDuration(track.getDuration());
        playable.setSize(track.getSize());
        // DownloadUrlHelper receives both the remote URL and the local file path and decides the
        // play URL.
        playable.setUrl(DownloadUrlHelper.resolveUrl(track.getUrl(), track.getFilePath()));
        // With no album, this method leaves the album id, title and image unset.
        if (album != null) {
            playable.setAlbumId(album.getAlbumId());
            playable.setAlbumTitle(album.getTitle());
            playable.setImgUrl(album.getCoverUrl());
        }
        return playable;
    }
}
