/*
 * Shows the login flow as a full-window transparent dialog. onCreate loads the entry fragment into
 * the content container, and replaceFragment swaps fragments there when the login pages request
 * it. A successful login shows a toast and finishes. The close icon, taps on the empty area and
 * the back key all go through callUserCancel, which also finishes. Each finish skips the window
 * transition, so the dialog disappears without animation.
 */
package com.jaltalor.platform.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.ui.login.LoginCallback;
import com.jaltalor.platform.ui.login.LoginContainer;
import com.jaltalor.platform.ui.login.LoginEnterFragment;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.utils.ToastUtils;

/**
 * 登录
 */
public class DialogLoginActivity extends FragmentActivity implements LoginCallback, LoginContainer {
    /**
     * The fragment most recently placed in the content container. replaceFragment removes it
     * explicitly, then records the new one.
     */
    private Fragment lastFragment;

    @Override
    public void callLoginSuccess(LoginAccount account, LoginUser loginUser) {
        ToastUtils.show("登录成功！");
        finish();
    }

    /**
     * Closes the dialog without a result. The close icon, the empty area and the back key all use
     * it.
     */
    public void callUserCancel() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the dialog vanish at once instead of playing the default activity
        // exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        callUserCancel();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_activity_login_dialog);
        StatusBarUtils.setFullScreen(this);
        // A transparent background over a full-size window lets the screen beneath show through
        // the layout's empty area, which takes taps that close the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // replaceFragment never reads the back-stack flag, so no login page is put on the back
        // stack.
        replaceFragment(new LoginEnterFragment(), false);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUserCancel();
            }
        };
        findViewById(R.id.iv_close_mao).setOnClickListener(closeListener);
        findViewById(R.id.view_empty_content).setOnClickListener(closeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(PageEvent.LOGIN_PAGE_DIALOG);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(PageEvent.LOGIN_PAGE_DIALOG);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastFragment != null) {
            // The old fragment is removed in the same transaction before replace. This takes it
            // out even if it is not the one replace would find in the container.
            transaction.remove(lastFragment);
            lastFragment = null;
        }
        transaction.replace(R.id.layout_login_content, fragment);
        transaction.commit();
        lastFragment = fragment;
    }

}
