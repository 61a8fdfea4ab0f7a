/*
 * Builds Observables whose functions read the signed-in uid from UserSession and the device id
 * from DeviceUtils when they run, and return them as a RecordBatch or as a plain string.
 * getHistoryRecords is getRecords with anonymous set to true. The single instance can be reached
 * through the public Supplier, which always returns that same object.
 */
package com.jaltalor.platform.local;

import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.DeviceUtils;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.function.Supplier;

/**
 * The ids kept on this phone that go with the play records: the signed-in user's and the device's.
 */
public class LocalDataManager {
    private static final LocalDataManager INSTANCE = new LocalDataManager();
    public static final Supplier<LocalDataManager> instance = () -> INSTANCE;

    /**
     * @param anonymous whether a batch is made when nobody is signed in; without it that batch is
     *                  empty
     */
    public Observable<RecordBatch> getRecords(final boolean anonymous) {
        return Observable.create(new Func1<Void, RecordBatch>() {
            @Override
            public RecordBatch call(Void aVoid) {
                String uid = UserSession.getUid();
                // Traced: with an empty uid and anonymous false the result is RecordBatch(null,
                // null); with an empty uid and anonymous true it holds the empty uid and the
                // device id, and isEmpty is true for both. With a non-empty uid, both flag values
                // give the uid plus the device id.
                return uid.isEmpty() && !anonymous ? new RecordBatch(null, null) : new RecordBatch(uid, deviceId());
            }
        });
    }

    public Observable<RecordBatch> getHistoryRecords() {
        return getRecords(true);
    }

    public Observable<String> getDeviceId() {
        return Observable.create(new Func1<Void, String>() {
            @Override
            public String call(Void aVoid) {
                return deviceId();
            }
        });
    }

    /**
     * Takes the application context from AppContextHolder, so callers need not pass a context.
     */
    private static String deviceId() {
        return DeviceUtils.getDeviceId(AppContextHolder.getContext());
    }
}
