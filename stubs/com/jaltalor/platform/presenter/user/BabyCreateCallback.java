package com.jaltalor.platform.presenter.user;

import com.jaltalor.platform.user.VipProfile;

public interface BabyCreateCallback {
    void onCreated(VipProfile profile);

    void onCreateFailed();
}
