/*
 * Passed as the host of requests in AppBridge and in NluAction.Session.
 */
package com.jaltalor.rxcore.common;

import com.jaltalor.rxcore.Subscription;

/**
 * An owner that keeps the subscriptions it starts, so it can cancel them together.
 */
public interface SubscriptionEnable {
    void addSubscription(Subscription subscription);
}
