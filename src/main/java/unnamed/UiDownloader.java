/*
 * Downloads and installs an H5 or RN UI package. startDownload asks UiUpdater for the UiBean
 * describing the package, stores two of its values in CacheStore, then has OkHttpDownloader fetch
 * the bean's content to downloadPath with this object as listener. When the download finishes, the
 * file's MD5 is checked against the bean, then an IO-thread task unpacks the tar.gz into a
 * temporary directory, renames it to the final UI directory and reports the outcome on the UI
 * thread. Progress, errors and success go to the DownloadListener2, and all are dropped once
 * onDestroy sets cancelled.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.download.R;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.NumberUtils;
import com.tuyasmart.stencil.bean.UiBean;

import java.io.File;
import java.io.IOException;

/**
 * h5 or rn ui 下载
 */
public final class UiDownloader implements DownloadListener3 {
    public final Builder builder;
    public final String uiId;
    public final String uiType;
    public final String unZipPath;
    public final Object tag;
    public final String uiPhase;

    public final String downloadPath;

    public DownloadListener2 listener;

    public final OkHttpDownloader downloader;
    public final UiUpdater uiUpdater;

    /**
     * Set in download; onDownloadFinish subtracts it from the current time to get the duration in
     * milliseconds for the stats call.
     */
    public long startTime;
    /**
     * Set only by onDestroy; once true, notifyError, notifySuccess and onDownloadProgress return
     * before reaching the listener.
     */
    public boolean cancelled;

    /**
     * Null until download runs; verifyMd5 and onDownloadFinish dereference it, so they rely on
     * download having been called first.
     */
    public UiBean uiBean;

    public UiDownloader(Builder builder) {
        this.builder = builder;
        this.downloadPath = builder.getDownloadPath();
        this.uiId = builder.getUiId();
        // Return value is unused here; getUIDirName reads the RN version from the builder later.
        builder.getAppRNVersion();
        this.tag = builder.getTag();
        this.uiType = builder.getUiType();
        this.unZipPath = builder.getUnZipPath();
        this.uiPhase = builder.getUiPhase();
        uiUpdater = new UiUpdater();
        downloader = new OkHttpDownloader(TuyaSmartSdk.getApplication());
    }

    public static boolean unTarGz(String source, String targetPath) {
        return TarUtil.unTargzFile(source, targetPath);
    }

    public static boolean unTarGzAndDelete(String source, String targetPath) {
        // Short-circuit means the archive is deleted only after a successful unpack; the result is
        // true only if both steps succeed.
        return unTarGz(source, targetPath) && FileUtil.deleteFileSafely(new File(source));
    }

    /**
     * Md5校验 不过删除文件
     *
     * @param sourceFile 待校验文件
     * @return true md5校验通过
     */
    public final boolean verifyMd5(File sourceFile) {
        // Compares the base64-encoded MD5 of the file with the bean's expected value; a mismatch
        // deletes the file and returns false. An IOException reports 1002 and returns false, after
        // which onDownloadFinish also reports 1012.
        try {
            String sourceFileMd5 = MD5Util.md5AsBase64(sourceFile);
            if (!uiBean.getFileMd5().equals(sourceFileMd5)) {
                FileUtil.deleteFileSafely(sourceFile);
                return false;
            }
            return true;
        } catch (IOException e) {
            notifyError("1002", e.getMessage());
        }
        return false;
    }

    public final void download(UiBean uiBean) {
        this.uiBean = uiBean;
        startTime = System.currentTimeMillis();
        downloader.setListener(this);
        // The bean's file size string is converted to a long before being passed to the
        // downloader.
        downloader.download(this.uiBean.getContent(), downloadPath, NumberUtils.toLong(this.uiBean.getFileSize()));
    }

    /**
     * The builder is passed back so the listener can tell which download the report belongs to.
     */
    public final void notifyError(String code, String msg) {
        if (cancelled) return;
        if (listener != null) {
            listener.onError(builder, code, msg);
        }
    }

    public final void notifySuccess() {
        if (cancelled) return;
        if (listener != null) {
            listener.onSuccess(builder);
        }
    }

