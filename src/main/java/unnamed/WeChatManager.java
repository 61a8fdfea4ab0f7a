/*
 * initWxApi must run before getWxApi is used, because until then getWxApi returns null; calling it
 * again replaces the api.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the one WeChat open SDK api of the app, registered under the app's WeChat app id.
 */
public class WeChatManager {
    public static final WeChatManager INSTANCE = new WeChatManager();
    public IWXAPI wxApi;

    public static WeChatManager getInstance() {
        return INSTANCE;
    }

    public void initWxApi(Context context, String appId) {
        // The application context keeps the singleton from holding an Activity, and true turns on
        // the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        wxApi.registerApp(appId);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
