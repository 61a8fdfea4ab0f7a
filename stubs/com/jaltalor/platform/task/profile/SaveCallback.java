package com.jaltalor.platform.task.profile;

import com.jaltalor.platform.user.VipProfile;

public interface SaveCallback {
    void onSaved(VipProfile profile);

    void onFailed();
}
