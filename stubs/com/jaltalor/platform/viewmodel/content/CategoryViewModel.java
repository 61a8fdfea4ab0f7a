package com.jaltalor.platform.viewmodel.content;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.content.category.CategoryResult;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.List;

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
        subscriptions.addSubscription(Observable.create(new Func1<Void, List<CategoryResult.Category>>() {
            @Override
            public List<CategoryResult.Category> call(Void aVoid) {
                return Catalogue.asList(Catalogue.list("categories"), CategoryResult.Category.class);
            }
        }).subscribeOnMainUI(new CommonObserver<List<CategoryResult.Category>>() {
            @Override
            public void onNext(List<CategoryResult.Category> categories) {
                callback.onLoaded(categories);
            }

            @Override
            public void onError(String msg) {
                callback.onFailed();
            }
        }));
    }
}
