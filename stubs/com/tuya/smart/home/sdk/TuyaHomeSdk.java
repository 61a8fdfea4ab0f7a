// Stand-in for the IoT cloud SDK's TuyaHomeSdk (not served): the entry point of the home/IoT cloud.
// This plain stand-in keeps the cloud's state in memory: the accounts registered by country code +
// uid and the logged-in user. Homes, rooms, devices and scenes are to be added here the same way.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.INeedLoginListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TuyaHomeSdk {
    private static final String TAG = "TuyaHomeSdk";
    private static final MemoryUser USER = new MemoryUser();
    private static boolean debugMode;
    private static Application application;
    /**
     * Kept for the cloud calls that need a session: they call it when nobody is logged in.
     */
    private static INeedLoginListener needLoginListener;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Application app) {
        application = app;
        if (debugMode) {
            Log.d(TAG, "init " + app.getPackageName());
        }
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        needLoginListener = listener;
    }

    public static ITuyaUser getUserInstance() {
        return USER;
    }

    /**
     * The accounts and the session, in memory. Results are computed under the lock and handed to
     * the callback on the main looper, as a cloud answer would arrive.
     */
    private static class MemoryUser implements ITuyaUser {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Registered accounts by "countryCode-uid".
         */
        private final Map<String, Account> accounts = new HashMap<>();
        private User currentUser;

        @Override
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            final String code;
            final String message;
            final User user;
            synchronized (this) {
                if (isEmpty(countryCode) || isEmpty(uid) || isEmpty(password)) {
                    code = "ILLEGAL_PARAM";
                    message = "country code, uid and password must not be empty";
                    user = null;
                } else {
                    String key = countryCode + "-" + uid;
                    Account account = accounts.get(key);
                    if (account == null) {
                        account = new Account(password, newUser(countryCode, uid));
                        accounts.put(key, account);
                    }
                    if (account.password.equals(password)) {
                        currentUser = account.user;
                        code = null;
                        message = null;
                        user = account.user;
                    } else {
                        code = "USER_PASSWD_WRONG";
                        message = "wrong password for uid " + uid + " in country " + countryCode;
                        user = null;
                    }
                }
            }
            if (debugMode) {
                Log.d(TAG, "loginOrRegisterWithUid " + countryCode + "-" + uid + " -> "
                        + (user != null ? user.getUid() : code));
            }
            if (callback == null) {
                return;
            }
            mainHandler.post(() -> {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError(code, message);
                }
            });
        }

        @Override
        public synchronized User getUser() {
            return currentUser;
        }

        @Override
        public synchronized void removeUser() {
            currentUser = null;
        }

        /**
         * The cloud uid is derived from country code and uid, so the same input always gets the
         * same cloud user.
         */
        private static User newUser(String countryCode, String uid) {
            UUID id = UUID.nameUUIDFromBytes((countryCode + ":" + uid).getBytes(StandardCharsets.UTF_8));
            User user = new User();
            user.setUid("ay" + String.format("%016x", id.getMostSignificantBits()));
            return user;
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }
    }

    private static class Account {
        final String password;
        final User user;

        Account(String password, User user) {
            this.password = password;
            this.user = user;
        }
    }
}
