/*
 * Stores play records in one SQLite table and hands them out oldest first, so a batch read with
 * getPendingRecords can be dropped with deleteRange using the batch's first and last id. One
 * instance per process is shared through open, built on the application context.
 */
package com.jaltalor.platform.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltalor.platform.data.database.entity.PlayRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The play records waiting for upload, in the order they were made.
 */
public class PlayDatabase extends SQLiteOpenHelper {
    /**
     * Guarded by the synchronized open, so concurrent first calls still create a single helper.
     */
    private static PlayDatabase instance;

    private PlayDatabase(Context context) {
        super(context, "jaltalor_play.db", null, 1);
    }

    public static synchronized PlayDatabase open(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived singleton from holding on to an
            // activity.
            instance = new PlayDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id, so ids grow in insertion order and ordering by id
        // gives the order the records were made.
        db.execSQL("CREATE TABLE play_record (id INTEGER PRIMARY KEY AUTOINCREMENT, trackId TEXT, albumId TEXT, albumName TEXT, "
                + "name TEXT, duration INTEGER, playType INTEGER, playedSecs INTEGER, startedAt INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row; the record's own id is not
     * written, since the table assigns it.
     */
    public long insert(PlayRecord record) {
        ContentValues values = new ContentValues();
        values.put("trackId", record.getTrackId());
        values.put("albumId", record.getAlbumId());
        values.put("albumName", record.getAlbumName());
        values.put("name", record.getName());
        values.put("duration", record.getDuration());
        values.put("playType", record.getPlayType());
        values.put("playedSecs", record.getPlayedSecs());
        values.put("startedAt", record.getStartedAt());
        return getWritableDatabase().insert("play_record", null, values);
    }

    /**
     * The oldest records, at most limit of them, ordered by id.
     */
    public List<PlayRecord> getPendingRecords(int limit) {
        List<PlayRecord> records = new ArrayList<>();
        // The limit goes into the query as text; for example, 50 yields at most the 50 smallest
        // ids.
        try (Cursor cursor = getReadableDatabase().query("play_record", null, null, null, null, null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                PlayRecord record = new PlayRecord();
                record.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                record.setTrackId(cursor.getString(cursor.getColumnIndexOrThrow("trackId")));
                record.setAlbumId(cursor.getString(cursor.getColumnIndexOrThrow("albumId")));
                record.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow("albumName")));
                record.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                record.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                record.setPlayType(cursor.getInt(cursor.getColumnIndexOrThrow("playType")));
                record.setPlayedSecs(cursor.getInt(cursor.getColumnIndexOrThrow("playedSecs")));
                record.setStartedAt(cursor.getLong(cursor.getColumnIndexOrThrow("startedAt")));
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Deletes the records with ids from minId to maxId, both included.
     */
    public void deleteRange(int minId, int maxId) {
        // With ids 7 to 12 read in one batch, deleteRange(7, 12) removes them, while records
        // inserted later get ids above 12 and stay.
        getWritableDatabase().delete("play_record", "id >= ? AND id <= ?", new String[]{String.valueOf(minId), String.valueOf(maxId)});
    }
}
