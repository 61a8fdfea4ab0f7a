/*
 * onCreateView inflates the layout, binds it, creates the presenter, then calls initView and
 * initData in that order, so both hooks see bound views and the presenter. Teardown is split:
 * onDestroyView closes the dialog and unbinds the views, and onDestroy detaches the presenter. One
 * loading dialog at most is kept in loadingDialog.
 */
package com.quavador.xtsmart.base.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.BasePresenter2;
import unnamed.DialogBuilder;
import unnamed.LoadingView3;

/**
 * Base of the app's tab and page fragments: inflates getLayoutId, binds the views, creates the
 * presenter, then calls initView and initData. It also gives them the loading dialog and toasts.
 */
public abstract class BaseFragment<P extends BasePresenter2> extends Fragment implements LoadingView3 {
    /**
     * The runtime class's simple name, so each subclass logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    public P presenter;
    public View rootView;
    public Unbinder unbinder;
    public DialogBuilder loadingDialog;

    public abstract int getLayoutId();

    /**
     * The default null presenter is allowed; onDestroy then skips detach.
     */
    public P initPresenter() {
        return null;
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initFragment() {
    }

    /**
     * Whether the fragment handled Back itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = initPresenter();
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The dialog and the bindings go with the view; the presenter is detached only later, in
        // onDestroy.
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog(String text) {
        dismissLoadingDialog();
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is attached.
        loadingDialog = new DialogBuilder(requireActivity()).builderContent(text);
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
        new DialogBuilder(requireActivity()).builderContentOneBtn("网络连接失败，请检查网络", "确定", () -> {
        }).show();
    }

    @Override
    public void showToast(String msg) {
        // requireContext has the same requirement: the fragment must be attached.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
