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

/**
 * A web page of the platform, with its title bar.
 */
public class WebViewActivity extends SwipeBackActivity {

    public static void loadUrl(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_activity_web_view);
        CommonTitleView titleView = findViewById(R.id.titleView);
        String title = getIntent().getStringExtra("title");
        titleView.applyConfig(CommonTitleView.createConfig(TextUtils.isEmpty(title) ? "" : title));
        titleView.setActivity(this);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
