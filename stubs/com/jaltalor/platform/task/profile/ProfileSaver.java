package com.jaltalor.platform.task.profile;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.rxcore.common.SubscriptionEnable;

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
        Catalogue.request(subscriptions, aVoid -> {
            if (UserSession.getInstance().getSession() == null) {
                throw new IllegalStateException("未登录");
            }
            JaltalorApi.INSTANCE.babyApi().save(UserSession.getUid(), profile);
            return profile;
        }, saved -> {
            UserSession.getInstance().saveBabyProfile(saved);
            callback.onSaved(saved);
        }, msg -> callback.onFailed());
    }
}
