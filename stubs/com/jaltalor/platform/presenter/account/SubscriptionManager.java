package com.jaltalor.platform.presenter.account;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands for the audio-content platform's album-subscription API; the server's subscribed albums
 * are kept in memory. queryState answers onSuccess for a subscribed album and onError otherwise.
 */
public class SubscriptionManager {
    private static final Set<String> SUBSCRIBED = new LinkedHashSet<>();

    public interface SubscribeCallback {
        void onSuccess();

        void onError(Exception e);
    }

    public static void queryState(final String albumId, SubscriptionEnable owner, SubscribeCallback callback) {
        call(owner, callback, new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                synchronized (SUBSCRIBED) {
                    return SUBSCRIBED.contains(albumId);
                }
            }
        });
    }

    public static void subscribe(final String albumId, SubscriptionEnable owner, SubscribeCallback callback) {
        call(owner, callback, new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                synchronized (SUBSCRIBED) {
                    // a subscription again counts from now
                    SUBSCRIBED.remove(albumId);
                    SUBSCRIBED.add(albumId);
                }
                return true;
            }
        });
    }

    public static void unsubscribe(final String albumId, SubscriptionEnable owner, SubscribeCallback callback) {
        call(owner, callback, new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                synchronized (SUBSCRIBED) {
                    SUBSCRIBED.remove(albumId);
                }
                return true;
            }
        });
    }

    /**
     * The subscribed albums' ids in the order they were subscribed.
     */
    public static List<String> subscribedIds() {
        synchronized (SUBSCRIBED) {
            return new ArrayList<>(SUBSCRIBED);
        }
    }

    private static void call(SubscriptionEnable owner, final SubscribeCallback callback, Func1<Void, Boolean> request) {
        Catalogue.request(owner, request, ok -> {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(null);
            }
        }, msg -> callback.onError(new RuntimeException(msg)));
    }
}
