/*
 * Callbacks reporting a download's error (int and string), finish (string) and progress (int).
 */
package unnamed;

public interface DownloadListener3 {
    void onDownloadError(int i, String str);

    void onDownloadFinish(String str);

    void onDownloadProgress(int i);
}
