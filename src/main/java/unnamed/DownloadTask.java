/*
 * doInBackground copies the response into the file on a worker thread and returns one of the TYPE
 * codes; onPostExecute turns that code into exactly one listener call on the main thread.
 * pauseDownload and cancelDownload only set volatile flags, which the copy loop checks before
 * writing each chunk, so a stop takes effect at the next chunk. A task instance runs once;
 * resuming needs a new task, which starts again from byte zero and overwrites the file.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file, given as a URL to execute, into the public Downloads directory under the
 * URL's last path segment. Progress and the outcome go to the listener on the main thread; a
 * paused download keeps what it wrote, a cancelled one deletes it.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Status codes passed from doInBackground to onPostExecute; any code other than 0, 2 or 3 ends
     * in onFailed.
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    public DownloadListener2 listener;
    /**
     * Volatile because these flags are set on the caller's thread and read on the download thread.
     */
    public volatile boolean isPaused;
    public volatile boolean isCanceled;
    /**
     * Set at the start of doInBackground, then either handed to onSuccess or deleted on cancel; it
     * is null before the task runs.
     */
    public File file;
    /**
     * The highest percent reported so far; it starts at 0, so an update of 0% is never passed on.
     */
    public int lastProgress;

    public DownloadTask(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String url = params[0];
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        // The name keeps the URL's last path segment together with its slash; for example, a URL
        // ending in "/files/app.apk" gives the Downloads path plus "/app.apk".
        file = new File(directory + url.substring(url.lastIndexOf("/")));
        // try-with-resources closes the response, and with it the body stream, on every return,
        // including pause and cancel.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return TYPE_FAILED;
            }
            // contentLength is -1 when the server sends no length; then no progress is published,
            // but the loop still copies everything.
            long total = body.contentLength();
            // Creates the Downloads directory if it is missing; if that fails, the error surfaces
            // as an IOException from FileOutputStream.
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before writing, so the chunk just read is dropped; cancel wins when
                    // both flags are set.
                    if (isCanceled) {
                        return TYPE_CANCELED;
                    }
                    if (isPaused) {
                        return TYPE_PAUSED;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplying before dividing keeps precision in long arithmetic; for
                        // example, 4096 of 8192 bytes gives 409600 / 8192 = 50.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return TYPE_SUCCESS;
        } catch (IOException | IllegalArgumentException e) {
            AppLog.e("DownloadTask", "download " + url + " failed: " + e);
            return TYPE_FAILED;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Drops repeated and non-increasing values, so many chunks within the same percent produce
        // a single listener call.
        if (progress > lastProgress) {
            lastProgress = progress;
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess(file);
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                // The partial file is removed before the listener hears of the cancel.
                file.delete();
                listener.onCanceled();
                break;
            default:
                listener.onFailed();
                break;
        }
    }

    /**
     * Takes effect at the next chunk read, after which onPaused follows on the main thread.
     */
    public void pauseDownload() {
        isPaused = true;
    }

    public void cancelDownload() {
        isCanceled = true;
    }
}
