package com.jaltalor.platform.presenter.user;

import com.jaltalor.platform.common.cache.BabyProfileParams;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * Stands for the audio-content platform's child-profile creation for the logged-in user: the
 * server's baby API and the session keep the new profile.
 */
public class BabyCreator {
    private final SubscriptionEnable subscriptions;
    private final BabyCreateCallback callback;

    public BabyCreator(SubscriptionEnable subscriptions, BabyCreateCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void create(final BabyProfileParams params) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, VipProfile>() {
            @Override
            public VipProfile call(Void aVoid) {
                if (UserSession.getInstance().getSession() == null) {
                    throw new IllegalStateException("未登录");
                }
                VipProfile profile = new VipProfile();
                profile.setName(params.name);
                profile.setGender(String.valueOf(params.gender));
                profile.setRole(String.valueOf(params.relation));
                profile.setBirthday(params.birthday);
                profile.setId(java.util.UUID.randomUUID().toString());
                JaltalorApi.INSTANCE.babyApi().save(UserSession.getUid(), profile);
                return profile;
            }
        }).subscribeOnMainUI(new CommonObserver<VipProfile>() {
            @Override
            public void onNext(VipProfile profile) {
                UserSession.getInstance().saveBabyProfile(profile);
                callback.onCreated(profile);
            }

            @Override
            public void onError(String msg) {
                callback.onCreateFailed();
            }
        }));
    }
}
