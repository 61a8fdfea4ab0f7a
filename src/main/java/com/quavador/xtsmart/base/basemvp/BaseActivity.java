/*
 * onCreate runs a fixed order: layout, view binding, router injection, presenter, status bar.
 * Subclasses continue after super.onCreate with all of these ready. onDestroy undoes it: it closes
 * the dialog, disposes the subscriptions, detaches the presenter and unbinds the views. One
 * loading dialog at most is kept in loadingDialog. Permission requests go from requestPermission
 * to the system and come back in onRequestPermissionsResult, which ends in the permissionSuccess
 * or permissionFail hook with the same requestCode.
 */
package com.quavador.xtsmart.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.BasePresenter2;
import unnamed.DialogBuilder;
import unnamed.LoadingView3;

/**
 * Base of the app's screens: sets the layout from getContentLayoutResId, binds the views, injects
 * the router extras, creates the presenter and the status bar. init is the screens' own hook, which
 * each calls when its data is there. It also gives the screens their loading dialog, toasts and
 * runtime permission requests.
 */
public abstract class BaseActivity<P extends BasePresenter2> extends AppCompatActivity implements LoadingView3 {
    /**
     * Created after the views are bound and the extras injected, so initPresenter can use both;
     * may be null, which onDestroy allows for.
     */
    public P presenter;
    public ImmersionBar immersionBar;
    public Unbinder unbinder;
    /**
     * The dialog currently shown, or null when none is shown.
     */
    public DialogBuilder loadingDialog;
    /**
     * Disposed in onDestroy; screens keep their Rx subscriptions here.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int getContentLayoutResId();

    public abstract P initPresenter();

    public void init() {
    }

    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(getContentLayoutResId());
        unbinder = ButterKnife.bind(this);
        // Injection comes before initPresenter so that the presenter can read the extras.
        ARouter.getInstance().inject(this);
        presenter = initPresenter();
        initImmersionBar();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed first so it does not outlive the screen. Disposing before detach
        // stops the subscriptions kept here from delivering results to a detached presenter.
        dismissLoadingDialog();
        compositeDisposable.dispose();
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The framework teardown runs last, after the screen's own resources are released.
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog(String text) {
        // Any earlier dialog is closed first, so repeated calls replace the dialog instead of
        // stacking them.
        dismissLoadingDialog();
        loadingDialog = new DialogBuilder(this).builderContent(text);
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.unShow();
            loadingDialog = null;
        }
    }

    @Override
    public void showNetworkErrorDialog() {
        // The button's callback does nothing more.
        new DialogBuilder(this).builderContentOneBtn("网络连接失败，请检查网络", "确定", () -> {
        }).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for the permissions not yet granted; permissionSuccess follows at once when all are.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // Only permissions not yet granted are collected, so granted ones are never asked again.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // Runs synchronously, before requestPermission returns, when nothing needs to be
            // asked.
            permissionSuccess(requestCode);
        } else {
            // The system's answer comes later to onRequestPermissionsResult with the same
            // requestCode.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial is enough to call permissionFail once and stop. If grantResults is empty, the
        // loop does nothing and permissionSuccess follows.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionFail(requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    /**
     * Empty hooks for subclasses to override; the requestCode tells them which request is
     * answered.
     */
    public void permissionSuccess(int requestCode) {
    }

    public void permissionFail(int requestCode) {
    }

    public void getRequestPermission() {
    }

    public void hideSoftInput(Activity activity, View view) {
        // The window token of the given view identifies the window whose keyboard is closed; with
        // a null view nothing happens.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
