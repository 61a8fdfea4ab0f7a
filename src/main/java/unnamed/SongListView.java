/*
 * Two separate callbacks, so an implementation must handle album details and tracks independently,
 * including a null track list.
 */
package unnamed;

import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyTrack;

import java.util.List;

/**
 * An album of the audio platform: its details, then its tracks (null when they could not be had).
 */
public interface SongListView extends LoadingView3 {
    void updateAlbum(XmlyAlbum album);

    void updateTracks(List<XmlyTrack> tracks);
}
