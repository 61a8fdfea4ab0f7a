/*
 * Uses a content provider's onCreate, which the platform runs while the app starts, to initialize
 * AppLog from the manifest's application meta-data without any call from app code. The meta-data
 * keys alog_auto_init, alog_level and alog_console_open decide whether init happens and which
 * level and console values it gets. The query, getType, insert, delete and update methods serve no
 * data and only return null or zero.
 */
package ai.dui.sdk.alog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import unnamed.AppLog;

public class AlogRuntimeTrojanProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Without a context nothing can be read, and returning false reports that the provider
        // failed to start.
        if (context == null) {
            Log.e("alog", "runtime init failure");
            return false;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            // Auto init is on by default: with no meta-data bundle, or with the key absent,
            // getBoolean falls back to true, so only an explicit false turns it off.
            boolean autoInit = info.metaData == null
                    || info.metaData.getBoolean("alog_auto_init", true);
            if (autoInit) {
                // 如果manifest中没配，level就默认是-1，控制台默认是-1
                int level = info.metaData == null ? -1 : info.metaData.getInt("alog_level", -1);
                // With no bundle both values stay -1 instead of reading from a null metaData.
                int consoleOpen = info.metaData == null ? -1 : info.metaData.getInt("alog_console_open", -1);
                Log.d("alog", "auto init");
                AppLog.init(context, level, consoleOpen);
            } else {
                Log.i("alog", "ignore auto init");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("alog", "package not found");
        }
        // Returns true even after a failed package lookup, so a missing package only skips init
        // and is logged.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
