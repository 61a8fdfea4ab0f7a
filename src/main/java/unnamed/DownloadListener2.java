/*
 * onProgress may be called many times; DownloadTask then reports exactly one of the other four as
 * the end of the task.
 */
package unnamed;

import java.io.File;

/**
 * What a DownloadTask reports, on the main thread: progress in percent, then one outcome.
 */
public interface DownloadListener2 {
    void onProgress(int progress);

    void onSuccess(File file);

    void onFailed();

    void onPaused();

    void onCanceled();
}
