/*
 * Keeps the signed-in account's access token, user id and remember-auth value in memory in a
 * process-wide singleton. Each change is written through to TokenStorage, and the fields reload
 * lazily from storage while the in-memory token is null. Tokens arrive three ways: a Bundle or
 * User passed to storeToken, the server reply to linkAccount, or the reply to refreshToken, which
 * trades the remember-auth value for a new access token. Both network methods post JSON through
 * the shared account OkHttp client and report through listener callbacks that run on OkHttp's
 * worker thread, not the caller's. A preference listener reloads the fields when the stored access
 * token changes to a value other than the one in memory.
 */
package com.quavador.dui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.util.TokenStorage;
import com.quavador.dui.account.api.bean.User;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {


    /**
     * Volatile so that the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile AccountManager instance;
    private String accessToken;
    /**
     * clearToken resets this to 0; getUserId returns it only after the lazy load keyed on
     * accessToken.
     */
    private long userId;
    /**
     * Null means not loaded yet, and isLogined uses that to trigger one load; clearToken sets ""
     * instead, so a cleared state reads as logged out without reading storage again.
     */
    private String rmemAuth;
    private Context context;
    /**
     * Holds the listener of the most recent refreshToken call; that call's response handler reads
     * this field when the reply arrives, not its own argument.
     */
    private RefreshTokenListener refreshListener;


    private AccountManager(Context context) {
        this.context = context;
        // Runs only from the private constructor, so the singleton installs one listener for the
        // process.
        registerPreferenceListener();
    }

    /**
     * 监听sp的变化，如果有变化，则重新加载
     */
    private void registerPreferenceListener() {
        // Without a context no listener is installed, and nothing reloads on storage changes.
        if (context == null) {
            return;
        }
        final SharedPreferences sharedPrefs = context.getSharedPreferences(
                "quavador_account_config",
                Context.MODE_PRIVATE);
        sharedPrefs.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(
                    SharedPreferences sharedPreferences, String key) {
                // Fires for any key in the file, but only the stored access token is compared.
                // Example: memory holds "A" and storage becomes "B" or loses the key (null), so
                // equals fails and all three fields reload; a write that leaves "A" stored changes
                // nothing. While memory is still null nothing reloads, since the getters load on
                // first use.
                String accessToken2 = sharedPrefs.getString("quavador_oauth_config_prop_access_token", null);
                //此时表示已经存过值，值变化了就重新加载；如果之前没有存过值，则不加载
                if (AccountManager.this.accessToken != null && !AccountManager.this.accessToken.equals(accessToken2)) {
                    loadTokens();
                }
            }
        });
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    // Whatever context DcaSdk holds at this first call is kept for the life of the
                    // singleton; if it is null the preference listener is never installed.
                    instance = new AccountManager(DcaSdk.getContext());
                }
            }
        }
        return instance;
    }

    public void loadTokens() {
        // Replaces all three fields together from storage, discarding any in-memory value that was
        // never saved.
        accessToken = TokenStorage.loadAccessToken(context);
        userId = TokenStorage.loadUserId(context);
        rmemAuth = TokenStorage.loadRmemAuth(context);
    }

    public void clearToken() {
        // Storage is cleared before memory. accessToken becomes null, so the next getter reloads
        // from storage, while rmemAuth becomes "" so isLogined returns false without a reload.
        TokenStorage.clear(context);
        accessToken = null;
        rmemAuth = "";
        userId = 0;
    }

    public void setAccessToken(String accessToken) {
        // Memory is updated before storage; the store time and lifetime saved by storeToken are
        // left as they were.
        this.accessToken = accessToken;
        TokenStorage.saveAccessToken(context, accessToken);
    }

    public void setUserId(long userId) {
        this.userId = userId;
        TokenStorage.saveUserId(context, userId);
    }

    public String getAccessToken() {
        // A null access token is the one marker for "not loaded", so getRmemAuth and getUserId
        // reload on it too; a loaded empty string is not null and is returned as is.
        if (accessToken == null) {
            loadTokens();
        }
        return accessToken;
    }

    public String getRmemAuth() {
        if (accessToken == null) {
            loadTokens();
        }
        return rmemAuth;
    }

    public long getUserId() {
        if (accessToken == null) {
            loadTokens();
        }
        return userId;
    }

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        // Logged in means a non-empty remember-auth value, whatever the access token holds.
        if (rmemAuth == null) {
            loadTokens();
        }
        return !TextUtils.isEmpty(rmemAuth);
    }

    public void storeToken(Bundle result) {

        // A null or empty Bundle is ignored and nothing is stored.
        if (result != null && !result.isEmpty()) {
            accessToken = result.getString("token");
            // "userId" must be decimal text; if it is absent or not numeric, Long.parseLong throws
            // NumberFormatException after the token is set in memory and before anything is saved.
            userId = Long.parseLong(result.getString("userId"));
            rmemAuth = result.getString("rmemAuth");
            // Default lifetime is 30 days in milliseconds: 30 × 86,400 × 1,000 = 2,592,000,000.
            long expires = 2592000000L;
            // With no usable remember-auth value (empty, or the literal text "null") the server's
            // "expire" seconds are used instead, and then they must parse as a long: "7200" gives
            // 7,200,000 ms.
            if (TextUtils.isEmpty(rmemAuth) || rmemAuth.equals("null")) {
                expires = Long.parseLong(result.getString("expire")) * 1000;
            }
            Log.e("xxx", "userId " + userId + "expires " + expires);

            TokenStorage.saveAccessToken(context, accessToken);
            // The save moment and the lifetime are written together, so storage holds both the
            // start time and the span that follows it.
            TokenStorage.saveStoreTime(context, System.currentTimeMillis());
            TokenStorage.saveExpiresIn(context, expires);
            TokenStorage.saveUserId(context, userId);
            TokenStorage.saveRmemAuth(context, rmemAuth);
        }
    }

    public void storeToken(User result) {

        Log.i("AccountManager", "store token");
        if (result != null) {
            Bundle bundle = new Bundle();
            // Maps the User onto the Bundle keys read by the other overload, turning userId and
            // expire into decimal text; a null remember-auth value stays null there and so selects
            // the server expiry.
            bundle.putString("token", result.getTOKEN().getValue());
            bundle.putString("userId", result.getUserId() + "");
            bundle.putString("rmemAuth", result.getRmemauth().getValue());
            bundle.putString("expire", result.getTOKEN().getExpire_in() + "");
            storeToken(bundle);
        }
    }

    /**
     * Posts openId, token and secret as JSON to the ID-verify URL read at each call, and returns
     * the enqueued Call so the caller can cancel it.
     */
    public Call linkAccount(String openId, final String token, final String secret, final AccountListener listener) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("uid", openId);
            jsonData.put("token", token);
            jsonData.put("secret", secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonData.toString();
        Log.d("AccountManager", "jsonStr length : " + jsonStr.length());
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, jsonStr);
        String url = UrlConfig.idVerifyUrl;
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = DcaSdk.getAccountHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reports code 1 with the exception message, unless the call
                // was cancelled, which is only logged.
                Log.e("AccountManager", e.getMessage());
                if (call.isCanceled()) {
                    Log.d("AccountManager", "user cancelled");
                } else {
                    if (listener != null) {
                        listener.onError(1, e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("AccountManager", "onResponse " + response);
                Headers responseHeaders = response.headers();
                Log.e("AccountManager", "headers " + responseHeaders.toString());
                if (response.isSuccessful()) {
                    int status = response.code();
                    Log.d("AccountManager", "response.code()==" + status);
                    if (status == 200) {
                        String body = response.body().string();
                        Log.d("AccountManager", "body length : " + body.length());
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String errId = jsonObject.optString("errId");

                            // Success is errId "0"; any other value is parsed as an int and passed
                            // to onError together with errMsg.
                            if (errId.equals("0")) {
                                JSONObject data = jsonObject.optJSONObject("result");
                                JSONObject tokenInfo = data.optJSONObject("TOKEN");
                                // Each value is saved as soon as it is read, so if "userId" is
                                // missing getLong throws JSONException after the access token is
                                // already stored, and the listener gets code 1 while storage holds
                                // a partial update.
                                accessToken = tokenInfo.optString("value");
                                Log.d("AccountManager", "new token received");
                                TokenStorage.saveAccessToken(context, accessToken);
                                // The same 30-day figure as storeToken, 2,592,000,000 ms, used
                                // whatever the server sends.
                                long expireIn = 30L * 86400 * 1000;
                                userId = data.getLong("userId");
                                Log.d("AccountManager", "userId is " + userId);
                                TokenStorage.saveUserId(context, userId);

                                JSONObject remmeInfo = data.optJSONObject("Rmem-auth");
                                rmemAuth = remmeInfo.optString("value");
                                Log.i("AccountManager", "rememAuth received");
                                TokenStorage.saveRmemAuth(context, rmemAuth);

                                // Store time and lifetime are written last, after all three values
                                // have been saved.
                                TokenStorage.saveStoreTime(context, System.currentTimeMillis());
                                TokenStorage.saveExpiresIn(context, expireIn);

                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else if (listener != null) {
                                String errMsg = jsonObject.optString("errMsg");
                                listener.onError(Integer.parseInt(errId), errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(1, e.getMessage());
                            }
                        }
                    }

                } else {
                    if (listener != null) {
                        // A status outside 200–299 is reported as code 1, with the number and
                        // reason phrase joined without a separator, for example "404Not Found".
                        listener.onError(1, response.code() + response.message());
                    }

                }
            }
        });
        return call;
    }

    /**
     * Synchronized on the instance, so concurrent callers set refreshListener and enqueue their
     * requests one at a time; the lock is released once the call is enqueued, not when the reply
     * arrives.
     */
    public synchronized Call refreshToken(RefreshTokenListener accountListener) {
        Log.d("AccountManager", "refreshToken");
        this.refreshListener = accountListener;
        // Called for its side effect: it loads all three fields from storage if the token is not
        // in memory, before the remember-auth value is read.
        this.getAccessToken();
        Log.d("AccountManager", " userId " + getUserId());
        String rmemauth = getRmemAuth();
        Log.d("AccountManager", "rmemauth present " + !TextUtils.isEmpty(rmemauth));
        // An empty or literal "null" remember-auth value fails at once with code 2 and returns
        // null instead of a Call, so callers must handle a null return.
        if (TextUtils.isEmpty(rmemauth) || rmemauth.equals("null")) {
            accountListener.onError(2, "rememauth is null");
            return null;
        }
        JSONObject jsonData = new JSONObject();
        try {
            // The remember-auth value is sent under the key "rememToken".
            jsonData.put("rememToken", rmemauth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonData.toString();
        Log.d("AccountManager", "jsonStr length : " + jsonStr.length());
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, jsonStr);
        String url = UrlConfig.refreshTokenUrl;
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = DcaSdk.getAccountHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AccountManager", e.getMessage());
                if (call.isCanceled()) {
                    Log.d("AccountManager", "user cancelled");
                } else {
                    // Transport failures go to this call's own argument, while the response paths
                    // below go through the refreshListener field.
                    if (accountListener != null) {
                        accountListener.onError(1, e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("AccountManager", "onResponse " + response);
                Headers responseHeaders = response.headers();
                Log.e("AccountManager", "headers " + responseHeaders.toString());
                if (response.isSuccessful()) {
                    int status = response.code();
                    Log.d("AccountManager", "response.code()==" + status);
                    if (status == 200) {
                        String body = response.body().string();
                        Log.d("AccountManager", "body length : " + body.length());
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String errId = jsonObject.optString("code");
                            String errMsg = jsonObject.optString("message");
                            // Refresh replies use "code", "message" and "data" in place of
                            // linkAccount's "errId", "errMsg" and "result"; success is code "0".
                            if (errId.equals("0")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                JSONObject tokenInfo = data.optJSONObject("TOKEN");
                                // Only the access token is replaced; the user id, remember-auth
                                // value, store time and lifetime are left as they were.
                                accessToken = tokenInfo.optString("value");
                                Log.d("AccountManager", "new token received");
                                TokenStorage.saveAccessToken(context, accessToken);
                                if (refreshListener != null) {
                                    refreshListener.onSuccess();
                                }
                            } else if (refreshListener != null) {
                                refreshListener.onError(Integer.parseInt(errId), errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (refreshListener != null) {
                                // A body that fails to parse is reported here as code 3, whereas
                                // linkAccount uses 1 for the same case.
                                refreshListener.onError(3, e.getMessage());
                            }
                        }
                    }

                } else {
                    if (refreshListener != null) {
                        refreshListener.onError(1, response.code() + response.message());
                    }

                }
            }
        });
        return call;
    }
}
