/*
 * Five separate notifications with no return values; errormsg carries the reason text for fail and
 * installFinish.
 */
package unnamed;

/**
 * What DownloadService tells the screen about an app update: the download's start, progress and
 * end, a failed download, and a package that failed its check.
 */
public interface DownloadCallback {
    void progress(int progress);

    void downLoadStart();

    void downLoadFinsh();

    void fail(String errormsg);

    void installFinish(String errormsg);
}
