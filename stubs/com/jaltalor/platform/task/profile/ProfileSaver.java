package com.jaltalor.platform.task.profile;

import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * Stands for the audio-content platform's child-profile update: the server keeps the profile of
 * the logged-in user, and the session keeps what it saved.
 */
public class ProfileSaver {
    private final SubscriptionEnable subscriptions;
    private final SaveCallback callback;

    public ProfileSaver(SubscriptionEnable subscriptions, SaveCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void save(final VipProfile profile, boolean showProgress) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, VipProfile>() {
            @Override
            public VipProfile call(Void aVoid) {
                if (UserSession.getInstance().getSession() == null) {
                    throw new IllegalStateException("未登录");
                }
                JaltalorApi.INSTANCE.babyApi().save(UserSession.getUid(), profile);
                return profile;
            }
        }).subscribeOnMainUI(new CommonObserver<VipProfile>() {
            @Override
            public void onNext(VipProfile saved) {
                UserSession.getInstance().saveBabyProfile(saved);
                callback.onSaved(saved);
            }

            @Override
            public void onError(String msg) {
                callback.onFailed();
            }
        }));
    }
}
