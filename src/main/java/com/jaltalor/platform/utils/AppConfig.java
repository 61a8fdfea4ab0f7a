/*
 * Collects, once per process, the values that identify this client: the package name, the
 * package's version code as text, and Build.SERIAL. get builds the single instance from the
 * application context. Later calls return that instance unchanged, whatever context they pass.
 */
package com.jaltalor.platform.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The client's identity in platform requests: the host's package as app key, its version code as
 * pack id, and the device serial number.
 */
public class AppConfig {
    private static AppConfig instance;

    private final String appKey;
    private final String packId;
    private final String sn;

    private AppConfig(Context context) {
        appKey = context.getPackageName();
        // "0" remains the pack id when the package manager cannot find this package's own info;
        // the failure is only logged.
        String version = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("AppConfig", "package info", e);
        }
        packId = version;
        sn = Build.SERIAL;
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized AppConfig get(Context context) {
        if (instance == null) {
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }

    public static AppConfig getInstance(Context context) {
        return get(context);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPackId() {
        return packId;
    }

    public String getSn() {
        return sn;
    }
}
