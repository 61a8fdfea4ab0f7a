// Stand-in for the speaker-cloud SDK's resource manager (not served): the children/story content of
// the catalogue (MusicCatalogue), as batches of albums of a content type and as pages of an album's
// tracks. Each answer is filtered and paged by the request's own parameters.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.quavador.dca.entity.child.MusicBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ResourceManager {

    /**
     * The batches of a content type (a category id), from offset, at most size, each with its
     * albums.
     */
    public Call<List<ChildBatch>> getBatchList(int offset, int size, String type, Callback<List<ChildBatch>> callback) {
        if (TextUtils.isEmpty(type)) {
            return Answer.failure(callback, 400, "type must not be empty");
        }
        List<ChildBatch> batches = new ArrayList<>();
        for (String[] batch : MusicCatalogue.rows(MusicCatalogue.BATCHES, 1, type)) {
            batches.add(new ChildBatch(batch[0], batch[2], batch[3], albums(batch)));
        }
        return Answer.success(callback, MusicCatalogue.slice(batches, offset, size));
    }

    /**
     * Page page (from 1) of a batch's albums, size a page, with the batch's page count. A type, when
     * given, must be the batch's.
     */
    public Call<ChildBatchDetail> getBatchDetail(String id, String type, int page, int size, Callback<ChildBatchDetail> callback) {
        String[] batch = MusicCatalogue.row(MusicCatalogue.BATCHES, id);
        if (batch == null || (!TextUtils.isEmpty(type) && !type.equals(batch[1]))) {
            return Answer.failure(callback, 404, "no batch " + id + " of type " + type);
        }
        if (page < 1 || size < 1) {
            return Answer.failure(callback, 400, "page and size start at 1");
        }
        List<AlbumBean> albums = albums(batch);
        int totalPage = (albums.size() + size - 1) / size;
        return Answer.success(callback, new ChildBatchDetail(MusicCatalogue.slice(albums, (page - 1) * size, size), totalPage));
    }

    /**
     * Page page (from 1) of the tracks of the album with this id and source, size a page. type and
     * information are the album's own keys and are passed on with its tracks.
     */
    public Call<AlbumResult> getAlbumList(String albumId, String source, String type, String information, int page, int size,
                                          Callback<AlbumResult> callback) {
        String[] album = MusicCatalogue.row(MusicCatalogue.ALBUMS, albumId);
        if (album == null || (!TextUtils.isEmpty(source) && !source.equals(album[3]))) {
            return Answer.failure(callback, 404, "no album " + albumId + " from " + source);
        }
        if (page < 1 || size < 1) {
            return Answer.failure(callback, 400, "page and size start at 1");
        }
        List<MusicBean> tracks = tracks(album);
        return Answer.success(callback, new AlbumResult(MusicCatalogue.slice(tracks, (page - 1) * size, size), tracks.size()));
    }

    static List<AlbumBean> albums(String[] batch) {
        List<AlbumBean> albums = new ArrayList<>();
        for (String[] row : MusicCatalogue.rows(MusicCatalogue.ALBUMS, 1, batch[0])) {
            AlbumBean album = new AlbumBean();
            album.setId(row[0]);
            album.setName(row[2]);
            album.setSource(row[3]);
            album.setType(row[4]);
            album.setInformation(batch[3]);
            album.setDescription(row[5]);
            album.setFront_url(MusicCatalogue.media("cover/" + row[0] + ".png"));
            albums.add(album);
        }
        return albums;
    }

    /**
     * Every track of an album (a catalogue row), numbered from 1.
     */
    static List<MusicBean> tracks(String[] album) {
        List<MusicBean> tracks = new ArrayList<>();
        List<String> titles = MusicCatalogue.titles(album[6]);
        for (int i = 0; i < titles.size(); i++) {
            MusicBean track = new MusicBean();
            track.setMusicId(album[0] + "-" + (i + 1));
            track.setMusicTitle(titles.get(i));
            track.setMusicType("1");
            track.setAlbumName(album[2]);
            track.setArtistsName(album[3]);
            track.setFrom(album[3]);
            track.setDuration(120 + (i * 37) % 180);
            track.setCover_url_middle(MusicCatalogue.media("cover/" + album[0] + ".png"));
            track.setCover_url_large(MusicCatalogue.media("cover/" + album[0] + ".png"));
            track.setPlay_url(MusicCatalogue.media("audio/" + album[0] + "/" + (i + 1) + ".mp3"));
            tracks.add(track);
        }
        return tracks;
    }
}
