/*
 * Drains pending play records from PlayDatabase in batches of up to six and sends each batch to
 * both PlayHistoryUploader endpoints at once. ResultCollector waits until both the track-record
 * upload and the play-history upload have reported, then gives FinishCallback one boolean per
 * upload. If either succeeded, the batch's id range is deleted and the next batch starts. If both
 * failed and the device is online, the batch is retried, and it is deleted after the fourth failed
 * attempt. The uploading flag keeps upload() from starting a second drain while one runs.
 */
package com.jaltalor.platform.common.player;

import android.content.Context;
import android.util.SparseArray;

import com.jaltalor.platform.data.database.PlayDatabase;
import com.jaltalor.platform.data.database.entity.PlayRecord;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.NetworkUtils;

import java.util.Arrays;
import java.util.List;

public class UploadManager {

    private final Context context;
    private final PlayDatabase database;
    private boolean uploading = false;
    private static UploadManager instance;

    private UploadManager(Context context) {
        this.context = context;
        // The database is opened with the application context, while the context field keeps the
        // caller's context for the connectivity check.
        this.database = PlayDatabase.open(context.getApplicationContext());
    }

    /**
     * The first Context passed in is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context);
        }
        return instance;
    }

    public void upload() {
        // uploading stays true from the first non-empty batch until onFinish2 runs, so a call
        // during an upload only logs and returns.
        if (uploading) {
            Logger.error("UploadListenerImpl", "call() started");
            return;
        }
        startUpload2("call", 0);
    }

    /**
     * tag labels the log lines ("call", "error" or "auto"), and times counts failed attempts on
     * this batch, starting at 0.
     */
    private void startUpload2(final String tag, final int times) {
        final List<PlayRecord> records = database.getPendingRecords(6);
        Logger.debug("UploadListenerImpl", "startUpload() size = ", records.size(), "   tag = " + tag);
        // With no pending records the flag is left as it is, so a drain ends here after its last
        // batch.
        if (records.isEmpty()) {
            return;
        }
        uploading = true;
        // result ids: 1 = track records, 2 = play history
        final ResultCollector collector = new ResultCollector(new FinishCallback() {
            @Override
            public void onFinish2(boolean[] results) {
                uploading = false;
                // needRetry ends true only when every result is false. For example, [true, false]
                // gives false, so the batch is deleted and the next one starts.
                boolean needRetry = true;
                for (boolean result : results) {
                    needRetry &= !result;// any success means no retry
                }
                Logger.warn("UploadListenerImpl",
                        "onFinish()", tag, Arrays.toString(results), needRetry);
                if (needRetry) {//all failed, then do retry, or delete all records.
                    // When offline there is neither a retry nor a delete, and the records stay
                    // pending for a later upload() call.
                    if (NetworkUtils.isConnected(context)) {
                        // times runs 0, 1, 2, 3, so a batch is tried four times before being
                        // dropped.
                        if (times < 3) {
                            startUpload2("error", times + 1);
                        } else {
                            // Deletion uses the first and last record ids as bounds, which relies
                            // on getPendingRecords returning records in ascending id order.
                            final int minId = records.get(0).getId();
                            final int maxId = records.get(records.size() - 1).getId();
                            database.deleteRange(minId, maxId);
                            Logger.error("UploadListenerImpl", "startUpload() continue failure. minId =", minId, "   maxId =", maxId);
                        }
                    }
                } else {
                    final int minId = records.get(0).getId();
                    final int maxId = records.get(records.size() - 1).getId();
                    database.deleteRange(minId, maxId);
                    startUpload2("auto", 0);
                }
            }
        }, 1, 2);

        // Both uploads start back to back; whichever reports second triggers onFinish2.
        uploadTrackRecords(records, collector);
        uploadPlayHistory(records, collector);

    }

    private void uploadPlayHistory(final List<PlayRecord> records, final ResultCollector collector) {
        PlayHistoryUploader.uploadPlayHistory(records, new PlayHistoryUploader.UploadCallback() {

            @Override
            public void onUploadSuccess() {
                Logger.debug("UploadListenerImpl uploadPlayHistory onUploadSuccess()");
                collector.markSucceeded(2);
            }

            @Override
            public void onUploadFailure(boolean isNetError, String info) {
                Logger.debug("UploadListenerImpl uploadPlayHistory onUploadFailure()", isNetError, info);
                collector.markFailed(2);
            }
        });
    }

    private void uploadTrackRecords(final List<PlayRecord> records, final ResultCollector collector) {
        PlayHistoryUploader.uploadTrackRecords(records, new PlayHistoryUploader.UploadCallback() {

            @Override
            public void onUploadSuccess() {
                Logger.debug("UploadListenerImpl", "startUpload() onUploadSuccess");
                collector.markSucceeded(1);
            }

            @Override
            public void onUploadFailure(boolean isNetError, String info) {
                Logger.debug("UploadListenerImpl", "startUpload() onUploadFailure() isNetError = ", isNetError, "      ", info);
                collector.markFailed(1);
            }
        });
    }

    /**
     * Records results keyed by upload id and fires the callback once every expected id has a
     * result.
     */
    public class ResultCollector {

        final private SparseArray<Boolean> results;
        final private int[] ids;
        final private FinishCallback callback;

        public ResultCollector(FinishCallback callback, int... ids) {
            this.callback = callback;
            this.ids = ids;
            this.results = new SparseArray<>(ids.length);
        }

        public void markSucceeded(int id) {
            results.put(id, true);
            notifyIfComplete();
        }

        public void markFailed(int id) {
            results.put(id, false);
            notifyIfComplete();
        }

        private void notifyIfComplete() {
            final int size = results.size();
            // Completeness is judged by count. Marking two different ids gives size 2, which
            // equals ids.length. Marking the same id twice overwrites it, and the size stays 1.
            boolean complete = size > 0 && (size == ids.length);
            for (int i = 0; i < size; i++) {
                if (results.valueAt(i) == null) {
                    complete = false;
                    break;
                }
            }
            if (complete) {
                // Results are ordered like the constructor's ids, so with ids 1, 2, index 0 is the
                // track upload and index 1 the play history.
                boolean[] temp = new boolean[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    temp[i] = results.get(ids[i]);
                }
                callback.onFinish2(temp);
            }
        }

    }

    public interface FinishCallback {
        void onFinish2(boolean[] results);
    }
}
