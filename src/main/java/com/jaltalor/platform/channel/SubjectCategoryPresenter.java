/*
 * Loads the subject categories for one category id and reports the list or an error message to a
 * SubjectCategoryCallback. The id has to be set with setCategoryId before load, since load reads
 * the field at call time; if it is never set it is 0. The request's subscription is registered
 * with the shared SubscriptionEnable.
 */
package com.jaltalor.platform.channel;

import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.http.bean.channel.SubjectCategoryResult;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;

public class SubjectCategoryPresenter {
    private SubjectCategoryCallback callback;
    private final SubscriptionEnable subscriptions;
    private int categoryId;

    public SubjectCategoryPresenter(SubscriptionEnable subscriptions, SubjectCategoryCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void load() {
        Subscription subscription = JaltalorApi.INSTANCE.subjectApi().getAllSubjectCategory(categoryId)
                .subscribeOnMainUI(new Observer<SubjectCategoryResult>(){

                    @Override
                    public void onNext(SubjectCategoryResult result) {
                        handleResult(result);
                    }

                    // A thrown error is logged with its stack and reported with a null message,
                    // unlike a server failure, which passes the response's message.
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error("AllSubjectTAG", "ViewModel onError", throwable);
                        callback.onError(null);
                    }

                    // Nothing happens on completion; the result is handled entirely in onNext.
                    @Override
                    public void onCompleted() {
                    }
                    
                    void handleResult(SubjectCategoryResult result){
                        if (!result.isSuccess()) {
                            callback.onError(result.getMsg());
                            return;
                        }
                        callback.onLoaded(result.getResult().getList());
                    }
                });
        subscriptions.addSubscription(subscription);
    }
}
