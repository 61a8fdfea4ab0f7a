/*
 * Wraps one piece of work in the project's observable, delivers its value to the caller's action,
 * and logs failures instead of raising them.
 */
package com.jaltalor.platform.ui.util;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.functions.Func1;
import com.jaltalor.platform.utils.Logger;

/**
 * Runs work off the main thread and hands its result to the main thread.
 */
public class AsyncTaskRunner {

    public static <T> void run(Func1<Void, T> work, final Action1<T> result) {
        Observable.create(work).subscribeOnMainUI(new CommonObserver<T>() {
            @Override
            public void onNext(T t) {
                result.call(t);
            }

            @Override
            public void onError(String msg) {
                // On failure the message is only logged and result is never called, so the caller
                // receives no signal of the error.
                Logger.w("AsyncTaskRunner", msg);
            }
        });
    }
}
