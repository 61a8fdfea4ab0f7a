/*
 * Keeps one shared instance, made by the first init call. getInstance returns null before that,
 * and later init calls leave the first instance in place.
 */
package com.jaltalor.platform.download.util;

/**
 * The download settings; present once DownloadCenter.init ran.
 */
public class DownloadConfig {
    private static DownloadConfig instance;

    public static DownloadConfig getInstance() {
        return instance;
    }

    public static void init() {
        if (instance == null) {
            instance = new DownloadConfig();
        }
    }
}
