/*
 * Every method synchronizes on the instance, so add and unsubscribe may be called from different
 * threads.
 */
package com.jaltalor.rxcore.subscriptions;

import com.jaltalor.rxcore.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds subscriptions and cancels them together. Once unsubscribed, a subscription added later is
 * cancelled at once.
 */
public class CompositeSubscription implements Subscription {
    private final List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Stays true once set; nothing clears it.
     */
    private boolean unsubscribed;

    public synchronized void add(Subscription subscription) {
        // Null is ignored.
        if (subscription == null) {
            return;
        }
        if (unsubscribed) {
            subscription.unsubscribe();
            return;
        }
        subscriptions.add(subscription);
    }

    public synchronized boolean hasSubscriptions() {
        return !subscriptions.isEmpty();
    }

    @Override
    public synchronized void unsubscribe() {
        unsubscribed = true;
        // Cancels under the lock. After clear, hasSubscriptions is false and a second call finds
        // nothing left. Example: after unsubscribe, add(s) calls s.unsubscribe() and the list
        // stays empty.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
