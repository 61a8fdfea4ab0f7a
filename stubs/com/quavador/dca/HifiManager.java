// Stand-in for the speaker-cloud SDK's hi-fi manager (not served): the hi-fi part of the catalogue
// (MusicCatalogue): the home sections, music lists (packs), albums, artists and category menus.
// Each answer is filtered and paged by the request's own parameters; a track's id is its album id
// times 100 plus its number on the album.
package com.quavador.dca;

import com.quavador.dca.resource.bean.hifi.AlbumBean;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.AlbumList;
import com.quavador.dca.resource.bean.hifi.ArtistAlbum;
import com.quavador.dca.resource.bean.hifi.ArtistGroup;
import com.quavador.dca.resource.bean.hifi.ArtistGroupDetail;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dca.resource.bean.hifi.MenuBean;
import com.quavador.dca.resource.bean.hifi.MoreList;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.quavador.dca.resource.bean.hifi.PackList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class HifiManager {
    /**
     * How many albums a category menu shows on the category page.
     */
    private static final int MENU_PREVIEW = 3;

    /**
     * The home sections, each with its entries (albums or music lists).
     */
    public Call<IndexBean> getIndex(Callback<IndexBean> callback) {
        List<IndexBean.MenusBean> menus = new ArrayList<>();
        for (String[] menu : MusicCatalogue.INDEX_MENUS) {
            List<IndexBean.SliderContentBean> entries = new ArrayList<>();
            for (String id : menu[4].split("\\|")) {
                String[] pack = MusicCatalogue.row(MusicCatalogue.PACKS, id);
                if (pack != null) {
                    entries.add(new IndexBean.SliderContentBean(Long.parseLong(id), pack[1], "", image("pack", id)));
                } else {
                    String[] album = MusicCatalogue.row(MusicCatalogue.HIFI_ALBUMS, id);
                    entries.add(new IndexBean.SliderContentBean(Long.parseLong(id), album[3], artistName(album), image("album", id)));
                }
            }
            menus.add(new IndexBean.MenusBean(Long.parseLong(menu[0]), menu[1], menu[2], menu[3], true, entries));
        }
        return Answer.success(callback, new IndexBean(menus));
    }

    /**
     * The tracks of a music list, or of an album (an album is a list of its own tracks).
     */
    public Call<PackDetail> getPackDetail(String id, Callback<PackDetail> callback) {
        List<PackDetail.MusicListItemsBean> items = new ArrayList<>();
        String[] pack = MusicCatalogue.row(MusicCatalogue.PACKS, id);
        String[] album = MusicCatalogue.row(MusicCatalogue.HIFI_ALBUMS, id);
        if (pack != null) {
            for (String entry : pack[2].split("\\|")) {
                String[] ref = entry.split(":");
                items.add(item(MusicCatalogue.row(MusicCatalogue.HIFI_ALBUMS, ref[0]), Integer.parseInt(ref[1])));
            }
        } else if (album != null) {
            for (int i = 1; i <= album[5].split("\\|").length; i++) {
                items.add(item(album, i));
            }
        } else {
            return Answer.failure(callback, 404, "no music list " + id);
        }
        return Answer.success(callback, new PackDetail(Long.parseLong(id), pack != null ? pack[1] : album[3], items));
    }

    /**
     * Page page (from 0) of all music lists, size a page.
     */
    public Call<PackList> getPackList(int page, int size, Callback<PackList> callback) {
        List<PackList.PacksBean> packs = new ArrayList<>();
        for (String[] row : MusicCatalogue.PACKS) {
            PackList.PacksBean pack = new PackList.PacksBean();
            pack.setId(Long.parseLong(row[0]));
            pack.setName(row[1]);
            pack.setBigimg(image("pack", row[0]));
            pack.setSmallimg(image("pack", row[0]));
            packs.add(pack);
        }
        return Answer.success(callback, new PackList(packs.size(), MusicCatalogue.slice(packs, page * size, size)));
    }

    /**
     * The albums of a home section or of a category menu, from offset, at most size.
     */
    public Call<AlbumList> getAlbumList(String id, int offset, int size, Callback<AlbumList> callback) {
        List<String[]> rows = new ArrayList<>();
        String[] section = MusicCatalogue.row(MusicCatalogue.INDEX_MENUS, id);
        if (section != null && "Album".equals(section[3])) {
            for (String albumId : section[4].split("\\|")) {
                rows.add(MusicCatalogue.row(MusicCatalogue.HIFI_ALBUMS, albumId));
            }
        } else if (MusicCatalogue.row(MusicCatalogue.MENUS, id) != null) {
            rows = MusicCatalogue.rows(MusicCatalogue.HIFI_ALBUMS, 1, id);
        } else {
            return Answer.failure(callback, 404, "no album list " + id);
        }
        List<ArtistAlbum.AlbumBean> albums = artistAlbums(rows);
        return Answer.success(callback, new AlbumList(albums.size(), MusicCatalogue.slice(albums, offset, size)));
    }

    /**
     * The music lists of a home section of that more type, from offset, at most size.
     */
    public Call<MoreList> getMoreList(int id, int offset, int size, String menuType, Callback<MoreList> callback) {
        String[] section = MusicCatalogue.row(MusicCatalogue.INDEX_MENUS, String.valueOf(id));
        if (section == null || !section[3].equalsIgnoreCase(menuType)) {
            return Answer.failure(callback, 404, "no " + menuType + " list " + id);
        }
        List<MoreList.ContentlistBean> lists = new ArrayList<>();
        for (String packId : section[4].split("\\|")) {
            String[] pack = MusicCatalogue.row(MusicCatalogue.PACKS, packId);
            lists.add(new MoreList.ContentlistBean(Long.parseLong(packId), pack[1], image("pack", packId)));
        }
        return Answer.success(callback, new MoreList(lists.size(), MusicCatalogue.slice(lists, offset, size)));
    }

    public Call<List<ArtistGroup>> getArtistGroupList(Callback<List<ArtistGroup>> callback) {
        List<ArtistGroup> groups = new ArrayList<>();
        for (String[] row : MusicCatalogue.ARTIST_GROUPS) {
            groups.add(new ArtistGroup(Long.parseLong(row[0]), row[1], image("group", row[0])));
        }
        return Answer.success(callback, groups);
    }

    /**
     * The artists of a group, from offset, at most size.
     */
    public Call<ArtistGroupDetail> getArtistGroupDetail(String id, int offset, int size, Callback<ArtistGroupDetail> callback) {
        if (MusicCatalogue.row(MusicCatalogue.ARTIST_GROUPS, id) == null) {
            return Answer.failure(callback, 404, "no artist group " + id);
        }
        List<ArtistGroupDetail.ListBean> artists = new ArrayList<>();
        for (String[] row : MusicCatalogue.rows(MusicCatalogue.ARTISTS, 1, id)) {
            artists.add(new ArtistGroupDetail.ListBean(Long.parseLong(row[0]), row[2], image("artist", row[0])));
        }
        return Answer.success(callback, new ArtistGroupDetail(artists.size(), MusicCatalogue.slice(artists, offset, size)));
    }

    /**
     * The albums of an artist, from offset, at most size.
     */
    public Call<ArtistAlbum> getArtistAlbumList(String id, int offset, int size, Callback<ArtistAlbum> callback) {
        if (MusicCatalogue.row(MusicCatalogue.ARTISTS, id) == null) {
            return Answer.failure(callback, 404, "no artist " + id);
        }
        List<ArtistAlbum.AlbumBean> albums = artistAlbums(MusicCatalogue.rows(MusicCatalogue.HIFI_ALBUMS, 2, id));
        return Answer.success(callback, new ArtistAlbum(albums.size(), MusicCatalogue.slice(albums, offset, size)));
    }

    /**
     * The category menus, each with its first albums.
     */
    public Call<MenuBean> getMenu(Callback<MenuBean> callback) {
        List<MenuBean.MenusBean> menus = new ArrayList<>();
        for (String[] row : MusicCatalogue.MENUS) {
            List<AlbumBean> albums = menuAlbums(row[0]);
            menus.add(new MenuBean.MenusBean(Long.parseLong(row[0]), row[1], MusicCatalogue.slice(albums, 0, MENU_PREVIEW)));
        }
        return Answer.success(callback, new MenuBean(menus));
    }

    /**
     * Page page (from 1) of a category menu's albums, size a page.
     */
    public Call<List<AlbumBean>> getMenuAlbum(int id, int page, int size, Callback<List<AlbumBean>> callback) {
        if (MusicCatalogue.row(MusicCatalogue.MENUS, String.valueOf(id)) == null) {
            return Answer.failure(callback, 404, "no category " + id);
        }
        if (page < 1) {
            return Answer.failure(callback, 400, "page starts at 1");
        }
        return Answer.success(callback, MusicCatalogue.slice(menuAlbums(String.valueOf(id)), (page - 1) * size, size));
    }

    /**
     * An album's tracks, all on one disk.
     */
    public Call<AlbumDetail> getAlbumDetail(String id, Callback<AlbumDetail> callback) {
        String[] album = MusicCatalogue.row(MusicCatalogue.HIFI_ALBUMS, id);
        if (album == null) {
            return Answer.failure(callback, 404, "no album " + id);
        }
        List<AlbumDetail.DisksBean.MusicsBean> musics = new ArrayList<>();
        String[] tracks = album[5].split("\\|");
        for (int i = 1; i <= tracks.length; i++) {
            PackDetail.MusicListItemsBean item = item(album, i);
            musics.add(new AlbumDetail.DisksBean.MusicsBean(item.getId(), item.getName(), item.getArtist(), item.getAlbumname(),
                    item.getAlbumimg(), item.getTotaltime(), item.getAudioFileList()));
        }
        return Answer.success(callback, new AlbumDetail(Long.parseLong(id), album[3], tracks.length,
                Collections.singletonList(new AlbumDetail.DisksBean(musics))));
    }

    /**
     * Track number (from 1) of an album row, with its standard (category 1) and lossless (2) files.
     */
    private static PackDetail.MusicListItemsBean item(String[] album, int number) {
        String[] track = album[5].split("\\|")[number - 1].split(":", 2);
        long id = Long.parseLong(album[0]) * 100 + number;
        List<PackDetail.AudioFileListBean> files = new ArrayList<>();
        files.add(new PackDetail.AudioFileListBean(1, MusicCatalogue.media("hifi/" + id + ".mp3")));
        files.add(new PackDetail.AudioFileListBean(2, MusicCatalogue.media("hifi/" + id + ".flac")));
        return new PackDetail.MusicListItemsBean(id, track[0], artistName(album), Long.parseLong(album[0]), album[3],
                image("album", album[0]), track[1], files);
    }

    private static List<ArtistAlbum.AlbumBean> artistAlbums(List<String[]> rows) {
        List<ArtistAlbum.AlbumBean> albums = new ArrayList<>();
        for (String[] row : rows) {
            ArtistAlbum.AlbumBean album = new ArtistAlbum.AlbumBean();
            album.setId(Long.parseLong(row[0]));
            album.setName(row[3]);
            album.setCn_name(row[4]);
            album.setArtist(artistName(row));
            album.setSmallimg(image("album", row[0]));
            albums.add(album);
        }
        return albums;
    }

    private static List<AlbumBean> menuAlbums(String menuId) {
        List<AlbumBean> albums = new ArrayList<>();
        for (String[] row : MusicCatalogue.rows(MusicCatalogue.HIFI_ALBUMS, 1, menuId)) {
            albums.add(new AlbumBean(Long.parseLong(row[0]), row[3], artistName(row), image("album", row[0])));
        }
        return albums;
    }

    private static String artistName(String[] album) {
        return MusicCatalogue.row(MusicCatalogue.ARTISTS, album[2])[2];
    }

    private static String image(String kind, String id) {
        return MusicCatalogue.media("hifi/" + kind + "/" + id + ".png");
    }
}
