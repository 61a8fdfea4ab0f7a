/*
 * Returns filePath whenever it is non-null, and url only when filePath is null, so the result is
 * null when both are.
 */
package com.jaltalor.platform.download.util;

/**
 * Where a downloaded track plays from: its file, else (no file path) its address.
 */
public class DownloadUrlHelper {

    public static String resolveUrl(String url, String filePath) {
        return filePath != null ? filePath : url;
    }
}
