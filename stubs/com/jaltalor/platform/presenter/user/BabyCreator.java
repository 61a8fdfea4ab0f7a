package com.jaltalor.platform.presenter.user;

import com.jaltalor.platform.common.cache.BabyProfileParams;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.rxcore.common.SubscriptionEnable;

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
        Catalogue.request(subscriptions, aVoid -> {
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
        }, profile -> {
            UserSession.getInstance().saveBabyProfile(profile);
            callback.onCreated(profile);
        }, msg -> callback.onCreateFailed());
    }
}
