package com.jaltalor.platform.net.bean.user;

import com.jaltalor.platform.user.VipProfile;

/**
 * Stands for the child-profile response of the audio-content platform's baby API: the profile the
 * server keeps for the user, or none.
 */
public class BabyInfoResult {
    private final Data data;

    public BabyInfoResult(VipProfile profile) {
        this.data = new Data(profile);
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final VipProfile vipProfile;

        Data(VipProfile vipProfile) {
            this.vipProfile = vipProfile;
        }

        public VipProfile getVipProfile() {
            return vipProfile;
        }
    }
}
