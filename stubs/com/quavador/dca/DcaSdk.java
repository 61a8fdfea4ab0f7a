// Stand-in for the speaker-cloud SDK's entry point DcaSdk (not served). It keeps what the app
// sets (context, base URL, product key, HiFi key, the selected device and its app credentials) and
// hands out the managers, which keep the cloud's state in memory: AccountApiClient the accounts,
// codes and sessions; UserManager the profiles; AppManager the about-us record; SmartHomeManager
// the skills and linked smart-home tokens; DeviceManager the devices bound to each user;
// ResourceManager and HifiManager the content catalogue (MusicCatalogue); MediaCtrlManager the
// commands to the selected speaker (Speaker). Answers are computed from the inputs and that state
// and arrive on the main looper. Nothing leaves the process but the speakers' reports to the local
// MQTT broker: the account client's HTTP requests are answered in memory by AccountServer.
package com.quavador.dca;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;

import okhttp3.OkHttpClient;

public class DcaSdk {
    /**
     * The failure code of every call that needs a signed-in user and has none.
     */
    static final int ERR_NOT_LOGGED_IN = 401;
    static final String MSG_NOT_LOGGED_IN = "未登录或登录已失效";

    private static final Gson GSON = new Gson();
    private static final AccountApiClient ACCOUNT_API_CLIENT = new AccountApiClient();
    private static final UserManager USER_MANAGER = new UserManager();
    private static final AppManager APP_MANAGER = new AppManager();
    private static final SmartHomeManager SMART_HOME_MANAGER = new SmartHomeManager();
    private static final DeviceManager DEVICE_MANAGER = new DeviceManager();
    private static final ResourceManager RESOURCE_MANAGER = new ResourceManager();
    private static final HifiManager HIFI_MANAGER = new HifiManager();
    private static final MediaCtrlManager MEDIA_CTRL_MANAGER = new MediaCtrlManager();

    private static volatile Context context;
    private static volatile String baseUrl;
    private static volatile String productKey;
    private static volatile String hifiApiKey;
    private static volatile String currentDeviceId;
    private static volatile String deviceAppId;
    private static volatile String deviceApiSecret;
    private static volatile OnNeedLoginListener onNeedLoginListener;
    private static OkHttpClient accountHttpClient;

    /**
     * Told when a call meets an access token that the cloud no longer accepts.
     */
    public interface OnNeedLoginListener {
        void onNeedLogin();
    }

    public static void openDebugLog() {
        Log.setDebug(true);
    }

    public static void initialize(Context context, String baseUrl, String productKey) {
        DcaSdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DcaSdk.baseUrl = baseUrl;
        DcaSdk.productKey = productKey;
        Log.i("DcaSdk", "initialize baseUrl = " + baseUrl + " , productKey = " + productKey);
    }

    public static Context getContext() {
        return context;
    }

    public static void setHifiApiKey(String apiKey) {
        hifiApiKey = apiKey;
    }

    public static void setNeedOnLoginListener(OnNeedLoginListener listener) {
        onNeedLoginListener = listener;
    }

    public static OnNeedLoginListener getOnNeedLoginListener() {
        return onNeedLoginListener;
    }

    public static void setCurrentDeviceId(String deviceId) {
        currentDeviceId = deviceId;
    }

    /**
     * The selected device's app id and secret, which sign the app server's requests; null clears
     * them.
     */
    public static void setDeviceAppId(String appId, String apiSecret) {
        deviceAppId = appId;
        deviceApiSecret = apiSecret;
    }

    /**
     * The selected device's app id, or the product key while no device is selected.
     */
    public static String getAppId() {
        return deviceAppId != null ? deviceAppId : productKey;
    }

    /**
     * The selected device's secret, or "" while no device is selected.
     */
    public static String getApiSecret() {
        return deviceApiSecret != null ? deviceApiSecret : "";
    }

    /**
     * The client of the account SDK's own requests (AccountManager, OAuthManager). They never
     * reach a network: AccountServer answers them.
     */
    public static synchronized OkHttpClient getAccountHttpClient() {
        if (accountHttpClient == null) {
            accountHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new AccountServer())
                    .build();
        }
        return accountHttpClient;
    }

    /**
     * The client of the H5 pages' own requests (account-link addresses). Like the account client,
     * AccountServer answers them here, so none goes out.
     */
    public static OkHttpClient getHttpClient() {
        return getAccountHttpClient();
    }

    /**
     * The app id the H5 pages act for: the selected device's, else the product key.
     */
    public static String getDynamicAppId() {
        return getAppId();
    }

    /**
     * The maker's channel the H5 pages are shown for; this stand-in's initialize takes none, so it
     * is the product key it was given.
     */
    public static String getChannel() {
        return productKey;
    }

    public static AccountApiClient getAccountApiClient() {
        return ACCOUNT_API_CLIENT;
    }

    public static UserManager getUserManager() {
        return USER_MANAGER;
    }

    public static AppManager getAppManager() {
        return APP_MANAGER;
    }

    public static SmartHomeManager getSmartHomeManager() {
        return SMART_HOME_MANAGER;
    }

    public static DeviceManager getDeviceManager() {
        return DEVICE_MANAGER;
    }

    public static ResourceManager getResourceManager() {
        return RESOURCE_MANAGER;
    }

    public static HifiManager getHifiManager() {
        return HIFI_MANAGER;
    }

    public static MediaCtrlManager getMediaCtrlManager() {
        return MEDIA_CTRL_MANAGER;
    }

    static boolean isInitialized() {
        return context != null && !TextUtils.isEmpty(productKey);
    }

    static String currentDeviceId() {
        return currentDeviceId;
    }

    /**
     * The user whose access token AccountManager holds, or null. A token that the cloud does not
     * know, or no longer accepts, also asks the app for a new login.
     */
    static Long sessionUserId() {
        String token = AccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        Long userId = ACCOUNT_API_CLIENT.userIdForToken(token);
        final OnNeedLoginListener listener = onNeedLoginListener;
        if (userId == null && listener != null) {
            post(listener::onNeedLogin);
        }
        return userId;
    }

    /**
     * Delivers an answer on the main looper, after the call has returned, as a network answer
     * would arrive.
     */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * A detached copy of a bean held by the cloud, so that callers cannot change the cloud's state
     * by changing what they were given.
     */
    static <T> T copy(T bean, Class<T> type) {
        return bean == null ? null : GSON.fromJson(GSON.toJson(bean), type);
    }
}
