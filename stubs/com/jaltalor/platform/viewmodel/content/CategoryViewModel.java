package com.jaltalor.platform.viewmodel.content;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.content.category.CategoryResult;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's category request: every category of the catalogue.
 */
public class CategoryViewModel {
    private final SubscriptionEnable subscriptions;
    private final CategoryCallback callback;

    public CategoryViewModel(SubscriptionEnable subscriptions, CategoryCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void load() {
        Catalogue.request(subscriptions, aVoid -> Catalogue.asList(Catalogue.list("categories"), CategoryResult.Category.class),
                categories -> callback.onLoaded(categories), msg -> callback.onFailed());
    }
}
