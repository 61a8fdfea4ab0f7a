/*
 * About screen: shows the version, links to the user and privacy agreements, and lets the user
 * check for updates. onCreate asks the presenter for the about data and for the update state. The
 * presenter stores the result through setData and fills the version views through the getters.
 * Tapping the version row opens the presenter's update dialog. The download starts only after
 * storage permission is granted under request code 1. Five quick taps on the logo open a cached
 * Flutter page.
 */
package com.quavador.xtsmart.about;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.ui.RoundRectImageView;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.flutter.FlutterHomeActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.AboutPresenter;
import unnamed.AboutView;
import unnamed.ApkUpdater;
import unnamed.AppInfoUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;
import unnamed.UpdatePresenter;

/**
 * 关于我们页面
 */
@Route(path = "/about/AboutActivity")

public class AboutActivity extends BaseActivity<UpdatePresenter> implements AboutView {

    @BindView(R.id.mCommonTitle)
    public CommonTitle mCommonTitle;
    @BindView(R.id.mRoundRectImageView)
    public RoundRectImageView mRoundRectImageView;
    @BindView(R.id.mRelativeLayout_User)
    public RelativeLayout mRelativeLayoutUser;
    @BindView(R.id.mRelativeLayout_Privacy)
    public RelativeLayout mRelativeLayoutPrivacy;
    // 版本名称
    @BindView(R.id.tv_version_)
    public TextView tvVersion;
    // 最新版本
    @BindView(R.id.iv_new_icon)
    public ImageView ivNewIcon;
    // 最新版本文本
    @BindView(R.id.tv_version_msg)
    public TextView tvVersionMsg;
    //更新版本布局
    @BindView(R.id.ll_about_version)
    public LinearLayout llAboutVersion;

    /**
     * Keep the last URL that was built, so a tap before the about data arrives reuses the previous
     * value, or null on the first tap.
     */
    public String userProtocolUrl;
    public String privacyProtocolUrl;
    /**
     * Filled by setData once the presenter's request returns. It stays null until then.
     */
    public AboutUsBean aboutUs;

    @OnClick(R.id.ll_about_version)
    public void onLlVersionClickListener() {
        // Because initPresenter returns an AboutPresenter as the UpdatePresenter type, the update
        // dialog and download logic come from the presenter.
        presenter.showDialog();
    }

    @OnClick(R.id.mRelativeLayout_Privacy)
    public void onPrivacyClickListener() {
        // 判断网络是否可用
        if (!AppInfoUtil.isNetworkAvailable(this)) {
            ToastUtil2.show(this, getString(R.string.toast_network_disconnect));
            return;
        }
        // Without loaded data the existing privacyProtocolUrl, possibly null, is passed on.
        if (aboutUs != null) {
            privacyProtocolUrl = String.valueOf(aboutUs.getSecrecyProtocol());
        }
        // The route path is also used as the extra key that carries the URL to the web page.
        ARouter.getInstance().build("/login/web/WebViewActivity")
                .withString("TITLE_NAME", getString(R.string.about_privacy_policy))
                .withString("/login/web/WebViewActivity", privacyProtocolUrl)
                .navigation();
    }

    @OnClick(R.id.mRelativeLayout_User)
    public void onUserClickListener() {
        // 判断网络是否可用
        if (!AppInfoUtil.isNetworkAvailable(this)) {
            ToastUtil2.show(this, getString(R.string.toast_network_disconnect));
            return;
        }
        if (aboutUs != null) {
            userProtocolUrl = String.valueOf(aboutUs.getUserProtocol());
        }
        ARouter.getInstance().build("/login/web/WebViewActivity")
                .withString("TITLE_NAME", getString(R.string.about_service))
                .withString("/login/web/WebViewActivity", userProtocolUrl)
                .navigation();
    }

    @OnClick(R.id.mCommon_Title_Left_Icon)
    public void onBackIconClickListener() {
        finish();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public AboutPresenter initPresenter() {
        return new AboutPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts two presenter requests. Their results come back through setData and the view
        // getters after onCreate has returned.
        presenter.getAboutUs();
        presenter.isUpdate();
        // Hidden gesture on the logo image.
        mRoundRectImageView.setOnClickListener(new View.OnClickListener() {
            // 最近五次点击的时间，三秒内点满五次打开 Flutter 页面
            public long[] clickTimes = new long[5];

            @Override
            public void onClick(View v) {
                // Shifts the five stored times left by one, dropping the oldest, so the newest tap
                // can go in the last slot.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // Trace: taps at uptime T, T+400, T+800, T+1200, T+1600. On the fifth tap slot 0
                // is T, which is at least T+1600−3000, so the page opens. Before five taps, slot 0
                // is still zero and the test fails.
                if (clickTimes[0] >= SystemClock.uptimeMillis() - 3000) {
                    // Clearing the array means the next launch needs five new taps, rather than
                    // triggering on every tap that follows.
                    clickTimes = new long[5];
                    FlutterHomeActivity.withCachedIntent(AboutActivity.this, "sceneTime");
                }
            }
        });
    }

    @Override
    public ImageView getIvNewIcon() {
        return ivNewIcon;
    }

    @Override
    public TextView getTextViewVersion() {
        return tvVersion;
    }

    @Override
    public TextView getTvVersionMsg() {
        return tvVersionMsg;
    }

    @Override
    public void setData(AboutUsBean response) {
        aboutUs = response;
    }

    /**
     * Request code 1 here must match the check in permissionSuccess for the download to start.
     */
    @Override
    public void getrequestPermission() {
        requestPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (1 == requestCode) {
            // 如果权限获取成功，那么就开始下载
            presenter.downloadVersionUpdate();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the updater's service binding before the base class tears the activity down.
        ApkUpdater.unBindService();
        super.onDestroy();
    }
}
