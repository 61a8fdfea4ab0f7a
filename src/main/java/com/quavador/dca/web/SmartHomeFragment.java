/*
 * Shows the smart-home skill list in a WebView and connects it to native code. onCreateView
 * installs a custom client and a "smartHome" JavaScript bridge, then loads the page only when
 * userId and productId are non-empty. Navigation to an account-link address is stopped and sent as
 * an HTTP request with user, skill-version, token and product headers. A 200 reply reloads the
 * skill list. WebView cookies are left untouched. goBack steps back past history entries whose URL
 * matches the current page.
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
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SmartHomeFragment extends WebViewFragment {

    /**
     * Any navigation whose URL starts with this prefix is handled natively instead of loaded by
     * the WebView.
     */
    public static final String ACCOUNT_LINK_URL = "https://cgw.duiopen.com/account-link/v1/";
    private Call httpCall;
    /**
     * Set only by the page through JsToAndroid.setSkillVersion; the value present when the request
     * is built is the one sent, and it is empty if the page never reported one.
     */
    private String skillVersion = "";

    /**
     * The parameter is kept in the arguments under "webViewParam", so it survives fragment
     * re-creation.
     */
    public static SmartHomeFragment newInstance(WebViewParam webViewParam) {
        SmartHomeFragment fragment = new SmartHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewParam", webViewParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fetches the account-link address with the shared HTTP client so the headers can carry user
     * id, skill version, access token and product id. The request runs asynchronously. A failure
     * is only logged.
     */
    private void openInBrowser(String url) {
        final String loginUrl = url;
        Log.d("SmartHomeFragment", "url : " + loginUrl);
        Log.d("SmartHomeFragment", "userId : " + userId);

        final OkHttpClient client = DcaSdk.getHttpClient();
        Request request = new Request.Builder()
                .url(loginUrl)
                .addHeader("X-Quavador-Userid", "" + userId)
                .addHeader("X-Quavador-SkillVer",skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid", productId)
                .build();

        httpCall = client.newCall(request);
        // Both callbacks run on the HTTP client's worker thread.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SmartHomeFragment", "error " + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SmartHomeFragment", "onResponse " + response);

                if (response.isSuccessful()) {
                    Log.d("SmartHomeFragment", "获取数据成功了");

                    int code = response.code();
                    Log.d("SmartHomeFragment", "response.code()==" + code);
                    // string() consumes and closes the body; it cannot be read a second time.
                    Log.d("SmartHomeFragment", "body : " + response.body().string());

                    // Only exactly 200 reloads; other 2xx codes pass isSuccessful but only get
                    // logged.
                    if (code == 200) {
                        // Posted through handler so loadByWebType runs off the worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //将 URL 放入 WebView
                                loadByWebType(WebType.SMARTHOME);
                            }
                        });

                    }
                } else {
                    Log.d("SmartHomeFragment", "body : " + response.body().string());
                }
            }
        });
    }
    /**
     * Returning false leaves the back press to the caller: with no URL, on the bundled no-service
     * page, or on the root page ending in "/smartHome/skillList". Otherwise it jumps to the
     * nearest earlier entry with a different URL.
     */
    @Override
    public boolean goBack() {
        String currentUrl = webView.getUrl();

        Log.i("SmartHomeFragment", "goBack url : " + currentUrl);
        if (currentUrl == null || currentUrl.equals("file:///android_asset/dca/noService.html")) {
            Log.i("SmartHomeFragment", "return false");
            return false;
        }
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        Log.d("SmartHomeFragment", "history size : " + webBackForwardList.getSize());

        // The URL is read a second time here, and this second value drives the root check and the
        // history comparison.
        String currentUrl1 = webView.getUrl();

        Log.d("SmartHomeFragment", "currentUrl : " + currentUrl1);
        if (currentUrl1.endsWith("/smartHome/skillList")) {
            Log.d("SmartHomeFragment", "first page, return false");
            return false;
        }

        // 向后查找第一个与当前地址不同的历史记录并返回到该处
        int steps = -1;
        // Example: history [S, P, P] at index 2. Offset -1 finds P, the same as the current URL.
        // Offset -2 finds S, so the WebView goes back two entries. If no earlier entry differs,
        // false is returned.
        while (webView.canGoBackOrForward(steps)) {
            int currentIndex = webBackForwardList.getCurrentIndex();
            Log.d("SmartHomeFragment", "currentIndex : " + currentIndex);
            WebHistoryItem item = webBackForwardList.getItemAtIndex(currentIndex + steps);
            String lastUrl = item.getUrl();
            Log.d("SmartHomeFragment", "lastUrl : " + lastUrl);
            if (!currentUrl1.equals(lastUrl)) {
                webView.goBackOrForward(steps);
                return true;
            }
            steps--;
        }

        return false;
    }

    /**
     * Adds an SSL prompt and account-link interception on top of the shared client; load errors
     * keep the superclass handling.
     */
    public class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {

        public SkillCustomWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
            // The user chooses: "continue" calls proceed and "cancel" calls cancel. The switch
            // always replaces the initial message.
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
            Log.d("SmartHomeFragment", "shouldOverrideUrlLoading : " + url);
            // Returning true keeps the WebView from loading the account-link address; only the
            // native request is made, and cookies are kept.
            if (url.startsWith(ACCOUNT_LINK_URL)) {
                fetchUrl(SmartHomeFragment.this, url);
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
     * 请求账户联动地址
     */
    public static void fetchUrl(SmartHomeFragment skillWebviewFragment, String url) {
        // Starts the asynchronous request and returns at once.
        skillWebviewFragment.openInBrowser(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass creates webView, so the client and bridge must be attached after this
        // call and before any load.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        webView.setWebViewClient(new SkillCustomWebviewClient(getActivity()));

        //JS注入
        webView.addJavascriptInterface(new JsToAndroid(),"smartHome");

        // Without both ids nothing loads and a login prompt is shown instead.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(productId)){
            loadByWebType(webViewParam.getWebType());
        }else {
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Called from page JavaScript on a WebView background thread. The value is stored without
     * posting and is used by the next account-link request.
     */
    public class JsToAndroid{

        @JavascriptInterface
        public void setSkillVersion(String version){
            Log.d("SmartHomeFragment", "skillVersion :  " + version);

            skillVersion = version;
        }
    }

}
