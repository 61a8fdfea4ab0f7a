/*
 * Shows the page a carousel banner points to. The carousel, injected from the "mCarousel" Intent
 * extra, gives the URL loaded in the WebView and an optional title for the title bar. mWebview and
 * mTitle must already be bound when super.onCreate returns, because the body uses them right
 * after. onDestroy detaches and destroys the WebView.
 */
package com.quavador.companionapp.module.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.BasePresenter2;
import unnamed.GlobalInfo;

/**
 * 轮播图详情页
 */

@Route(path = "/music/Activity/BannerDetailActivity")
public class BannerDetailActivity extends BaseActivity {

    /**
     * Set by the generated injector from the extra named "mCarousel". When it is null, no URL is
     * loaded and the title bar keeps its layout text.
     */
    @Autowired(name = "mCarousel")
    public Carousel carousel;

    @BindView(R2.id.webview)
    public WebView mWebview;
    @BindView(R2.id.titleBar)
    public CommonTitle mTitle;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //title栏
        mTitle.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        if (carousel != null) {
            Log.d("BannerDetailActivity", "load url : " + carousel.getRedirection());
            mWebview.loadUrl(carousel.getRedirection());
            String title = carousel.getTitle();
            // A null or empty title leaves the title bar's existing text in place.
            if (!TextUtils.isEmpty(title)) {
                mTitle.getTitle().setText(title);
            }
        }

        //title返回
        mTitle.getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
        }
    }
}
