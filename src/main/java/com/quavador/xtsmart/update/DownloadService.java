/*
 * Runs an app update download inside a bound service and installs the downloaded file once its MD5
 * matches the expected one. A client binds, receives DownloadBinder, optionally sets a
 * DownloadCallback, then calls startDownload. The DownloadTask reports back through
 * downloadListener, which forwards progress and outcomes to the callback. downloadTask doubles as
 * the busy flag: every terminal listener event clears it, so a new start is accepted only after
 * success, failure, pause or cancel.
 */
package com.quavador.xtsmart.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.quavador.xtsmart.AppApplication;

import java.io.File;

import unnamed.ApkInstaller;
import unnamed.DownloadCallback;
import unnamed.DownloadListener2;
import unnamed.DownloadTask;
import unnamed.HashUtils;
import unnamed.PreferenceUtil;

public class DownloadService extends Service {

    public String logTag = DownloadService.class.getSimpleName();
    /**
     * Non-null only while a download is running; startDownload ignores requests until a listener
     * event resets it to null.
     */
    public DownloadTask downloadTask;
    public DownloadBinder binder = new DownloadBinder();

    /**
     * Kept after the task ends so cancelDownload can rebuild the path of the downloaded file.
     */
    public String downloadUrl;
    /**
     * Optional; every use is null-checked, so events that arrive before setCallBack simply go
     * unreported.
     */
    public DownloadCallback callback;

    public DownloadService() {
    }

    public DownloadListener2 downloadListener = new DownloadListener2() {

        @Override
        public void onProgress(int progress) {
            Log.i(logTag, "当前下载进度 " + progress);
            if(callback != null){
                callback.progress(progress);
            }
        }

        // The expected hash is read from the package_md5 preference and compared with a
        // case-sensitive equals against the MD5 computed from the downloaded file.
        @Override
        public void onSuccess(File file) {
            /**
             * 检验安装包 MD5
             */

            String etagDest = PreferenceUtil.getValue(AppApplication.getInstance(),"package_md5", "");
            Log.i(logTag, "服务端MD5"+etagDest);
            String actualmd5 = HashUtils.getFileMD5(file);
            Log.i(logTag, "下载后安装包MD5" + actualmd5);

            if(etagDest.equals(actualmd5)){
                Log.i(logTag, "MD5校验通过");
                if(callback != null){
                    callback.downLoadFinsh();
                }
                Log.i(logTag, "onSuccess ");
                downloadTask = null;
                // Installation starts only after the hash check passed and downloadTask was
                // cleared.
                ApkInstaller.install(AppApplication.getInstance(), file);
                stopForeground(true);
            }else{
                // On a mismatch the file is not installed and the client hears about it through
                // installFinish rather than fail.
                if(callback != null){
                    Log.i(logTag, "MD5校验失败");
                    callback.installFinish("升级失败");
                }
                downloadTask = null;
                stopForeground(true);
            }
        }

        @Override
        public void onFailed() {
            Log.i(logTag, "onFailed ");
            if(callback != null){
                callback.fail("升级失败");
            }
            downloadTask = null;
            stopForeground(true);
        }

        // A pause is handled like an ending: the task reference is dropped, so resuming means
        // calling startDownload again.
        @Override
        public void onPaused() {
            Log.i(logTag, "onPaused ");
            downloadTask = null;
            stopForeground(true);
        }

        @Override
        public void onCanceled() {
            Log.i(logTag, "onCanceled ");
            downloadTask = null;
            stopForeground(true);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        public void startDownload(String url) {
            // Duplicate calls while a task runs are ignored, including calls that pass a different
            // URL.
            if (downloadTask == null) {
                downloadUrl = url;
                downloadTask = new DownloadTask(downloadListener);
                downloadTask.execute(downloadUrl);
                if(callback != null){
                    callback.downLoadStart();
                }
            }
        }

        public void pauseDownload() {
            if (downloadTask != null) {
                downloadTask.pauseDownload();
            }
        }

        public void setCallBack(DownloadCallback callback){
            DownloadService.this.callback = callback;
        }

        /**
         * With a live task the cancel is delegated to it; otherwise a file left by an earlier
         * download of downloadUrl is deleted.
         */
        public void cancelDownload() {
            if (downloadTask != null) {
                downloadTask.cancelDownload();
            } else {
                if (downloadUrl != null) {
                    // 取消下载时需将文件删除，并将通知关闭
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                    // fileName keeps the leading slash, so for a URL ending in /app.apk it is
                    // /app.apk and joining it to the Downloads path needs no separator.
                    String directory = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getPath();
                    File file = new File(directory + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    stopForeground(true);
                }
            }
        }

    }
}
