/*
 * Runs an in-app APK update through a bound download service, and keeps all of its state in static
 * fields that every call shares. accordBindService first clears any earlier binding, then starts
 * and binds the service and reads the download URL from preferences. When the binder arrives, the
 * connection callback routes download events to the progress dialog. Before any download, a
 * package already in the public Downloads directory is checked against a stored MD5. A match
 * installs it and stops the service; otherwise the file is deleted and the download starts under a
 * progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.quavador.xtsmart.update.DownloadService;

import java.io.File;

public class ApkUpdater {

    public static final String TAG = "eh";

    /**
     * These fields are process-wide, so a second caller replaces the activity, dialog and binder
     * held for the first.
     */
    public static DialogBuilder progressDialog;
    public static ProgressBar progressBar;
    public static Activity activity;
    /**
     * True only after bindService reported success and before unBindService has run; it guards
     * against unbinding a connection that is not bound.
     */
    public static boolean serviceBound;
    public static String apkUrl;
    public static DownloadService.DownloadBinder downloadBinder;
    public static Intent serviceIntent;

    /**
     * 启动并绑定下载服务，并读取apk下载地址
     *
     * @param activity
     */
    public static void accordBindService(Activity activity) {
        Log.d(TAG, "accordBindService: start " + serviceBound);
        // The next line overwrites the only stored activity reference, so an earlier binding must
        // be released here or it could not be released later; this also dismisses an old dialog.
        unBindService();
        ApkUpdater.activity = activity;
        serviceIntent = new Intent(activity, DownloadService.class);
        // Starting the service as well as binding it keeps it running after unbinding, until
        // stopService is called, as checkDirectInstall does.
        activity.startService(serviceIntent);      //保持后台长期运行
        // The return value only reports whether the bind request succeeded; the binder itself
        // arrives later in onServiceConnected.
        serviceBound = activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
         // An empty value makes showLoadingDialog return without downloading.
         apkUrl = PreferenceUtil.getValue(activity, "apk_url", "");
        Log.d(TAG, "accordBindService: end " + serviceBound);
    }

    public static void unshowDowningDialog() {
        progressDialog.unShow();
    }

    public static void showDowningDialog() {

    }

    /**
     * 解绑服务并关闭进度弹窗
     */
    public static void unBindService() {
        // Calling unbindService on a connection that is not bound throws IllegalArgumentException,
        // so the flag is checked first.
        if (activity != null && serviceConnection != null && serviceBound) {
            activity.unbindService(serviceConnection);
            serviceBound = false;
        }

        if (progressDialog != null) {
            progressDialog.unShow();
            progressDialog = null;
        }
    }

    /**
     * Called by the system after binding; stores the binder, registers the download event
     * handlers, then either installs a verified existing package or starts the download.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, final IBinder service) {
            Log.d(TAG, "onServiceConnected: ");
            /**
             * 服务绑定成功后的回调，可以通过此方法内的向下转型获得downloadBinder的实例，用以调用它的startDownload()方法
             */
            setDownloadBinder((DownloadService.DownloadBinder) service);

            DownloadCallback downloadCallback = new DownloadCallback() {

                @Override
                public void progress(int progress) {
                    // Updates the bar captured from the current dialog in showLoadingDialog.
                    getProgressBar().setProgress(progress);
                }


                @Override
                public void downLoadStart() {
                    showDowningDialog();
                }

                @Override
                public void downLoadFinsh() {
                    unshowDowningDialog();
                }

                @Override
                public void fail(String errormsg) {
                    // Shows the error text in the dialog and reveals the button that was hidden
                    // when the dialog was built.
                    getProgressDialog().getProgessContentView().setText(errormsg);
                    getProgressDialog().getDialog2Btn().setVisibility(View.VISIBLE);
                }

                @Override
                public void installFinish(String errormsg) {
                    getProgressDialog().getProgessContentView().setText(errormsg);
                    getProgressDialog().getDialog2Btn().setVisibility(View.VISIBLE);
                }

            };
            // Registered before startUpgrade below calls startDownload.
            getDownloadBinder().setCallBack(downloadCallback);
            // A value of "1" is passed on so that the dialog's exit button also finishes the
            // activity.
            final String isForceUpgrade = PreferenceUtil.getValue(getActivity(), "compulsory", "");

            // canDirectInstall has side effects: on true it has already launched the installer and
            // stopped the service, and on false it has deleted any file at the expected path.
            if (ApkUpdater.canDirectInstall(getActivity(), getServiceIntent())) {
                ToastUtil2.show(getActivity(), "安装包已经存在,请删除");
            } else {
                startUpgrade(getActivity(), isForceUpgrade);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "onServiceDisconnected: ");
        }
    };

    public static boolean canDirectInstall(Context context, Intent serviceIntent) {
        return checkDirectInstall(context, serviceIntent);
    }

    public static void startUpgrade(Context context, String isForceUpgrade){
        //启动下载逻辑
        showLoadingDialog(context, isForceUpgrade);
    }

    public static Activity getActivity() {
        return activity;
    }

    public static String getTag() {
        return TAG;
    }

    public static DownloadService.DownloadBinder getDownloadBinder() {
        return downloadBinder;
    }

    public static DownloadService.DownloadBinder setDownloadBinder(DownloadService.DownloadBinder binder) {
        return downloadBinder = binder;
    }

    /**
     * Returns true only when the path names an existing regular file and the delete succeeds; a
     * missing path or a directory returns false without deleting anything.
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.d(TAG, "deleteSingleFile 删除单个文件  " + filePath + " 成功！");
                return true;
            } else {
                Log.d(TAG, "deleteSingleFile 删除单个文件  " + filePath + " 失败！");
                return false;
            }
        } else {
            Log.d(TAG, "deleteSingleFile 删除单个文件  " + filePath + " 不存在！");
            return false;
        }
    }

    public static DialogBuilder getProgressDialog() {
        return progressDialog;
    }

    public static ProgressBar getProgressBar() {
        return progressBar;
    }

    public static Intent getServiceIntent() {
        return serviceIntent;
    }

    public static boolean checkDirectInstall(Context context, Intent serviceIntent) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/companionapp.apk";
        File file = new File(path);
        // Verification reads the expected digest through the static activity, not the context
        // argument, so accordBindService must have run first.
        boolean hasLoad = verifyApkMd5(file);

        Log.d(TAG, "checkDirectInstll hasPackage : " + hasLoad);
        if (hasLoad) {
            ApkInstaller.install(activity, file);
            context.stopService(serviceIntent);
            return hasLoad;
        }
        // Reached when the file is absent or its digest differs; for an absent file this only logs
        // and returns false.
        ApkUpdater.deleteSingleFile(path);
        return false;
    }

    /**
     * MD5 验证 apk
     *
     * @param file
     * @return
     */
    public static boolean verifyApkMd5(File file) {
        if (file.exists()) {
            String serverMD5 = PreferenceUtil.getValue(activity, "package_md5", "");
            Log.i(TAG, "服务端MD5" + serverMD5);
            String fileMD5 = HashUtils.getFileMD5(file);
            Log.i(TAG, "本地安装包MD5" + fileMD5);
            // Exact, case-sensitive comparison of the stored digest with the one computed from the
            // file.
            if (serverMD5.equals(fileMD5)) {
                return true;
            }
        }
        return false;
    }

    public static void showLoadingDialog(Context context, final String confirmUpgrade) {
        Log.d(TAG, "showLoadingDialog apkUrl = " + apkUrl);
        // Needs both the URL from preferences and the binder from onServiceConnected; if either is
        // missing, no download starts and no dialog is shown.
        if (TextUtils.isEmpty(apkUrl) || downloadBinder == null) {
            Log.e(TAG, "showLoadingDialog apkUrl = " + apkUrl + " downloadBinder = " + downloadBinder);
            return;
        }
        getDownloadBinder().startDownload(apkUrl);
        //下载进度弹窗
        progressDialog = new DialogBuilder(context).builderNoContentWithProgress(GlobalInfo.getThemeColor(), "正在升级，请稍等", "退出", new DialogBuilder.OneButtonListener() {
            @Override
            public void onClick() {
                // Cancels the download, and finishes the activity only when confirmUpgrade is "1";
                // any other value leaves the activity open.
                getDownloadBinder().cancelDownload();
                if ("1".equals(confirmUpgrade)) {
                    getActivity().finish();
                }
            }
        }).setCancelable(false);

        // Stays hidden until fail or installFinish makes it visible.
        progressDialog.getDialog2Btn().setVisibility(View.GONE);
        // Stored statically so the progress callback can update it.
        progressBar = progressDialog.getProgressBar();

        progressDialog.show();
    }
}
