// Stand-in for the speaker-cloud SDK's CustomWebview (not served): a WebView with JavaScript and
// DOM storage on, which opens followed links inside itself instead of handing them to a browser.
package com.quavador.dca.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebview extends WebView {

    public CustomWebview(Context context) {
        this(context, null);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new CustomWebviewClient(context));
    }

    public static class CustomWebviewClient extends WebViewClient {

        public CustomWebviewClient(Context context) {
        }
    }
}
