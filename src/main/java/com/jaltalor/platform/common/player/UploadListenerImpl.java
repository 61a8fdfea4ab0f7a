/*
 * onTrackChanged remembers the current Playable and when it began. Each onPlayRecord then builds a
 * record from that Playable plus the seconds reported, stores the record, and asks the upload
 * manager to send what is pending.
 */
package com.jaltalor.platform.common.player;

import android.content.Context;

import com.jaltalor.platform.data.database.PlayDatabase;
import com.jaltalor.platform.data.database.entity.PlayRecord;
import com.jaltalor.platform.player.audio.core.config.PlayRecordListener;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * The player service's play recorder: each listening it reports is kept as a PlayRecord, then the
 * pending records are uploaded.
 */
public class UploadListenerImpl implements PlayRecordListener {
    private final Context context;
    private Playable playable;
    private long startedAt;

    public UploadListenerImpl(Context context) {
        // The application context is kept, so a short-lived Activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onTrackChanged(Playable playable, boolean isResume) {
        this.playable = playable;
        // Reset on every track change, including a resume, so startedAt marks the latest change
        // and not the first play.
        this.startedAt = System.currentTimeMillis();
    }

    @Override
    public void onPlayRecord(int playSeconds, int position) {
        PlayRecord record = new PlayRecord();
        // onTrackChanged must have run first; with no Playable set, this line throws a
        // NullPointerException.
        record.setTrackId(playable.getId());
        record.setAlbumId(playable.getAlbumId());
        record.setAlbumName(playable.getAlbumTitle());
        record.setName(playable.getTitle());
        record.setDuration(playable.getDuration());
        record.setPlayType(playable.getType());
        record.setPlayedSecs(playSeconds);
        record.setStartedAt(startedAt);
        // The record is inserted before the upload starts, so it is among the pending ones.
        PlayDatabase.open(context).insert(record);
        UploadManager.getInstance(context).upload();
    }
}
