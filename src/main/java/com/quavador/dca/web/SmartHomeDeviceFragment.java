/*
 * Shows the smart-home device page in a WebView and connects it to native code. onCreateView
 * installs a custom WebView client and a JavaScript bridge named "smartHome", then loads the page
 * only when both userId and productId are non-empty. When the page navigates to an account-link
 * address, the client stops the WebView load, sends that address as an HTTP request carrying user,
 * skill-version, token and product headers, and clears all WebView cookies. A 200 reply reloads
 * the device list. The skill version reported through the bridge is whatever the field holds when
 * the request is built, so a page that never reports it sends an empty header.
 */
package com.quavador.dca.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpConstants;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 智能家居硬件页面
 */

public class SmartHomeDeviceFragment extends WebViewFragment {


    /**
     * Written by the page through JsToAndroid.setSkillVersion and read when the account-link
     * request is built; it stays empty until the page reports a version.
     */
    private String skillVersion = "";

    /**
     * The parameter travels in the fragment arguments under the key "webViewParam", so it survives
     * fragment re-creation as a Serializable.
     */
    public static SmartHomeDeviceFragment newInstance(WebViewParam webViewParam) {

        SmartHomeDeviceFragment fragment = new SmartHomeDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewParam", webViewParam);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each account-link request overwrites this reference, so only the most recent call is held.
     */
    private Call httpCall;

    public static final String ACCOUNT_LINK_URL = "https://cgw.duiopen.com/account-link/v1/";


    /**
     * Returning false tells the caller the fragment did not consume the back press. That happens
     * with no URL, on the root page ending in "/smartHome", or on the bundled no-service page.
     * Otherwise the method jumps to the nearest earlier entry whose URL differs from the current
     * one, so repeated loads of the same address are skipped in one step.
     */
    @Override
    public boolean goBack() {
        // The list is a snapshot, so its current index stays fixed during the loop below; each
        // offset is applied relative to that single index.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        Log.d("SmartHomeDeviceFragment", "history size : " + webBackForwardList.getSize());

        String currentUrl = webView.getUrl();

        Log.d("SmartHomeDeviceFragment", "currentUrl is " + currentUrl);
        if (currentUrl == null || currentUrl.endsWith("/smartHome") || currentUrl.equals("file:///android_asset/dca/noService.html")) {
            Log.d("SmartHomeDeviceFragment", "first page , return false");
            return false;
        }

        // 向后查找第一个与当前地址不同的历史记录并返回到该处
        int steps = -1;
        // Example: history [A, B, B] with current index 2. Steps -1 finds B, which equals the
        // current URL. Steps -2 finds A, so goBackOrForward(-2) lands on A. If every earlier entry
        // equals the current URL, the loop ends and false is returned.
        while (webView.canGoBackOrForward(steps)) {
            int currentIndex = webBackForwardList.getCurrentIndex();
            Log.d("SmartHomeDeviceFragment", "currentIndex : " + currentIndex);
            WebHistoryItem item = webBackForwardList.getItemAtIndex(currentIndex + steps);
            String lastUrl = item.getUrl();
            Log.d("SmartHomeDeviceFragment", "lastUrl : " + lastUrl);
            if (!currentUrl.equals(lastUrl)) {
                webView.goBackOrForward(steps);
                return true;
            }
            steps--;
        }

        return false;
    }
    /**
     * Sends the account-link address through the shared HTTP client instead of the WebView,
     * attaching user id, skill version, access token and product id as headers. The call is
     * asynchronous. A failure is only logged and leaves the page unchanged.
     */
    private void openInBrowser(String url) {
        // 请求账户联动地址
        final String httpUrl = url;
        Log.d("SmartHomeDeviceFragment", "url : " + httpUrl);
        Log.d("SmartHomeDeviceFragment", "userId : " + userId);

        final OkHttpClient client = DcaSdk.getHttpClient();
        Request request = new Request.Builder()
                .url(httpUrl)
                .addHeader("X-Quavador-Userid", "" + userId)
                .addHeader("X-Quavador-SkillVer",skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid", productId)
                .build();

        httpCall = client.newCall(request);
        // Callbacks arrive on the HTTP client's worker thread, not the thread that owns the
        // WebView.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SmartHomeDeviceFragment", "error " + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SmartHomeDeviceFragment", "onResponse " + response);

                if (response.isSuccessful()) {
                    Log.d("SmartHomeDeviceFragment", "获取数据成功了");

                    int code = response.code();
                    Log.d("SmartHomeDeviceFragment", "response.code()==" + code);
                    // string() reads the whole body and closes it, so the body cannot be read
                    // again after this log line.
                    Log.d("SmartHomeDeviceFragment", "body : " + response.body().string());

                    // isSuccessful also accepts other 2xx codes, but only exactly 200 reloads the
                    // page; for example, a 204 is logged and nothing is loaded.
                    if (code == 200) {
                        // The reload is posted through handler rather than run on the worker
                        // thread, because WebView calls belong on its own thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //将 URL 放入 WebView
                                loadByWebType(WebType.SMARTHOME_DEVICE_LIST);
                            }
                        });

                    }
                } else {
                    Log.d("SmartHomeDeviceFragment", "body : " + response.body().string());
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass creates webView, so the client and bridge can only be attached after this
        // call and must be in place before any page loads.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        webView.setWebViewClient(new SkillCustomWebviewClient(getActivity()));

        //JS注入
        webView.addJavascriptInterface(new JsToAndroid(),"smartHome");

        // Without both ids nothing is loaded and the WebView stays blank behind a login prompt.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(productId)){
            loadByWebType(webViewParam.getWebType());
        }else {
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
        }

