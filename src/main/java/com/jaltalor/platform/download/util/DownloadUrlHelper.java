package com.jaltalor.platform.download.util;

/**
 * Where a downloaded track plays from: its file once there, else its address.
 */
public class DownloadUrlHelper {

    public static String resolveUrl(String url, String filePath) {
        return filePath != null && new java.io.File(filePath).exists() ? filePath : url;
    }
}
