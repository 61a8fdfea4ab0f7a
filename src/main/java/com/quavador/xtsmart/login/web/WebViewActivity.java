/*
 * Shows a titled web page built from a string passed in the intent. start packs the content and
 * title extras. onCreate colours the title bar from the theme, then loads the content as a URL
 * when ADD_HEAD is true, or renders it as HTML markup otherwise. The back icon finishes the
 * screen.
 */
package com.quavador.xtsmart.login.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.dca.web.CustomWebview;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.login.R;
import com.quavador.xtsmart.login.R2;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.GlobalInfo;

@Route(path = "/login/web/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    @BindView(R2.id.web_view_title)
    public CommonTitle webViewTitle;
    @BindView(R2.id.web_view)
    public CustomWebview webView;

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    public static void start(Context context, String strTitleName, String h5Url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The content is stored under the route path as its key, and onCreate reads it back with
        // the same key. start never sets ADD_HEAD, so screens opened through start render h5Url as
        // markup.
        intent.putExtra("/login/web/WebViewActivity", h5Url);
        intent.putExtra("TITLE_NAME", strTitleName);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_web_view;
    }

    @OnClick(R2.id.back)
    public void onBackIconClickListener() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would end onCreate here.
        webViewTitle.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));

        String h5Url = getIntent().getStringExtra("/login/web/WebViewActivity");
        String srtTitleName = getIntent().getStringExtra("TITLE_NAME");
        boolean addHead = getIntent().getBooleanExtra("ADD_HEAD", false);
        AppLog.d("WebViewActivity", "h5Url = " + h5Url + " , srtTitleName = " + srtTitleName + " , addHead = " + addHead);
        webViewTitle.getTitle().setText(srtTitleName);
        // Catches the literal text "null" that String.valueOf produces for a null value and swaps
        // in a fixed home page.
        if ("null".equals(h5Url)) {
            h5Url = "http://www.voicevendor.example/";
        }
        AppLog.v("WebViewActivity", "h5Url = " + h5Url);
        if (addHead) {
            if (!TextUtils.isEmpty(h5Url) && !h5Url.contains("http://") && !h5Url.contains("https://")) {
                h5Url = "http://" + h5Url;
            }
            AppLog.d("WebViewActivity", "onCreate h5Url : " + h5Url);
            webView.loadUrl(h5Url);
        } else {
            // A null base URL gives the markup no base address for resolving relative links.
            webView.loadDataWithBaseURL(null, h5Url, "text/html", "utf-8", null);
        }
    }
}
