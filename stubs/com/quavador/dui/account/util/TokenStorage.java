// Stand-in for the account SDK's TokenStorage (not served): keeps the session of AccountManager
// (access token, user id, remember-me token, store time and lifetime) in the shared preferences
// "quavador_account_config". With no context nothing is stored and every load returns its default.
package com.quavador.dui.account.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStorage {
    private static final String PREFS = "quavador_account_config";
    private static final String ACCESS_TOKEN = "quavador_oauth_config_prop_access_token";
    private static final String USER_ID = "quavador_oauth_config_prop_user_id";
    private static final String RMEM_AUTH = "quavador_oauth_config_prop_rmem_auth";
    private static final String STORE_TIME = "quavador_oauth_config_prop_store_time";
    private static final String EXPIRES_IN = "quavador_oauth_config_prop_expires_in";

    public static void saveAccessToken(Context context, String token) {
        putString(context, ACCESS_TOKEN, token);
    }

    public static String loadAccessToken(Context context) {
        return context == null ? null : prefs(context).getString(ACCESS_TOKEN, null);
    }

    public static void saveUserId(Context context, long userId) {
        putLong(context, USER_ID, userId);
    }

    public static long loadUserId(Context context) {
        return context == null ? 0 : prefs(context).getLong(USER_ID, 0);
    }

    public static void saveRmemAuth(Context context, String rmemAuth) {
        putString(context, RMEM_AUTH, rmemAuth);
    }

    public static String loadRmemAuth(Context context) {
        return context == null ? null : prefs(context).getString(RMEM_AUTH, null);
    }

    public static void saveStoreTime(Context context, long time) {
        putLong(context, STORE_TIME, time);
    }

    /**
     * Milliseconds from the store time.
     */
    public static void saveExpiresIn(Context context, long expiresIn) {
        putLong(context, EXPIRES_IN, expiresIn);
    }

    public static void clear(Context context) {
        if (context != null) {
            prefs(context).edit().clear().apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        if (context != null) {
            prefs(context).edit().putString(key, value).apply();
        }
    }

    private static void putLong(Context context, String key, long value) {
        if (context != null) {
            prefs(context).edit().putLong(key, value).apply();
        }
    }
}
