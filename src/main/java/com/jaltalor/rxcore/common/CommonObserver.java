/*
 * Base observer that turns errors into their message text and ignores completion unless a subclass
 * overrides it.
 */
package com.jaltalor.rxcore.common;

import com.jaltalor.rxcore.Observer;

/**
 * An observer that reports a failure as its message.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable, or one without a message, yields a null msg.
        onError(e == null ? null : e.getMessage());
    }

    public abstract void onError(String msg);
}
