/*
 * Wraps a private SQLiteOpenHelper over two tables, album and track, each keyed by a text id;
 * tracks point to albums through albumId. Each album has a trackCount column that insertTrack
 * raises by one for every stored track and updateTrackCount adjusts by any delta, and getAlbum
 * reports it as the downloaded count. Reads build entity objects column by column. Albums are
 * looked up by text id, and the methods that take an int turn it into text first.
 */
package com.jaltalor.platform.database.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltalor.platform.database.download.entity.Album;
import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The download database: downloaded albums and their tracks.
 */
public class DownloadDbController {
    /**
     * Built with the controller, from the context held by AppContextHolder; the database file
     * opens on the first read or write.
     */
    private final Helper helper = new Helper(AppContextHolder.getContext());

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "jaltalor_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // trackCount defaults to 0 and insertAlbum never sets it, so a new album starts with a
            // count of 0.
            db.execSQL("CREATE TABLE album (id TEXT PRIMARY KEY, title TEXT, coverUrl TEXT, description TEXT, type INTEGER, source TEXT, "
                    + "trackCount INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE track (id TEXT PRIMARY KEY, albumId TEXT, title TEXT, duration INTEGER, size INTEGER, "
                    + "artist TEXT, url TEXT, filePath TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * A second album with an id already stored fails the primary key, and insert returns -1.
     */
    public long insertAlbum(Album album) {
        ContentValues values = new ContentValues();
        values.put("id", album.getAlbumId());
        values.put("title", album.getTitle());
        values.put("coverUrl", album.getCoverUrl());
        values.put("description", album.getDescription());
        values.put("type", album.getType());
        values.put("source", album.getSource());
        return helper.getWritableDatabase().insert("album", null, values);
    }

    public long insertTrack(DownloadedTrack track) {
        ContentValues values = new ContentValues();
        values.put("id", track.getId());
        values.put("albumId", track.getAlbumId());
        values.put("title", track.getTitle());
        values.put("duration", track.getDuration());
        values.put("size", track.getSize());
        values.put("artist", track.getArtist());
        values.put("url", track.getUrl());
        values.put("filePath", track.getFilePath());
        values.put("time", track.getTime());
        // Counted only when the insert succeeded; a duplicate track id returns -1 and leaves the
        // count unchanged.
        long row = helper.getWritableDatabase().insert("track", null, values);
        if (row != -1) {
            updateTrackCount(track.getAlbumId(), 1);
        }
        return row;
    }

    public void deleteTrack(String trackId) {
        // Only the track row goes; the album's trackCount changes only through insertTrack and
        // updateTrackCount.
        helper.getWritableDatabase().delete("track", "id = ?", new String[]{trackId});
    }

    /**
     * Changes the album's stored count of downloaded tracks by delta.
     */
    public void updateTrackCount(String albumId, int delta) {
        // For example, a count of 3 with delta -1 becomes 2; an album id with no row changes
        // nothing.
        helper.getWritableDatabase().execSQL("UPDATE album SET trackCount = trackCount + ? WHERE id = ?", new Object[]{delta, albumId});
    }

    /**
     * The album with that id, or null.
     */
    public Album getAlbum(String albumId) {
        try (Cursor cursor = helper.getReadableDatabase().query("album", null, "id = ?", new String[]{albumId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Album album = new Album();
            album.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            album.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            album.setCoverUrl(cursor.getString(cursor.getColumnIndexOrThrow("coverUrl")));
            album.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            album.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
            album.setSource(cursor.getString(cursor.getColumnIndexOrThrow("source")));
            // The stored trackCount becomes the album's downloaded count, so it is only as current
            // as insertTrack and updateTrackCount keep it.
            album.setDownloadedCount(cursor.getInt(cursor.getColumnIndexOrThrow("trackCount")));
            return album;
        }
    }

    public Album queryAlbum(int albumId) {
        // The int becomes its decimal text, so album 42 is looked up as "42".
        return getAlbum(String.valueOf(albumId));
    }

    /**
     * The downloaded tracks of an album, the earliest first.
     */
    public List<DownloadedTrack> queryAlbums(int albumId) {
        List<DownloadedTrack> tracks = new ArrayList<>();
        // Sorted ascending by the time column; the int albumId is compared as its decimal text
        // against the TEXT albumId column.
        try (Cursor cursor = helper.getReadableDatabase().query("track", null, "albumId = ?", new String[]{String.valueOf(albumId)},
                null, null, "time")) {
            while (cursor.moveToNext()) {
                DownloadedTrack track = new DownloadedTrack();
                track.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                track.setAlbumId(cursor.getString(cursor.getColumnIndexOrThrow("albumId")));
                track.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                track.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                track.setSize(cursor.getInt(cursor.getColumnIndexOrThrow("size")));
                track.setArtist(cursor.getString(cursor.getColumnIndexOrThrow("artist")));
                track.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                track.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
                track.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                tracks.add(track);
            }
        }
        return tracks;
    }

    public void close() {
        // Closes the helper's open database; a later read or write opens it again.
        helper.close();
    }
}
