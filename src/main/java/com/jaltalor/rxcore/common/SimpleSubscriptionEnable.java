/*
 * Basic SubscriptionEnable that gathers subscriptions in one CompositeSubscription.
 */
package com.jaltalor.rxcore.common;

import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

public class SimpleSubscriptionEnable implements SubscriptionEnable {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Cancels every subscription added so far.
     */
    public void removeSubscription() {
        // The composite stays unsubscribed, so anything added afterwards is cancelled immediately;
        // this object cannot be reused.
        subscriptions.unsubscribe();
    }
}
