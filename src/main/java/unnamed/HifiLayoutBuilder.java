/*
 * Turns music catalogue beans into JSON layout descriptions for a card page, and converts track
 * data between the Song and MusicBean models. Each generate method builds an object with a
 * container "type", an "items" array of cards that each carry their own "type", and most add a
 * "style" with a four-value margin. On JSONException they print the trace and return null. Other
 * runtime errors, such as an empty list where the first element is read, are not caught.
 * musicToSong and themeToSong build Song objects whose artist and album ids are fixed at 0.
 * songToMusicBean maps those Songs onward and parses their duration text through
 * hifiTotalTimeToSec.
 */
package unnamed;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dca.resource.bean.hifi.MenuBean;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HifiLayoutBuilder {
    /**
     * Builds a one-column layout with a single album-head card. The cover comes from the first
     * menu content entry, so an empty content list throws IndexOutOfBoundsException, which this
     * catch does not handle.
     */
    public static JSONObject generateAlbumHead(MenuBean.MenusBean menusBean) {
        JSONObject baseLayout = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            baseLayout.put("type", "container-oneColumn");
            JSONObject fistCard = new JSONObject();
            fistCard.put("mainTitle", menusBean.getMenuname());
            fistCard.put("contentId", menusBean.getMenuid());
            fistCard.put("type", "hifi-album-head");
            fistCard.put("coverUrl", menusBean.getMenuContent().get(0).getImgurl());
            items.put(0, fistCard);

            baseLayout.put("items", items);
            return baseLayout;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a one-column header card with margins of 16 and 20 at alternating indices. The "more"
     * key is written only when hasmore is true, so the card has no such key otherwise.
     */
    public static JSONObject generateHead(IndexBean.MenusBean menusBean) {
        JSONObject baseLayout = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            baseLayout.put("type", "container-oneColumn");
            JSONObject fistCard = new JSONObject();
            fistCard.put("title", menusBean.getMenuname());
            if (menusBean.isHasmore()) {
                fistCard.put("more", "更多");
            }
            fistCard.put("id", menusBean.getMenuid());
            fistCard.put("menuType", menusBean.getMoretype());
            fistCard.put("type", "header");
            items.put(0, fistCard);

            JSONObject style = new JSONObject();
            JSONArray margin = new JSONArray();
            margin.put(0, 16);
            margin.put(1, 20);
            margin.put(2, 16);
            margin.put(3, 20);
            style.put("margin", margin);
            baseLayout.put("style", style);

            baseLayout.put("items", items);
            return baseLayout;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a three-column grid with one image-title card per menu content entry, a uniform
     * margin of 20 and gaps of 10.
     */
    public static JSONObject generateMenu(MenuBean.MenusBean menusBean) {
        JSONObject baseLayout = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            baseLayout.put("type", "container-threeColumn");
            // Caps the grid at three cards. For example, five entries give cards at indices 0 to
            // 2, and two entries give just two cards.
            for (int i = 0; i < Math.min(menusBean.getMenuContent().size(), 3); i++) {
                JSONObject fistCard = new JSONObject();
                fistCard.put("mainTitle", menusBean.getMenuContent().get(i).getName());
                fistCard.put("artist", menusBean.getMenuContent().get(i).getArtistname());
                fistCard.put("picUrl", menusBean.getMenuContent().get(i).getImgurl());
                fistCard.put("type", "hifi-music-img-title");
                fistCard.put("contentId", menusBean.getMenuContent().get(i).getAlbumId());
                items.put(i, fistCard);
            }

            baseLayout.put("items", items);

            JSONObject style = new JSONObject();
            JSONArray margin = new JSONArray();
            margin.put(0, 20);
            margin.put(1, 20);
            margin.put(2, 20);
            margin.put(3, 20);
            style.put("margin", margin);
            style.put("vGap", 10);
            style.put("hGap", 10);
            baseLayout.put("style", style);
            return baseLayout;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one music-list card. Its title, picture and id come from the first slider entry, so
     * an empty slider list throws. The card also holds the whole pack detail and flattened fields
     * for its first tracks.
     */
    public static JSONObject generateTop3(Gson gson, IndexBean.MenusBean menusBean, PackDetail packDetail) {

        JSONObject baseLayout = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            baseLayout.put("type", "container-oneColumn");
            JSONObject fistCard = new JSONObject();
            fistCard.put("mainTitle", menusBean.getSliderContent().get(0).getContentTitle());
            fistCard.put("picUrl", menusBean.getSliderContent().get(0).getImgUrl());
            fistCard.put("type", "hifi-music-list");
            fistCard.put("contentId", menusBean.getSliderContent().get(0).getContentId());
            // Stored as a JSON string produced by Gson rather than as a nested JSONObject, so a
            // reader has to parse it again.
            fistCard.put("data", gson.toJson(packDetail));
            // Flattens at most three tracks into numbered keys. i = 0 writes title1, artist1,
            // image1 and albumId1. With only two tracks, no keys ending in 3 exist.
            for (int i = 0; i < Math.min(packDetail.getMusicListItems().size(), 3); i++) {
                fistCard.put("title" + (i + 1), packDetail.getMusicListItems().get(i).getName());
                fistCard.put("artist" + (i + 1), packDetail.getMusicListItems().get(i).getArtist());
                fistCard.put("image" + (i + 1), packDetail.getMusicListItems().get(i).getAlbumimg());
                fistCard.put("albumId" + (i + 1), packDetail.getMusicListItems().get(i).getAlbumid());
            }

            items.put(0, fistCard);

            baseLayout.put("items", items);

            JSONObject style = new JSONObject();
            JSONArray margin = new JSONArray();
            margin.put(0, 0);
            margin.put(1, 20);
            margin.put(2, 0);
            margin.put(3, 20);
            style.put("margin", margin);
            style.put("vGap", 10);
            style.put("hGap", 10);
            baseLayout.put("style", style);
            return baseLayout;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike generateMenu, this has no cap: every slider entry becomes a card in the three-column
     * grid. An empty slider list yields an empty items array.
     */
    public static JSONObject generateAlbum(IndexBean.MenusBean menusBean) {
        JSONObject baseLayout = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            baseLayout.put("type", "container-threeColumn");
            for (int i = 0; i < menusBean.getSliderContent().size(); i++) {
                JSONObject fistCard = new JSONObject();
                fistCard.put("mainTitle", menusBean.getSliderContent().get(i).getContentTitle());
                fistCard.put("artist", menusBean.getSliderContent().get(i).getArtistName());
                fistCard.put("picUrl", menusBean.getSliderContent().get(i).getImgUrl());
                fistCard.put("type", "hifi-music-img-title");
                fistCard.put("contentId", menusBean.getSliderContent().get(i).getContentId());
                items.put(i, fistCard);
            }

            baseLayout.put("items", items);

            JSONObject style = new JSONObject();
            JSONArray margin = new JSONArray();
            margin.put(0, 0);
            margin.put(1, 20);
            margin.put(2, 0);
            margin.put(3, 20);
            style.put("margin", margin);
            style.put("vGap", 10);
            style.put("hGap", 10);
            baseLayout.put("style", style);
            return baseLayout;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Converts an "hh:mm:ss" duration into seconds.
    public static int hifiTotalTimeToSec(String totalTime) {
        // Needs at least three colon-separated numeric parts. For example, "01:02:03" gives 1*3600
        // + 2*60 + 3 = 3723. Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric
        // parts throw NumberFormatException.
        String[] colon = totalTime.split(":");
        return Integer.parseInt(colon[0]) * 3600 + Integer.parseInt(colon[1]) * 60 + Integer.parseInt(colon[2]);
    }

    public static boolean isDayRecommend(String type) {
        // Case-insensitive match, so "RC" and "rc" both count. A null type throws
        // NullPointerException.
        return type.equalsIgnoreCase("rc");
    }

    public static boolean isBanner(String type) {
        return type.equalsIgnoreCase("banner");
    }

    /**
     * Both the layout code and the more-type must match. "L1" with "MusicList" is true, while
     * "h3x1" with "album" is false. moreType is read only after type matches.
     */
    public static boolean isMusicList(String type, String moreType) {
        return (type.equalsIgnoreCase("h3x1") || type.equalsIgnoreCase("l1"))
                && moreType.equalsIgnoreCase("musiclist");
    }

    /**
     * Same pattern as isMusicList, with five accepted layout codes and the more-type "album". For
     * example, "H2X2" with "Album" is true.
     */
    public static boolean isAlbum(String type, String moreType) {
        return (type.equalsIgnoreCase("h1x1") || type.equalsIgnoreCase("h2x1")
                || type.equalsIgnoreCase("h2x2") || type.equalsIgnoreCase("h3x2")
                || type.equalsIgnoreCase("h3x3"))
                && moreType.equalsIgnoreCase("album");
    }

    /**
     * Returns an empty list when the disks are null or empty. Each Song takes the numeric track id
     * as text for both id and mid.
     */
    public static List<Song> musicToSong(AlbumDetail albumDetail) {

        List<Song> songs = new ArrayList<>();

        if (albumDetail.getDisks() == null || albumDetail.getDisks().size() <= 0) {
            return songs;
        }

        // Only the first disk is read, so tracks on later disks are left out.
        for (AlbumDetail.DisksBean.MusicsBean musicsBean : albumDetail.getDisks().get(0).getMusics()) {
            Song song = new Song();
            song.setId(musicsBean.getId() + "");
            song.setMid(musicsBean.getId() + "");
            song.setTitle(musicsBean.getName());
            song.setTotalTime(musicsBean.getTotaltime());
            // Always takes the first audio file entry, whatever its category. An empty audio list
            // throws here.
            song.setUrl(musicsBean.getAudioFileList().get(0).getMusicUrl());

            ArtistInfo artistInfo = new ArtistInfo();
            // Artist and album ids are fixed at 0. Only their titles and cover come from the
            // track.
            artistInfo.setId(0L);
            artistInfo.setTitle(musicsBean.getArtist());
            song.setSinger(artistInfo);

            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.setId(0L);
            albumInfo.setCoverUri(musicsBean.getAlbumimg());
            albumInfo.setTitle(musicsBean.getAlbumname());
            song.setAlbum(albumInfo);

            songs.add(song);
        }
        return songs;
    }

    /**
     * Expects every Song to have a non-null album and singer, as the two converters here set them.
     * Both cover sizes get the same URL, and the music type is always "3".
     */
    public static List<MusicBean> songToMusicBean(List<Song> songs) {
        List<MusicBean> musicBeans = new ArrayList<>();

        for (Song song : songs) {
            MusicBean musicBean = new MusicBean();

            musicBean.setAlbumName(song.getAlbum().getTitle());
            musicBean.setArtistsName(song.getSinger().getTitle());
            musicBean.setCover_url_large(song.getAlbum().getCoverUri());
            musicBean.setCover_url_middle(song.getAlbum().getCoverUri());
            musicBean.setMusicTitle(song.getTitle());
            musicBean.setMusicType("3");
            musicBean.setPlay_url(song.getUrl());
            // The Song's totalTime must be in the colon-separated three-part form, or this
            // conversion throws and no list is returned.
            musicBean.setDuration(hifiTotalTimeToSec(song.getTotalTime()));

            musicBeans.add(musicBean);
        }

        return musicBeans;
    }

    /**
     * Same mapping as musicToSong, but it reads pack list items and chooses the stream URL by
     * audio category instead of position.
     */
    public static List<Song> themeToSong(List<PackDetail.MusicListItemsBean> musicListItemsBeans) {
        List<Song> songs = new ArrayList<>();

        for (PackDetail.MusicListItemsBean musicsBean : musicListItemsBeans) {
            Song song = new Song();
            song.setId(musicsBean.getId() + "");
            song.setMid(musicsBean.getId() + "");
            song.setTitle(musicsBean.getName());
            song.setTotalTime(musicsBean.getTotaltime());
            // Scans every audio file and keeps the URL of those with category id 1. If several
            // match, the last one wins. If none match, the Song's url is never set.
            for (int j = 0; j < musicsBean.getAudioFileList().size(); j++) {
                if (musicsBean.getAudioFileList().get(j).getAudioCategoryId() == 1) {
                    song.setUrl(musicsBean.getAudioFileList().get(j).getMusicUrl());
                }
            }

            ArtistInfo artistInfo = new ArtistInfo();
            artistInfo.setId(0L);
            artistInfo.setTitle(musicsBean.getArtist());
            song.setSinger(artistInfo);

            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.setId(0L);
            albumInfo.setCoverUri(musicsBean.getAlbumimg());
            albumInfo.setTitle(musicsBean.getAlbumname());
            song.setAlbum(albumInfo);

            songs.add(song);
        }
        return songs;
    }
}
