/*
 * Maps tracks one to one, in input order; the album supplies every track's album name and is the
 * fallback for the cover.
 */
package unnamed;

import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyTrack;
import com.quavador.dca.entity.child.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the audio platform's tracks into the tracks the speaker plays (musicType "2", the
 * platform's), with the album's name and, where a track has none, its cover.
 */
public class SongConverter {

    /**
     * tracks must not be null. album is read only inside the loop, so it may be null only when
     * tracks is empty, which yields an empty list.
     */
    public static List<MusicBean> songToMusicBean(List<XmlyTrack> tracks, XmlyAlbum album) {
        List<MusicBean> musicBeans = new ArrayList<>();
        for (XmlyTrack track : tracks) {
            MusicBean musicBean = new MusicBean();
            musicBean.setMusicId(track.getId());
            musicBean.setMusicTitle(track.getTitle());
            musicBean.setMusicType("2");
            musicBean.setArtistsName(track.getArtist());
            musicBean.setAlbumName(album.getAlbumName());
            // Only a null track image falls back to the album cover; any non-null one is used as
            // it is. The same URL fills both cover sizes.
            String cover = track.getImgUrl() != null ? track.getImgUrl() : album.getAlbumImgUrl();
            musicBean.setCover_url_middle(cover);
            musicBean.setCover_url_large(cover);
            musicBean.setPlay_url(track.getUrl());
            musicBean.setDuration(track.getDuration());
            musicBeans.add(musicBean);
        }
        return musicBeans;
    }
}
