/*
 * Starts audio downloads and records them in the download database. Each download call turns its
 * source object into an album row, reuses the stored row with the same id or inserts it, and
 * writes a track row with a local path under the root directory. Only then does it hand the url
 * and path to a task from DownloadCenter. One FileDownloadListener is registered with
 * DownloadCenter when the singleton is built and is also set on every started task; its onError
 * passes errors on to the errorCallbacks list. init hands the context to DownloadCenter, and
 * release closes the database and DownloadCenter.
 */
package com.jaltalor.platform.download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jaltalor.platform.common.player.PayUrlFetcher;
import com.jaltalor.platform.database.download.DownloadDbController;
import com.jaltalor.platform.database.download.entity.Album;
import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.download.util.DownloadConfig;
import com.jaltalor.platform.download.util.DownloadUrlHelper;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * Created on the first getInstance call; release never clears it, so later getInstance calls
     * return the same object.
     */
    private static DownloadManager instance;
    /**
     * A single listener shared by the constructor's DownloadCenter registration, every task
     * started by startDownload and the pay-url failure path in doDownload.
     */
    private FileDownloadListener fileListener = new FileDownloadListener();
    /**
     * addListener keeps this list free of duplicates; DownloadListener declares no methods, so
     * entries are only stored here.
     */
    private List<DownloadListener> listeners = new ArrayList<>();
    /**
     * Read through getErrorCallbacks by FileDownloadListener.onError, which calls each entry in
     * list order.
     */
    private List<DownloadErrorCallback> errorCallbacks = new ArrayList<>();
    private final DownloadDbController dbController = new DownloadDbController();

    private DownloadManager() {
        // Registers the shared listener once, so DownloadCenter reports to it for as long as this
        // singleton exists.
        DownloadCenter.getInstance().addCallback(fileListener, false);
    }

    /**
     * Returns the live list, not a copy, under a raw type, so a caller that iterates it must cast,
     * as FileDownloadListener.onError does.
     */
    public static List getErrorCallbacks(DownloadManager downloadManager) {
        return downloadManager.errorCallbacks;
    }

    /**
     * Returns the same listener instance every task receives; the anonymous pay-url callback in
     * doDownload uses it to report failures.
     */
    public static FileDownloadListener getFileListener(DownloadManager downloadManager) {
        return downloadManager.fileListener;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public static void init(Context context) {
        DownloadCenter.init(context);
    }

    public static void release() {
        // Checking instance first means shutting down never builds a new manager only to close its
        // database.
        if (instance != null) {
            getInstance().getDbController().close();
        }
        // DownloadCenter is released only when DownloadConfig.getInstance() returns non-null.
        if (DownloadConfig.getInstance() != null) {
            DownloadCenter.getInstance().release();
        }
    }

    public DownloadDbController getDbController() {
        return this.dbController;
    }

    public void addListener(DownloadListener downloadListener) {
        // contains uses equals, so adding the same listener twice leaves one entry, and a single
        // removeListener call then removes it fully.
        if (!this.listeners.contains(downloadListener)) {
            this.listeners.add(downloadListener);
        }
    }

    public void removeListener(DownloadListener downloadListener) {
        this.listeners.remove(downloadListener);
    }

    /**
     * Builds "<root>/download/<source>Audio/<albumId>/<trackId>" and creates the directories if they are
     * absent. Example: source "ximalaya", album "12" and track "34" give
     * "<root>/download/ximalayaAudio/12/34".
     */
    @NonNull
    private String buildFilePath(String trackId, String albumId, String source) {
        File file = new File(AppContextHolder.getRootDir(), "download/" + source + "Audio/" + albumId);
        if (!file.exists()) {
            // The result of mkdirs is ignored; if creation fails, the path is still returned.
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + trackId;
    }

    public void deleteAlbum(DownloadedTrack downloadedTrack) {
        File file = new File(downloadedTrack.getFilePath());
        // Deletes only this track's file, not its directory or its database row; a missing file is
        // skipped silently.
        if (file.exists()) {
            boolean delete = file.delete();
            Logger.debug("DownloadMgTAG", "deleteAlbum() title = " + downloadedTrack.getTitle() + "   delete " + delete);
        }
    }

    public List<DownloadedTrack> getAlbums(int albumId) {
        return this.dbController.queryAlbums(albumId);
    }

    public boolean download(Playable playable, Track track) {
        // The album row is built from the track itself, so its id and title are the track's, and
        // doDownload looks the album up by the track id.
        return doDownload(playable, String.valueOf(track.getId()), track.getTitle(), new AlbumEntityConverter().convert(track));
    }

    public boolean download(Playable playable, com.jaltalor.platform.http.bean.resource.album.Album album) {
        // The source becomes ximalayaPay when album.isPay() is true, which changes the directory
        // buildFilePath creates.
        return doDownload(playable, String.valueOf(album.getId()), album.getTitle(), new PaidAlbumConverter().convert(album));
    }

    /**
     * A track of a free album page: the album row is the album's own, under "ximalaya".
     */
    public boolean download(Playable playable, com.jaltalor.platform.data.bean.album.model.Album album) {
        Album entity = new Album();
        entity.setId(String.valueOf(album.getId()));
        entity.setTitle(album.getAlbumTitle());
        entity.setCoverUrl(album.getCoverUrlMiddle());
        entity.setDescription(album.getAlbumIntro());
        entity.setType(0);
        entity.setSource("ximalaya");
        return doDownload(playable, String.valueOf(album.getId()), album.getAlbumTitle(), entity);
    }

    public boolean doDownload(final Playable playable, String albumId, String title, Album album) {
        Logger.debug("DownloadMgTAG", "download() trackId = " + playable.getId() + "   albumId = " + playable.getAlbumId() + "   title = " + playable.getTitle());
        // Looking the album up first lets a second track of the same album reuse the stored row
        // instead of inserting it again.
        Album storedAlbum = this.dbController.getAlbum(albumId);
        if (storedAlbum == null) {
            if (this.dbController.insertAlbum(album) != -1) {
                // Re-read after the insert, so later steps use the row as the database holds it.
                album = this.dbController.getAlbum(albumId);
            } else {
                // On a failed insert, album still holds the argument, so the download goes on with
                // the unsaved row.
                Logger.warn("DownloadMgTAG", "dbController.insertAlbumTable() failure. albumId = " + albumId + "   title = " + title);
            }
        } else {
            album = storedAlbum;
        }
        // Null only if the re-read after a successful insert finds nothing, or if the caller
        // passed null.
        if (album == null) {
            return false;
        }
        // The path uses the playable's own album id, while the lookup above uses the albumId
        // argument; the stored row's source picks the directory.
        final String filePath = buildFilePath(playable.getId(), playable.getAlbumId(), album.getSource());
        DownloadedTrack convert = new TrackEntityConverter().convert(playable);
        // The stored url comes from DownloadUrlHelper.resolveUrl, which gets both the playable's
        // url and the local path.
        convert.setUrl(DownloadUrlHelper.resolveUrl(playable.getUrl(), filePath));
        convert.setFilePath(filePath);
        convert.setAlbumId(album.getId());
        convert.setTime(System.currentTimeMillis());
        // A failed insert returns -1 and stops here, before any download starts, so no file is
        // fetched without a row.
        if (this.dbController.insertTrack(convert) == -1) {
            return false;
        }
        // Type 4096 first goes through PayUrlFetcher to get the url to fetch, while other types
        // use playable.getUrl() directly. In both cases true is returned at once, before the fetch
        // result is known.
        if (playable.getType() == 4096) {
            PayUrlFetcher.fetch(playable.getType(), playable.getUrl(), new PayUrlFetcher.PayUrlCallback() {
                @Override
                public void onSuccess(String s) {
                    DownloadManager.this.startDownload(s, filePath);
                }

                @Override
                public void onFailure() {
                    // No task was started, so the info for the original url is fetched here and
                    // given the path, letting error callbacks see which file failed.
                    AlbumInfo albumInfo = DownloadCenter.getInstance().getAlbumInfo(playable.getUrl());
                    albumInfo.setPath(filePath);
                    DownloadManager.getFileListener(DownloadManager.this).onError(albumInfo, new RuntimeException("Get Pay URL Failure..."));
                }
            });
        } else {
            startDownload(playable.getUrl(), filePath);
        }
        return true;
    }

    public void startDownload(String url, String filePath) {
        // The task comes from DownloadCenter by url; the path and listener are set before start so
        // that progress and errors reach fileListener.
        AlbumInfo albumInfo = DownloadCenter.getInstance().getAlbumInfo(url);
        albumInfo.setPath(filePath);
        albumInfo.setCallback(fileListener);
        albumInfo.start();
    }

    public class PaidAlbumConverter implements Converter<com.jaltalor.platform.http.bean.resource.album.Album, Album> {
        @Override
        public Album convert(com.jaltalor.platform.http.bean.resource.album.Album album) {
            Album album2 = new Album();
            album2.setId(String.valueOf(album.getId()));
            album2.setTitle(album.getTitle());
            album2.setCoverUrl(album.getCoverUrl());
            album2.setDescription(album.getDescription());
            album2.setType(0);
            album2.setSource(album.isPay() ? "ximalayaPay" : "ximalaya");
            return album2;
        }
    }

    public class AlbumEntityConverter implements Converter<Track, Album> {

        @Override
        public Album convert(Track track) {
            Album album = new Album();
            album.setId(String.valueOf(track.getId()));
            album.setTitle(track.getTitle());
            album.setCoverUrl(track.getCoverUrl());
            album.setDescription("");
            album.setType(0);
            album.setSource("ximalaya");
            return album;
        }
    }

    /**
     * Copies the playable's fields into a new track row. doDownload later overwrites the url and
     * album id and adds the path and time.
     */
    public class TrackEntityConverter implements Converter<Playable, DownloadedTrack> {
        @Override
        public DownloadedTrack convert(Playable playable) {
            DownloadedTrack downloadedTrack = new DownloadedTrack();
            downloadedTrack.setId(playable.getId());
            downloadedTrack.setTitle(playable.getTitle());
            downloadedTrack.setDuration(playable.getDuration());
            downloadedTrack.setSize(playable.getSize());
            downloadedTrack.setArtist(playable.getArtist());
            downloadedTrack.setUrl(playable.getUrl());
            downloadedTrack.setAlbumId(playable.getImgUrl());
            return downloadedTrack;
        }
    }

    /**
     * Declares no methods; instances are only kept in the listeners list.
     */
    public interface DownloadListener {
    }

    public interface DownloadErrorCallback {
        void onError(AlbumInfo albumInfo, Throwable th);
    }

    public class FileDownloadListener extends FileDownloadCallback {

        /**
         * Logs first, then passes the same info and throwable to each error callback in list
         * order; with an empty list, only the log happens.
         */
        public void onError(AlbumInfo albumInfo, Throwable th) {
            Logger.error("DownloadMgTAG", "fileDownloadListener error()... taskId = " + albumInfo.getTaskId(), th);
            if (!DownloadManager.getErrorCallbacks(DownloadManager.this).isEmpty()) {
                for (DownloadErrorCallback onError : (List<DownloadErrorCallback>) DownloadManager.getErrorCallbacks(DownloadManager.this)) {
                    onError.onError(albumInfo, th);
                }
            }
        }
    }
}
