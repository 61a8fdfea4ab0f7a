/*
 * Shows a web page under a title bar and hands the page's behaviour to a Delegate chosen at
 * runtime. onCreate builds the delegate by class name from the intent, falling back to the plain
 * Delegate. It calls onInit, then routes link clicks to the delegate, and finally calls
 * postPayRequest to load the page. Later lifecycle callbacks go to the same delegate, and loadUrl
 * opens a plain page with only a url and a title.
 */
package com.jaltalor.platform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.base.swipe.SwipeBackActivity;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.reflect.ClassFactory;

/**
 * A web page of the platform, with its title bar. A page opened with a delegate (the class named
 * in the "delegate" extra, with its parameters as JSON in "extra") lets the delegate load it and
 * follow its lifecycle and links.
 */
public class WebViewActivity extends SwipeBackActivity {
    private Delegate delegate;
    /**
     * Marks that the first onResume has passed.
     */
    private boolean shown;

    public static void loadUrl(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_activity_web_view);
        CommonTitleView titleView = findViewById(R.id.titleView);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title becomes an empty string for the title config.
        titleView.applyConfig(CommonTitleView.createConfig(TextUtils.isEmpty(title) ? "" : title));
        titleView.setActivity(this);
        WebView webView = findViewById(R.id.webView);
        String delegateClass = getIntent().getStringExtra("delegate");
        // A null result from ClassFactory falls through to the plain Delegate below.
        delegate = delegateClass == null ? null : (Delegate) ClassFactory.create(delegateClass);
        if (delegate == null) {
            delegate = new Delegate();
        }
        // onInit must run before the client is set and before postPayRequest, since both use the
        // activity, webView and url it stores.
        delegate.onInit(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return delegate.onOverrideUrl(view, url);
            }
        });
        delegate.postPayRequest();
    }

    /**
     * The "extra" parameters as an object of the type.
     */
    public <T> T getExtra(Class<T> type) {
        // Re-reads and parses the extra string on every call, so keep the result if it is needed
        // often.
        return JsonUtils.fromJson(getIntent().getStringExtra("extra"), type);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate and onStart, so the first call only sets
        // shown. If the user opens the page, leaves for another app and returns, delegate.onResume
        // runs once.
        if (shown) {
            delegate.onResume();
        }
        shown = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    /**
     * What a page does beyond showing its address: the plain page loads it and follows its links.
     */
    public static class Delegate {
        public WebViewActivity activity;
        public WebView webView;
        /**
         * Read from the url extra in onInit; null when the intent lacks it.
         */
        public String url;

        public void onInit(WebViewActivity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
            this.url = activity.getIntent().getStringExtra("url");
        }

        public void onStart() {
        }

        /**
         * The user came back to the page (from a payment app, say); not called when it first shows.
         */
        public void onResume() {
        }

        public void onStop() {
        }

        public void onDestroy() {
        }

        /**
         * Loads the page; a payment page posts its order to it instead.
         */
        public void postPayRequest() {
            webView.loadUrl(url);
        }

        /**
         * True when the delegate took the link and the page must not load it.
         */
        public boolean onOverrideUrl(WebView webView, String url) {
            // Returning false lets the WebView follow every link itself, which is the plain page's
            // behaviour.
            return false;
        }
    }
}
