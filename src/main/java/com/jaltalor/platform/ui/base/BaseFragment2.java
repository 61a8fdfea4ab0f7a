/*
 * Base page that inflates setContent() through BindingInflater, then asks for its loading layout,
 * then returns the root after attachSwipe has had a chance to wrap it. The binding lives only as
 * long as the view. Subscriptions passed to addSubscription last until onDestroy, so a view that
 * is destroyed and made again keeps them running. The loading, content and error helpers do
 * nothing when createLoadingLayout returned null.
 */
package com.jaltalor.platform.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltalor.platform.binding.BindingInflater;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.ui.base.swipe.SwipeBaseFragment;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

/**
 * A page built from one layout through its binding, with an optional loading layout and the
 * subscriptions it started, which end with the page.
 */
public abstract class BaseFragment2<B extends FragmentBinding> extends SwipeBaseFragment implements SubscriptionEnable {
    /**
     * Set in onCreateView and null again after onDestroyView, so it can only be used while the
     * view exists.
     */
    public B bindingView;
    private LoadingLayout loadingLayout;
    private CompositeSubscription subscriptions;

    /**
     * The page's layout.
     */
    public abstract int setContent();

    /**
     * The loading layout over the page's content, or null for a page without one.
     */
    public abstract LoadingLayout createLoadingLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindingView = BindingInflater.inflate(inflater, setContent(), container, false);
        // This runs after bindingView is set, so a subclass can take its loading layout from the
        // binding.
        loadingLayout = createLoadingLayout();
        return attachSwipe(bindingView.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the view it inflated; code that runs later must not use
        // bindingView.
        bindingView = null;
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null) {
            // Ending every subscription here stops their work once the page is gone. Setting the
            // field to null lets a later addSubscription start a new composite.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        super.onDestroy();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            // The composite is created on the first subscription, so a page that starts none never
            // allocates one.
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
    }

    public void showContentView() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    public void showError(int msgId) {
        // getString turns the resource id into text, and the String overload then shows it.
        showError(getString(msgId));
    }

    /**
     * A null message shows the loading layout's own failure text.
     */
    public void showError(String msg) {
        if (loadingLayout != null) {
            if (msg != null) {
                loadingLayout.setErrorText(msg);
            }
            loadingLayout.showError();
        }
    }

    public void setLoadingLayoutRetryListener(View.OnClickListener listener) {
        if (loadingLayout != null) {
            loadingLayout.setRetryListener(listener);
        }
    }
}
