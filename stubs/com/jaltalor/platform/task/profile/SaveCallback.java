package com.jaltalor.platform.task.profile;

import com.jaltalor.platform.user.VipProfile;

/**
 * Stands for the platform server API's answer to a profile saved by ProfileSaver.
 */
public interface SaveCallback {
    void onSaved(VipProfile profile);

    void onFailed();
}
