/*
 * Static helpers that ask the PackageManager about installed apps and keep no state.
 */
package com.jaltalor.platform.login.oauth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks on the apps installed on the phone.
 */
public class ObjEquals {

    /**
     * Whether an installed activity answers the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that declare the default category, which are
        // the ones an implicit startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * The installed version code of the package, or -1 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            // Flags 0 asks only for the basic package info; a missing package throws
            // NameNotFoundException, which becomes the -1 result.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
