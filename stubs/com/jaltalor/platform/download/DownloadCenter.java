package com.jaltalor.platform.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaltalor.platform.download.util.DownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands for the file-download library (not served) under the name the platform gives it: its
 * download centre, a small working one that fetches each file over HTTP with OkHttp, one after the
 * other on a background thread, and reports each end on the main thread, to the download's
 * callback and to every registered one.
 */
public class DownloadCenter {
    private static DownloadCenter instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final List<FileDownloadCallback> callbacks = new ArrayList<>();
    private int nextTaskId = 1;

    public static void init(Context context) {
        DownloadConfig.init();
    }

    public static synchronized DownloadCenter getInstance() {
        if (instance == null) {
            instance = new DownloadCenter();
        }
        return instance;
    }

    /**
     * @param first whether the callback hears of each end before the others
     */
    public void addCallback(FileDownloadCallback callback, boolean first) {
        if (first) {
            callbacks.add(0, callback);
        } else {
            callbacks.add(callback);
        }
    }

    public synchronized AlbumInfo getAlbumInfo(String url) {
        return new AlbumInfo(url, nextTaskId++);
    }

    void start(final AlbumInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(new Request.Builder().url(info.getUrl()).build()).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(info.getPath());
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    report(info, null);
                } catch (Exception e) {
                    report(info, e);
                }
            }
        });
    }

    private void report(final AlbumInfo info, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<FileDownloadCallback> all = new ArrayList<>(callbacks);
                if (info.getCallback() != null && !all.contains(info.getCallback())) {
                    all.add(info.getCallback());
                }
                for (FileDownloadCallback callback : all) {
                    if (error == null) {
                        callback.onComplete(info);
                    } else {
                        callback.onError(info, error);
                    }
                }
            }
        });
    }

    public void release() {
        callbacks.clear();
    }
}
