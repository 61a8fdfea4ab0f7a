/*
 * Maps a platform Track onto a Playable field by field; the cover given at construction fills in
 * for tracks without one, and getAlbumId lets a subclass rewrite the album id.
 */
package com.jaltalor.platform.utils.converter;

import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.utils.Converter;

/**
 * Makes a track of the platform playable. A track without its own cover takes the given one. A
 * track that is not free is of type 4097, a paid track.
 */
public class PlayableConverter implements Converter<Track, Playable> {
    private final String coverUrl;

    public PlayableConverter(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public Playable convert(Track track) {
        Playable playable = new Playable();
        playable.setId(String.valueOf(track.getId()));
        playable.setTitle(track.getTitle());
        // A track without an announcer gets a null artist.
        playable.setArtist(track.getAnnouncer() == null ? null : track.getAnnouncer().getNickname());
        // A null or empty track cover falls back to the constructor's cover, which may itself be
        // null.
        playable.setImgUrl(track.getCoverUrl() == null || track.getCoverUrl().isEmpty() ? coverUrl : track.getCoverUrl());
        playable.setUrl(track.getPlayUrl());
        // Tracks without an album get a null album id and no album title.
        String albumId = track.getAlbum() != null ? String.valueOf(track.getAlbum().getAlbumId()) : null;
        playable.setAlbumId(getAlbumId(albumId, track));
        if (track.getAlbum() != null) {
            playable.setAlbumTitle(track.getAlbum().getAlbumTitle());
        }
        playable.setDuration(track.getDuration());
        // The cast keeps only the low 32 bits, so a size above Integer.MAX_VALUE does not survive.
        playable.setSize((int) track.getDownloadSize());
        playable.setPlayCount(track.getPlayCount());
        playable.setType(track.isFree() ? 0 : 4097);
        return playable;
    }

    /**
     * The album id the playable gets, from the track's album reference.
     */
    public String getAlbumId(String albumId, Track track) {
        // Returns the given id unchanged; an overriding version also receives the track.
        return albumId;
    }
}