    public final void unpackAndInstall(final File file) {
        // The temporary directory is a sibling with a suffix: with unZipPath "/u", type "H5", uiId
        // "abc" and version "2", dir is "/u/abc_2" and tmpDir is "/u/abc_2temp".
        final String dir = unZipPath + File.separator + builder.getUIDirName();
        final String tmpDir = dir + "temp";
        // The rename is attempted only if unpacking and archive deletion both succeed, so a failed
        // unpack never reaches the rename.
        if (unTarGzAndDelete(file.getAbsolutePath(), tmpDir) && FileUtil.renameFilePath(tmpDir, dir)) {
            // Success is reported only if the final directory exists after the rename.
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    if (FileUtil.isExists(dir)) {
                        notifySuccess();
                    } else {
                        notifyError("1013", TuyaSmartSdk.getApplication().getString(R.string.download_unzip_error));
                    }
                }
            });
        } else {
            // Unpack, delete and rename failures all end in the same 1013 error.
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    notifyError("1013", TuyaSmartSdk.getApplication().getString(R.string.download_unzip_error));
                }
            });
        }
    }

    /**
     * Setting cancelled before cancelling suppresses any listener report triggered during
     * cancellation, though onDownloadError would still record a failure stat.
     */
    public void onDestroy() {
        cancelled = true;
        downloader.cancelDownload();
        uiUpdater.onDestroy();
    }

    @Override
    public void onDownloadError(int code, String error) {
        notifyError(String.valueOf(code), error);
        DownloadStats.downloadFail(error);
    }

    @Override
    public void onDownloadFinish(String path) {
        final long useTime = System.currentTimeMillis() - startTime;
        DownloadStats.downloadSuccess((int) useTime, NumberUtils.toLong(uiBean.getFileSize()));
        final File file = new File(path);
        // A failed check reports 1012 and deletes the file, which verifyMd5 may already have
        // removed on mismatch; only a verified file is unpacked.
        if (!verifyMd5(file)) {
            notifyError("1012", TuyaSmartSdk.getApplication().getString(R.string.download_error_with_md5_unrectify));
            FileUtil.deleteFileSafely(file);
            return;
        }
        // Unpacking runs on the IO executor; unpackAndInstall then posts its result back to the UI
        // thread.
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                // 拆包 拷贝
                unpackAndInstall(file);
            }
        });
    }

    @Override
    public void onDownloadProgress(int progress) {
        if (cancelled) return;
        if (listener != null) {
            listener.onProgress(builder, progress);
        }
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * The file download starts only from the success callback; a failed lookup goes straight to
     * notifyError with the response's code and message.
     */
    public void startDownload() {
        uiUpdater.updateGWUI(uiId, uiType, uiPhase, new Business.ResultListener<UiBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, UiBean uiBean, String s) {
                notifyError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, UiBean uiBean, String s) {
                // Keys join uiId, uiPhase and a suffix: uiId "a1" and phase "p" give "a1psplit"
                // and "a1psize".
                CacheStore.set(uiId + uiPhase + "split", uiBean.getRnBizPack());
                CacheStore.set(uiId + uiPhase + "size", uiBean.getFileSize());
                download(uiBean);
            }
        });
    }

    /**
     * Every callback receives the Builder that configured the download; onProgress gets the
     * downloader's progress value unchanged.
     */
    public interface DownloadListener2 {
        void onSuccess(Builder builder);

        void onError(Builder builder, String errorCode, String errorMsg);

        void onProgress(Builder builder, int progress);
    }

    /**
     * Mutable configuration for one UiDownloader. The constructor copies most values into final
     * fields, so later setter calls do not affect a built downloader, except for type, id, version
     * and RN version, which getUIDirName reads from the builder at unpack time.
     */
    public static class Builder {
        public String appRNVersion;
        public String uiId;
        public String uiType;
        public String uiPhase;
        public String uiVersion;
        public Object tag;
        public String downloadPath;
        public String unZipPath;

        public UiDownloader build() {
            return new UiDownloader(this);
        }

        public String getAppRNVersion() {
            return appRNVersion;
        }

        /**
         * 下载存放路径
         *
         * @return 下载路径
         */
        public String getDownloadPath() {
            return downloadPath;
        }

        public Object getTag() {
            return tag;
        }

        public String getUIDirName() {
            // The comparison is case-sensitive, and a null type falls through to the second
            // branch.
            if ("RN".equals(getUiType())) {
                return RnPathUtil.generateRNFileDirName(getUiId(), getUiVersion(), getAppRNVersion());
            }
            // For uiId "abc" and uiVersion "2" this gives "abc_2".
            return getUiId() + "_" + getUiVersion();
        }

        public String getUiId() {
            return uiId;
        }

        public String getUiPhase() {
            return uiPhase;
        }

        public String getUiType() {
            return uiType;
        }

        public String getUiVersion() {
            return uiVersion;
        }

        /**
         * 解压路径
         *
         * @return 解压路径
         */
        public String getUnZipPath() {
            return unZipPath;
        }

        public Builder setAppRNVersion(String appRNVersion) {
            this.appRNVersion = appRNVersion;

            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;

            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUiId(String uiId) {
            this.uiId = uiId;
            return this;
        }

        public Builder setUiPhase(String uiPhase) {
            this.uiPhase = uiPhase;

            return this;
        }

        public Builder setUiType(String uiType) {
            this.uiType = uiType;

            boolean rn = "RN".equals(getUiType());
            // Overwrites both paths with defaults for the type, RN storage only for exactly "RN"
            // and H5 storage otherwise, with downloads under a "tmp/" subpath; custom paths must
            // therefore be set after this call.
            setDownloadPath(rn ? RnPathUtil.RNUIStoragePath("tmp/") : H5PathUtil.h5UIStoragePath("tmp/"));
            setUnZipPath(rn ? RnPathUtil.RNUIStoragePath() : H5PathUtil.h5UIStoragePath());

            return this;
        }

        public Builder setUiVersion(String uiVersion) {
            this.uiVersion = uiVersion;
            return this;
        }

        /**
         * 设置解压路径
         *
         * @param unZipPath 解压路径
         */
        public Builder setUnZipPath(String unZipPath) {
            this.unZipPath = unZipPath;
            return this;
        }

    }
}
