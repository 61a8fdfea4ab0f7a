/*
 * Downloads a file over HTTP into a directory and can resume from a partial ".download" temp file.
 * download stores the URL, directory and expected size, then checks the network and free space.
 * startDownload builds the request from the shared request headers, adds a Range header when
 * resuming, and enqueues the call. copyStreamToFile appends the response body to the temp file and
 * reports progress; on success the temp file is renamed to the target, and the listener gets the
 * path through a main-looper handler. The volatile cancelled flag is shared between the caller's
 * thread and the OkHttp callback thread running the copy loop.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.FileUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.download.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader {
    public final Context context;

    public DownloadListener3 listener;

    public OkHttpClient client;
    public Call call;
    /**
     * Set by cancelDownload and read by the copy loop on the callback thread. The loop also sets
     * it itself at end of stream to leave the loop, so it stays true after a finished download
     * until download resets it.
     */
    public volatile boolean cancelled;

    public String url;

    /**
     * Main-looper handler created in initClient. Results and errors from the network thread are
     * posted through it.
     */
    public Handler handler;

    /**
     * Absolute path of the target file, set in startDownload and passed to onDownloadFinish.
     */
    public String filePath;

    public String saveDir;

    /**
     * Expected byte count. It drives the free-space check, the resume decision, the progress
     * percentage and the final completeness check.
     */
    public long fileSize;

    public OkHttpDownloader(Context context) {
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's possibly shorter-lived context.
        this.context = context.getApplicationContext();
        initClient();
    }

    public void cancelDownload() {
        // The flag is set first so a running copy loop stops before its next read. The call itself
        // is only cancelled once a URL has been set by download.
        this.cancelled = true;
        if(!TextUtils.isEmpty(url)) {
            cancelCall();
        }
    }

    public void download(String url, String saveDir, long fileSize) {
        L.d("OkHttpDownloader", "url: " + url);
        this.url = url;
        this.saveDir = saveDir;
        this.fileSize = fileSize;
        // Cleared before the checks, so an earlier cancel does not stop this new download.
        this.cancelled = false;
        if (!checkEnvironment()) {
            return;
        }
        startDownload();
    }

    public final void cancelCall() {
        // Skips a missing or already-cancelled call. startDownload relies on this before it
        // replaces call.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    public final boolean checkEnvironment() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (listener != null) {
                // No network is reported as code 50501, and nothing is created or requested.
                listener.onDownloadError(50501, context.getString(R.string.ty_network_error));
            }
            return false;
        }
        File dirFile = new File(saveDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        StatFs statFs = null;
        try {
            statFs = new StatFs(dirFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // totalSpace holds available bytes, not total bytes. If StatFs could not be built it stays
        // 0, and the check below then reports too little space.
        long totalSpace = 0;
        if (statFs != null) {
            // The long getters need API 18. Older devices multiply the int getters cast to long,
            // so large volumes do not overflow int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalSpace = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            } else {
                totalSpace = ((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize());
            }
        }
        L.d("totalSpace", String.valueOf(totalSpace));
        L.d("totalSpace", String.valueOf(fileSize));
        // Requires room for the file plus a 2097152-byte (2 MiB) margin. Example: a
        // 10,000,000-byte file needs at least 12,097,152 available bytes, otherwise error -2 is
        // reported.
        if (totalSpace < fileSize + 2097152) {
            if (listener != null) {
                listener.onDownloadError(-2, context.getString(R.string.local_space_no_enough));
            }
            return false;
        }
        return true;
    }

    /**
     * Appends the stream to the file and returns a DownloadError code. The file, the buffered
     * stream, the input stream and the channel are closed here in every case, so callers must not
     * reuse them.
     */
    public final int copyStreamToFile(InputStream is, RandomAccessFile randomAccessFile) {
        if (is == null) {
            return DownloadError.ERROR_NULL_INPUTSTREAM;
        }
        if (randomAccessFile == null) {
            return DownloadError.ERROR_NULL_OUTPUTSTREAM;
        }
        byte[] bytes = new byte[DEFAULT_BUFF_SIZE];
        BufferedInputStream bis = new BufferedInputStream(is, DEFAULT_BUFF_SIZE);
        long writedSize = 0;
        FileChannel fileChannel = null;
        try {
            try {
                fileChannel = randomAccessFile.getChannel();
                // Starts writing at the current file length, so a resumed download continues after
                // the bytes already on disk.
                fileChannel.position(randomAccessFile.length());
            } catch (IOException e) {
                e.printStackTrace();
                return DownloadError.ERROR_ACCESS_FILE;
            }
            // Stops either on cancelDownload or at end of stream. In both cases the length check
            // below decides the result.
            while (!cancelled) {
                try {
                    int readedBytesCount = bis.read(bytes, 0, DEFAULT_BUFF_SIZE);
                    if (readedBytesCount != -1) {
                        try {
                            fileChannel.write(ByteBuffer.wrap(bytes, 0, readedBytesCount));
                            // Progress uses the whole file size, resumed bytes included. Example:
                            // fileSize 1000, 600 bytes resumed and 100 more written gives 700 *
                            // 100 / 1000 = 70.
                            writedSize = fileChannel.size();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return DownloadError.ERROR_ACCESS_FILE;
                        }
                        if (listener != null) {
                            // Progress is called directly on the callback thread and is not posted
                            // to the handler.
                            listener.onDownloadProgress((int)(writedSize * 100 / fileSize));
                        }
                    } else {
                        cancelled = true;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return DownloadError.ERROR_LOSE_CONNECTION;
                }
            }
            try {
                // Success needs the file length to equal fileSize exactly. A cancel partway
                // through therefore returns ERROR_UNCOMPLETE_FILE.
                if (fileSize != randomAccessFile.length()) {
                    L.d("OkHttpDownloader", "mFileSize: " + fileSize);
                    return DownloadError.ERROR_UNCOMPLETE_FILE;
                } else {
                    L.d("OkHttpDownloader", "mFileSize: success " + fileSize);
                    return DownloadError.NO_ERROR;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return DownloadError.ERROR_UNCOMPLETE_FILE;
            }
        } finally {
            // Each close has its own try, so one failing close does not skip the others.
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void reportResult(final Response response, int errorCode) {
        // Maps an error code to one listener call. The message joins the network-error text, the
        // code and, where a response exists, its HTTP status: ERROR_ACCESS_FILE with a 404
        // response ends in "-6 404". Codes with no case, such as -2, report nothing.
        switch (errorCode) {
            case DownloadError.NO_ERROR:
                if(listener!= null) {
                    listener.onDownloadFinish(filePath);
                }
                break;
            case DownloadError.ERROR_FILE_SUFFIX:
                if(listener != null) {
                    listener.onDownloadError(DownloadError.ERROR_FILE_SUFFIX, context.getString(R.string.ty_network_error) + DownloadError.ERROR_FILE_SUFFIX + describeResponse(response));
                }
                break;
            case DownloadError.ERROR_ACCESS_FILE:
                if(listener != null) {
                    listener.onDownloadError(DownloadError.ERROR_ACCESS_FILE, context.getString(R.string.ty_network_error) + DownloadError.ERROR_ACCESS_FILE + describeResponse(response));
                }
                break;
            case DownloadError.ERROR_LOSE_CONNECTION:
                if(listener != null) {
                    listener.onDownloadError(DownloadError.ERROR_LOSE_CONNECTION, context.getString(R.string.ty_network_error) + DownloadError.ERROR_LOSE_CONNECTION + describeResponse(response));
                }
                break;
            case DownloadError.ERROR_NETWORK:
                if(listener != null) {
                    listener.onDownloadError(DownloadError.ERROR_NETWORK, context.getString(R.string.ty_network_error) + DownloadError.ERROR_NETWORK);
                }
                break;
            case DownloadError.ERROR_HANDSHARK:
                if(listener != null) {
                    listener.onDownloadError(DownloadError.ERROR_HANDSHARK, context.getString(R.string.ty_network_error) + DownloadError.ERROR_HANDSHARK);
                }
                break;
            default:
                break;
        }
    }

    public final void notifyFinished() {
        if(listener != null) {
            listener.onDownloadFinish(filePath);
        }

    }

    public final String describeResponse(Response response) {
        // Gives " --" when no response exists, otherwise a space and the status code.
        return response == null? " --" : " " + String.valueOf(response.code());
    }

    public final void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each timeout is 10000 minutes. Calls run on the shared IO executor from ThreadEnv.
        builder.readTimeout(10000L, TimeUnit.MINUTES)
                .connectTimeout(10000L, TimeUnit.MINUTES)
                .writeTimeout(10000L, TimeUnit.MINUTES)

                .dispatcher(new Dispatcher(ThreadEnv.ioExecutor()));

        // On API 19 and lower, the platform socket factory, built with the default trust manager,
        // is wrapped in Tls12SocketFactory. Any failure is only logged, and the client keeps
        // OkHttp's default socket factory.
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                X509TrustManager trustManager = createTrustManager();
                SSLSocketFactory socketFactory = createSocketFactory(trustManager);
                Tls12SocketFactory sslSocketFactory = new Tls12SocketFactory(socketFactory);
                builder.sslSocketFactory(sslSocketFactory, trustManager);
                L.d("OkHttpDownloader", "enable support protocols");
            } catch (Throwable t) {
                L.e("OkHttpDownloader", "enable support protocols error: " + t);
            }
        }

        client = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }

    public final void handleException(IOException e) {
        // A TLS handshake failure maps to 50502, and any other IO failure maps to -8.
        int errorCode = e instanceof SSLHandshakeException? DownloadError.ERROR_HANDSHARK : DownloadError.ERROR_NETWORK;
        reportResult(null, errorCode);
    }

    public final void startDownload() {
        URL aURL = null;
        try {
            aURL = new URL(this.url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            this.reportResult(null, DownloadError.ERROR_FILE_SUFFIX);
            return;
        }
        // The name is whatever follows the last '/' of the URL's file part, which includes any
        // query string.
        String fileName = new File(aURL.getFile()).getName();
        // 目标文件
        final File targetFile = new File(this.saveDir, fileName);
        // 临时文件
        final File tmpFile = new File(this.saveDir, fileName + ".download");

        filePath = targetFile.getAbsolutePath();

        long downloadPosition = 0;
        Map<String, String> headers = TuyaSmartNetWork.getRequestHeaders();

        Request.Builder builder = new Request.Builder()
                .url(aURL)
                .tag(aURL);
        for (Map.Entry<String, String> map : headers.entrySet()) {
            builder.addHeader(map.getKey(), map.getValue());
        }

        Request request = builder.build();

        // Resume rule against fileSize. A longer temp file is deleted and the download restarts
        // from 0 with no Range header. A shorter one resumes: with fileSize 1000 and 400 bytes on
        // disk, the request gets "Range: bytes=400-". An equal length sends no request.
        if (tmpFile.exists()) {
            downloadPosition = tmpFile.length();
            if (downloadPosition > fileSize) {
                tmpFile.delete();
                downloadPosition = 0;
            } else if (downloadPosition < fileSize) {
                request = request.newBuilder()
                        .url(aURL)
                        .tag(aURL)
                        .addHeader("Range", "bytes=" + downloadPosition + "-")
                        .build();
            }
        }

        if (downloadPosition != fileSize) {
            // Cancels any earlier call so that call only ever holds the one in progress.
            cancelCall();

            call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    L.e("TAG", "error: " + e);
                    // OkHttp failures arrive on a worker thread and are posted so handleException
                    // runs on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleException(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    InputStream is = response.body().byteStream();
                    RandomAccessFile rFile;
                    try {
                        // Mode "rw" keeps any existing bytes, which copyStreamToFile then appends
                        // to.
                        rFile = new RandomAccessFile(tmpFile, "rw");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                reportResult(response, DownloadError.ERROR_ACCESS_FILE);
                            }
                        });
                        return;
                    }

                    // The copy runs on the callback thread and blocks it until the stream ends,
                    // fails or is cancelled.
                    final int errorCode = copyStreamToFile(is, rFile);
                    if (errorCode != DownloadError.NO_ERROR) {
                        L.d("OkHttpDownloader", "errorCode: " + errorCode);
                        // On any error the temp file is deleted, so the next attempt starts from
                        // zero instead of resuming.
                        FileUtil.deleteFileSafely(tmpFile);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                reportResult(response, errorCode);
                            }
                        });
                    } else {
                        tmpFile.renameTo(targetFile);
                        // Finish is reported only when the renamed file exists with exactly
                        // fileSize bytes. Otherwise the temp file is removed and the listener is
                        // not called.
                        if(targetFile.exists() && OkHttpDownloader.this.fileSize == targetFile.length()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OkHttpDownloader.this.notifyFinished();
                                }
                            });
                        } else {
                            FileUtil.deleteFileSafely(tmpFile);
                        }

                    }
                }
            });
        } else {
            // The temp file is already complete, so it is renamed and finish is reported
            // synchronously on the caller's thread.
            tmpFile.renameTo(targetFile);
            if(targetFile.exists() && OkHttpDownloader.this.fileSize == targetFile.length()) {
                this.notifyFinished();
            }
        }
    }

    /**
     * Builds a TLS context that uses the given trust manager with default key managers and
     * randomness. A failure becomes an AssertionError, which initClient catches as a Throwable.
     */
    public final SSLSocketFactory createSocketFactory(X509TrustManager trustAllCert) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAllCert}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            L.e("OkHttpDownloader", "The system has no SSLSocketFactory");
            throw new AssertionError();
        }
    }

    public final X509TrustManager createTrustManager() {
        try {
            // A null KeyStore makes the factory use the platform's default trust store. Anything
            // other than a single X509TrustManager is rejected.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager)trustManagers[0];
        } catch (GeneralSecurityException e) {
            L.e("OkHttpDownloader", "The system has no X509TrustManager");
            throw new AssertionError();
        }
    }

    /**
     * Shared by the read buffer and the BufferedInputStream, 8 KiB each.
     */
    public static final int DEFAULT_BUFF_SIZE = 8 * 1024;

    /**
     * Result codes for copy and download. Several share a value: the three -6 codes all fall into
     * the ERROR_ACCESS_FILE branch of reportResult, and ERROR_UNCOMPLETE_FILE falls into the
     * ERROR_LOSE_CONNECTION branch.
     */
    public static class DownloadError {
        public static final int NO_ERROR = 1;
        public static final int ERROR_FILE_SUFFIX = -5;

        public static final int ERROR_NULL_INPUTSTREAM = -6;
        public static final int ERROR_NULL_OUTPUTSTREAM = -6;
        public static final int ERROR_ACCESS_FILE = -6;
        public static final int ERROR_LOSE_CONNECTION = -7;

        public static final int ERROR_UNCOMPLETE_FILE = -7;
        public static final int ERROR_NETWORK = -8;
        public static final int ERROR_HANDSHARK = 50502;
    }
    public void setListener(DownloadListener3 listener) {
        this.listener = listener;
    }


}
