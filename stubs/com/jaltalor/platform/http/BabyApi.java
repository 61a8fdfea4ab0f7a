package com.jaltalor.platform.http;

import com.jaltalor.platform.net.bean.user.BabyInfoResult;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands for the audio-content platform's baby API: the child profile it keeps for each user, in
 * memory; creating or saving a profile stores it here.
 */
public class BabyApi {
    private final Map<String, VipProfile> profiles = new HashMap<>();

    public Observable<BabyInfoResult> getBabyInfo(final String uid) {
        return Observable.create(new Func1<Void, BabyInfoResult>() {
            @Override
            public BabyInfoResult call(Void aVoid) {
                synchronized (BabyApi.this) {
                    return new BabyInfoResult(profiles.get(uid));
                }
            }
        });
    }

    public synchronized void save(String uid, VipProfile profile) {
        profiles.put(uid, Catalogue.GSON.fromJson(Catalogue.GSON.toJson(profile), VipProfile.class));
    }
}