        return view;
    }


    /**
     * Methods here are invoked by page JavaScript under the name "smartHome" on a WebView
     * background thread, not the UI thread.
     */
    public class JsToAndroid{

        @JavascriptInterface
        public void setHasDevice(final boolean hasDevice){
            Log.d("SmartHomeDeviceFragment", "setHasDevice :  " + hasDevice);

            // The result is forwarded through handler and reaches the listener only if it
            // implements SmartHomeDeviceFragmentListener; any other listener silently ignores it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener instanceof SmartHomeDeviceFragmentListener){
                        ((SmartHomeDeviceFragmentListener)listener).onHasDevice(hasDevice);
                    }
                }
            });

        }

        @JavascriptInterface
        public void setSkillVersion(String version){
            Log.d("SmartHomeDeviceFragment", "skillVersion :  " + version);

            // Stored directly without posting; the new value applies to the next account-link
            // request built after it.
            skillVersion = version;
        }
    }
    /**
     * Builds the skill page address by substituting placeholders in SMART_HOME_SKILL_URL. User,
     * product and device ids are substituted only when non-empty, so an empty value leaves its
     * placeholder literally in the URL. For example, "...u=%userId%&d=%deviceId%" with userId "42"
     * and no device id becomes "...u=42&d=%deviceId%".
     */
    public void jumpToSmartHomeSkillPage(){
        String smartHomeSkillUrl = HttpConstants.SMART_HOME_SKILL_URL;
        if (!TextUtils.isEmpty(userId)){
            smartHomeSkillUrl = smartHomeSkillUrl.replace("%userId%", userId);
        }
        if (!TextUtils.isEmpty(productId)){
            smartHomeSkillUrl = smartHomeSkillUrl.replace("%productId%",productId);
        }
        if (!TextUtils.isEmpty(webViewParam.getDeviceId())){
            smartHomeSkillUrl = smartHomeSkillUrl.replace("%deviceId%",webViewParam.getDeviceId());
        }

        // These two are substituted unconditionally, so productVersion and aliasKey must be
        // non-null here.
        smartHomeSkillUrl = smartHomeSkillUrl.replace("%productVersion%",productVersion);
        smartHomeSkillUrl = smartHomeSkillUrl.replace("%aliasKey%",aliasKey);

        Log.d("SmartHomeDeviceFragment", "load url : " + smartHomeSkillUrl);

        webView.loadUrl(smartHomeSkillUrl);
    }
    /**
     * Adds error forwarding, an SSL prompt and account-link interception on top of the shared
     * client's behaviour.
     */
    public class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {

        public SkillCustomWebviewClient(Context context) {
            super(context);
        }

        /**
         * 加载页面出现错误时调用。
         *
         * @param view
         * @param errorCode                  错误码
         * @param description                错误描述
         * @param failingUrl                 错误的url
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("SmartHomeDeviceFragment", "onReceivedError : " + errorCode + " " + description);
            // The superclass handles the error first; the listener is then told only if one is
            // set.
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (listener != null){
                listener.onError(errorCode, description);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
            // The user decides whether the load goes on. "continue" calls proceed and "cancel"
            // calls cancel. Every switch branch replaces the initial message, so it serves only as
            // a default.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            String message = "The certificate is not yet valid.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                default:
                    message = "SSL Certificate error.";
                    break;
            }
            message += " Do you want to continue anyway?";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sslHandler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sslHandler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not load the URL itself.
            Log.d("SmartHomeDeviceFragment", "shouldOverrideUrlLoading : " + url);
            // Account-link addresses are fetched natively, with the HTTP request enqueued before
            // cookies are cleared.
            if (url.startsWith(ACCOUNT_LINK_URL)) {
                fetchUrl(SmartHomeDeviceFragment.this, url);
                clearCookiesOf(SmartHomeDeviceFragment.this);
                return true;
            }
            if (currentUrl.startsWith(url)) {
                webView.loadUrl(currentUrl);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 清除 cookie
     */
    public static void clearCookiesOf(SmartHomeDeviceFragment skillWebviewFragment) {
        // Despite the helper's name, no navigation happens; it only removes cookies.
        skillWebviewFragment.webViewGoBack();
    }
    /**
     * WebView 账户联动部分 （即与第三方登录） 去除 cookie
     */
    private void webViewGoBack() {

        // createInstance must precede getInstance, which throws IllegalStateException when no sync
        // manager exists.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();

        // Removes every WebView cookie, not only those set during account linking.
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 请求账户联动地址
     */
    public static void fetchUrl(SmartHomeDeviceFragment skillWebviewFragment, String url) {
        // Starts the asynchronous account-link request and returns immediately.
        skillWebviewFragment.openInBrowser(url);
    }

    /**
     * Lets the host learn whether the page reported any devices; the callback arrives through
     * handler.
     */
    public interface SmartHomeDeviceFragmentListener extends WebViewFragmentListener{
        void onHasDevice(boolean hasDevice);
    }

}
