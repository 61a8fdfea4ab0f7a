/*
 * Hosts a web view that loads one of several fixed page URL templates and exposes a JavaScript
 * bridge named "dca" that pages can call. onCreate reads a serialized WebViewParam from the
 * arguments and fills defaults for productVersion, aliasKey, the colors and odmId. onCreateView
 * inflates the view and registers the bridge and the download handling, and loadByWebType then
 * fills the placeholders in the chosen URL. Bridge calls that touch views, the activity or the
 * listener are posted to the shared handler instead of running on the bridge thread. Token refresh
 * calls are kept in a list so release can cancel them along with any pending handler work.
 */
package com.quavador.dca.web;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpConstants;
import com.quavador.dca.R;
import com.quavador.dca.log.Log;
import com.quavador.dca.web.skill.SkillTwoLevelActivity;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.RefreshTokenListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WebViewFragment extends Fragment{
    private static final String TAG = "WebViewFragment";
    /**
     * Set only in onCreate from the arguments; loadByWebType and the isHideTitle bridge call read
     * it without a null check, so they need arguments to have been supplied.
     */
    public WebViewParam webViewParam;
    public String userId;
    public String productId;
    public CustomWebview webView;
    public WebViewFragmentListener listener;
    /**
     * Holds the URL after placeholder substitution by the most recent loadByWebType; empty until
     * the first load.
     */
    public String currentUrl = "";
    public String aliasKey = "";
    /**
     * Bound to the looper of the thread that constructs the fragment; posted bridge work and
     * refresh results run there, and release clears everything still queued.
     */
    public Handler handler = new Handler();
    private String themeColor;
    /**
     * Starts as "-1", and onCreate restores "-1" for an empty version, so "%productVersion%"
     * always has a value to substitute.
     */
    public String productVersion = "-1";
    private String odmId;
    private String titleTextColor;
    /**
     * Calls returned by the token refresh, kept only so release can cancel them.
     */
    private List<Call> calls = new ArrayList<>();


    /**
     * 根据webType 加载对应的web界面
     */
    public void loadByWebType(WebType webType) {
        // Stays empty when webType matches none of the branches, so the replacements below then
        // operate on an empty string.
        String url = "";
        if (webType == WebType.SMARTHOME) {
            url = HttpConstants.SMART_HOME_SKILL_URL;
        } else if (webType == WebType.SMARTHOME_DEVICE_LIST) {
            url = HttpConstants.SMART_HOME_DEVICE_URL;
        } else if (webType == WebType.DIALOG_MESSGAE) {
            url = HttpConstants.DIALOG_URL;
        } else if (webType == WebType.CUSTOM_QA_CREATE) {
            url = HttpConstants.QA_CREATE_URL;
        } else if (webType == WebType.CUSTOM_QA) {
            url = HttpConstants.QA_URL;
        } else if (webType == WebType.SKILL_CENTER) {
            url = HttpConstants.SKILL_HOME_WEB_URL;
        } else if (webType == WebType.SKILL_STORE) {
            url = DcaConstants.SKILL_STORE_URL;
        } else if (webType == WebType.PRODUCT_SKILL) {
            url = DcaConstants.PRODUCT_SKILL_URL;
        }else if (webType == WebType.SKILL_TEST){
            url = DcaConstants.SKILL_TEST_UTL;
        }

        // Each of these three placeholders is replaced only when its value is non-empty, so with
        // no device id the literal "%deviceId%" stays in the URL. Example: productId "p1" turns
        // ".../%productId%/..." into ".../p1/...".
        if (!TextUtils.isEmpty(userId)) {
            url = url.replace("%userId%", userId);
        }
        if (!TextUtils.isEmpty(productId)) {
            url = url.replace("%productId%", productId);
        }

        if (!TextUtils.isEmpty(webViewParam.getDeviceId())) {
            url = url.replace("%deviceId%", webViewParam.getDeviceId());
        }

        // productVersion and aliasKey are replaced unconditionally because onCreate gives them the
        // non-empty fallbacks "-1" and "prod".
        url = url.replace("%productVersion%", productVersion);

        url = url.replace("%aliasKey%", aliasKey);
        Log.d(TAG, "load url : " + url);
        currentUrl = url;
        // Clears any child views attached to the web view before the new page starts loading.
        webView.removeAllViews();
        webView.loadUrl(url);
    }

    /**
     * Answered to the page's isFirstLoad bridge call; always false here, so a page never sees a
     * first load unless a subclass overrides this.
     */
    public boolean isFirstLoad2() {
        return false;
    }

    /**
     * Runs when the page calls disFirstLoad; it is called directly on the bridge thread, not
     * through the handler, so an override must post any view work itself.
     */
    public void onFirstLoadFinished() {

    }


    /**
     * Returns true only when the web view actually stepped back in its history; false tells the
     * goback bridge call to ask the listener to exit. The bundled no-service page always returns
     * false even if it has history behind it.
     */
    public boolean goBack() {
        String url = webView.getUrl();
        Log.i(TAG, "goBack url : " + url);
        if (url.equals("file:///android_asset/dca/noService.html")) {
            Log.i(TAG, "return false");
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the URL to whichever activity handles a browsable VIEW intent, then steps the web view
     * back via goBack. It is reached only from the download listener.
     */
    private void openInBrowser(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(content_url);
        getActivity().startActivity(intent);
        goBack();
    }

    /**
     * Steps back without goBack's checks: the no-service page and an empty history are not
     * considered, and nothing happens before the view exists.
     */
    private void webViewGoBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * When no user is logged in, it only notifies the SDK's need-login listener (if one is set)
     * and returns. Otherwise it starts a token refresh: on success the page is reloaded on the
     * handler thread so it can read the new token through getToken, and on error the message is
     * shown in a long toast.
     */
    private void refreshTokenAndReload() {
        if (!AccountManager.getInstance().isLogined()) {
            if(DcaSdk.getOnNeedLoginListener()!=null){
                DcaSdk.getOnNeedLoginListener().onNeedLogin();
            }
            return;
        }
        Call call = AccountManager.getInstance().refreshToken(new RefreshTokenListener() {
            @Override
            public void onError(int i, final String s) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "load url set token");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "reload");
                        webView.reload();
                    }
                });

            }
        });
        // A null call is not tracked, so release has nothing to cancel for that request.
        if(call!=null){
            calls.add(call);
        }
    }

    /**
     * Registered under the name "dca"; pages call these annotated methods on the WebView's bridge
     * thread, which is why the ones that touch views, the activity or the listener post to
     * handler.
     */
    public class BaseJsToAndroid {
        @JavascriptInterface
        public String getAppId() {
            return DcaSdk.getDynamicAppId();
        }

        /**
         * 刷新token
         */
        @JavascriptInterface
        public void onTokenInvalid() {
            Log.e(TAG, "onTokenInvalid");
            // Posted so the refresh, and the reload that follows it, start from the handler
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshTokenAndReload();
                }
            });

        }

        /**
         * 获取当前token
         */
        @JavascriptInterface
        public String getToken() {
            String accessToken = AccountManager.getInstance().getAccessToken();
            Log.e(TAG, "getToken");
            // A null or empty token both become "", so the page always receives a string.
            if (TextUtils.isEmpty(accessToken)) {
                return "";
            } else {
                return accessToken;
            }
        }

        /**
         * 获取userId
         */
        @JavascriptInterface
        public String getUserId() {
            // Also overwrites the fragment's userId field, so a later loadByWebType uses this
            // value; concatenating "" turns a null into the text "null".
            userId = AccountManager.getInstance().getUserId() + "";
            Log.i(TAG, "js called getUserId : " + userId);
            return userId;
        }

        /**
         * 询问原生是否首次加载
         */
        @JavascriptInterface
        public boolean isFirstLoad() {
            Log.i(TAG, "js called isFirstLoad");
            boolean firstLoad = isFirstLoad2();
            Log.i(TAG, "return isFirstLoad : " + firstLoad);
            return firstLoad;
        }

        /**
         * 通知原生加载完毕
         */
        @JavascriptInterface
        public void disFirstLoad() {
            Log.i(TAG, "js called disFirstLoad");
            onFirstLoadFinished();
        }

        @JavascriptInterface
        public String getOdmId() {
            // Falls back to the literal "PUBLIC_VERSION" when no odm id came in the arguments.
            if (TextUtils.isEmpty(odmId)) {
                return "PUBLIC_VERSION";
            } else {
                return odmId;
            }
        }

        @JavascriptInterface
        public String getManufacture() {
            Log.i(TAG, "js called getManufacture : " + DcaSdk.getChannel());
            return DcaSdk.getChannel();
        }

        @JavascriptInterface
        public String getTheme() {
            // Falls back to a fixed default hex color string when no theme color came in the
            // arguments.
            if (TextUtils.isEmpty(themeColor)) {
                return "#4285F3";
            } else {
                return themeColor;
            }
        }

        @JavascriptInterface
        public void onTitleChange(final String title) {
            Log.i(TAG, "onTitleChange : " + title);
            // The listener is checked when the runnable runs, not when the page calls, so a
            // listener set in between still receives the title.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTitleChange(title);
                    }
                }
            });
        }

        /**
         * 点击h5页面，调用原生方法，在新页面显示链接
         */
        @JavascriptInterface
        public void openNewTab(final String url) {
            Log.i(TAG, "openNewTab : " + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the link in SkillTwoLevelActivity and passes this fragment's theme and
                    // title text colors along; either extra may be null when it was not supplied.
                    Intent intent = new Intent();
                    intent.putExtra(SkillTwoLevelActivity.PARAM_URL, url);
                    intent.putExtra(SkillTwoLevelActivity.PARAM_THEME_COLOR, themeColor);
                    intent.putExtra(SkillTwoLevelActivity.PARAM_TITLE_TEXT_COLOR, titleTextColor);
                    intent.setClass(getActivity(), SkillTwoLevelActivity.class);
                    startActivity(intent);
                }
            });
        }


        /**
         * 后退功能
         */
        @JavascriptInterface
        public void goback() {
            Log.i(TAG, "goback");
            // Tries goBack first; only when it returns false (no history, or the no-service page)
            // is the listener told to exit.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!goBack()) {
                        if (listener != null) {
                            listener.onExit();
                        }
                    }
                }
            });
        }

        /**
         * h5请求重试，WebView后退一页
         */
        @JavascriptInterface
        public void retry() {
            Log.i(TAG, "js called retry");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses webViewGoBack, so unlike goback it skips the no-service page check and
                    // never calls onExit.
                    webViewGoBack();
                }
            });

        }


        /**标题栏显示or隐藏
         *  true：隐藏，  false:显示
         */
        @JavascriptInterface
        public boolean isHideTitle() {
            return webViewParam.isHideTitle();
        }


        @JavascriptInterface
        public void jumpUrl(String url) {
            Log.d(TAG, "jumpUrl url : " + url);
        }

        @JavascriptInterface
        public int getH5Version() {
            // Always reports bridge version 1 to the page.
            return 1;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initializer and webViewParam stays null.
        if (getArguments() != null) {
            webViewParam = (WebViewParam) getArguments().getSerializable("webViewParam");
            productId = webViewParam.getProductId();
            // userId comes from the account manager, not from the param, and is turned into text
            // by concatenation.
            userId = AccountManager.getInstance().getUserId() + "";
            productVersion = webViewParam.getProductVersion();
            Log.i(TAG, "product version is " + productVersion);
            if (TextUtils.isEmpty(productVersion)) {
                productVersion = "-1";
            }
            aliasKey = webViewParam.getAliasKey();
            if (TextUtils.isEmpty(aliasKey)) {
                aliasKey = "prod";
            }

            // The colors and odmId are copied only when non-empty; otherwise they stay null, which
            // lets the bridge getters apply their defaults.
            if (!TextUtils.isEmpty(webViewParam.getThemeColor())) {
                this.themeColor = webViewParam.getThemeColor();
            }

            if (!TextUtils.isEmpty(webViewParam.getOdmId())) {
                odmId = webViewParam.getOdmId();
            }

            if (!TextUtils.isEmpty(webViewParam.getTitleTextColor())) {
                titleTextColor = webViewParam.getTitleTextColor();
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = (CustomWebview) view.findViewById(R.id.webview);
        // Registered before any page is loaded, so every page later loaded into this view can
        // reach the "dca" object.
        webView.addJavascriptInterface(new BaseJsToAndroid(), "dca");
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d(TAG, "onDownloadStart url : " + url + " userAgent : " + userAgent + " mimetype : " + mimetype + " contentDisposition : " + contentDisposition + " contentLength : " + contentLength);
                // Downloads are never handled inside the web view; each one goes to openInBrowser.
                openInBrowser(url);
            }
        });
        return view;
    }

    /**
     * Reloads the current page; does nothing before onCreateView has created the view.
     */
    public void refreshView() {
        Log.i(TAG, "refreshView");
        if (webView != null) {
            webView.reload();
        }
    }



    /**
     * Detaches the web view from its parent and destroys it, cancels every tracked token refresh,
     * and then drops queued handler work so no posted runnable reaches the destroyed view.
     */
    public void release() {
        Log.i(TAG, "release");
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        for(Call call : calls){
            call.cancel();
        }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(WebViewFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * onExit is sent by the goback bridge call when there is nothing left to go back to, and
     * onTitleChange carries titles sent by the page.
     */
    public interface WebViewFragmentListener {
        void onExit();

        void onError(int errorCode, String errorMessage);

        void onTitleChange(String title);
    }
}
