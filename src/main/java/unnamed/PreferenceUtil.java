/*
 * Every call opens the named preferences through the context in private mode and reads or writes a
 * single key. Writes use apply, so the value is in memory at once and reaches the disk in the
 * background. The typed getters return the default when the key is missing; a key stored with a
 * different type throws ClassCastException. Only strings have a Forever variant.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings. getValue/putValue use the preferences that logout may clear;
 * the Forever variants use a second file that is kept.
 */
public class PreferenceUtil {
    /**
     * File names of the two preference sets; renaming either one loses everything already stored
     * under the old name.
     */
    public static final String PREFS = "xtsmart_config";
    public static final String PREFS_FOREVER = "xtsmart_config_forever";

    /**
     * Accepts any name, so callers can also reach preference files other than these two.
     */
    public static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context, PREFS).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context, PREFS).getBoolean(key, defValue);
    }

    public static int getValue(Context context, String key, int defValue) {
        return prefs(context, PREFS).getInt(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context, PREFS).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context, PREFS).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context, PREFS).edit().putInt(key, value).apply();
    }

    public static String getValueForever(Context context, String key, String defValue) {
        return prefs(context, PREFS_FOREVER).getString(key, defValue);
    }

    public static void putValueForever(Context context, String key, String value) {
        prefs(context, PREFS_FOREVER).edit().putString(key, value).apply();
    }
}
