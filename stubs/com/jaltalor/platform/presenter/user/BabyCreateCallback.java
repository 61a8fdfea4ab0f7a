package com.jaltalor.platform.presenter.user;

import com.jaltalor.platform.user.VipProfile;

/**
 * Stands for the platform server API's answer to a child profile created by BabyCreator.
 */
public interface BabyCreateCallback {
    void onCreated(VipProfile profile);

    void onCreateFailed();
}
