/*
 * Base activity that sets its content view from the subclass's layout id in onCreate. It collects
 * subscriptions in a composite that is created lazily, and unsubscribes them all in onDestroy.
 */
package com.jaltalor.platform.xiaoyaos.ui;

import android.app.Activity;
import android.os.Bundle;

import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

/**
 * Activity 基类
 */
public abstract class BaseActivity2 extends Activity implements SubscriptionEnable {

    /**
     * Null until the first addSubscription and again after unsubscribeAll clears it.
     */
    private CompositeSubscription subscriptions;

    /**
     * 获取当前界面的布局资源 ID
     */
    public abstract int getLayoutResId();

    /**
     * 添加订阅
     *
     * @param subscription 当前订阅
     */
    @Override
    public void addSubscription(Subscription subscription) {
        // Creating the composite on demand means activities that never subscribe allocate none,
        // and a fresh composite replaces one cleared by unsubscribeAll.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        // A composite that exists but holds no subscriptions is kept as it is; a non-empty one is
        // unsubscribed and dropped, so later additions go to a new composite.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass's own onCreate body, so getLayoutResId must not depend on state
        // that the subclass sets up later.
        setContentView(getLayoutResId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }
}
