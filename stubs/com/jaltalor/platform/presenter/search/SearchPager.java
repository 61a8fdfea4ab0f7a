package com.jaltalor.platform.presenter.search;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * The part the stand-in's album and track search loaders share: the search's results as the type,
 * 20 to a page, the last page followed by "no more". A new load replaces the one in flight, so an
 * earlier keyword's answer never reaches the listener.
 */
abstract class SearchPager<T> {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final Class<T> type;
    int page = 1;
    private Subscription inFlight;

    SearchPager(SubscriptionEnable subscriptions, Class<T> type) {
        this.subscriptions = subscriptions;
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load() {
        loadPage(page);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(int pageNo) {
        if (inFlight != null) {
            inFlight.unsubscribe();
        }
        inFlight = Catalogue.loadPage(subscriptions, aVoid -> results(), pageNo, PAGE_SIZE, type, true, listener(pageNo));
    }

    abstract List<JsonObject> results();

    /**
     * What hears the answer for page pageNo.
     */
    abstract Catalogue.PageListener<T> listener(int pageNo);
}
