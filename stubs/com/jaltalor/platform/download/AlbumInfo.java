package com.jaltalor.platform.download;

/**
 * Stands for the file-download library's task (not served) under the name the platform gives it:
 * one file download, from an address to a path, reported to its callback.
 */
public class AlbumInfo {
    private final String url;
    private final int taskId;
    private String path;
    private FileDownloadCallback callback;

    AlbumInfo(String url, int taskId) {
        this.url = url;
        this.taskId = taskId;
    }

    public String getUrl() {
        return url;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileDownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(FileDownloadCallback callback) {
        this.callback = callback;
    }

    public void start() {
        DownloadCenter.getInstance().start(this);
    }
}
