/*
 * Abstract stream type whose operators and subscribe calls return the platform's own types, so
 * callers do not touch RxJava directly. The static factories wrap RxJava 2 streams in
 * wrapper.rx2.ObservableImpl.
 */
package com.jaltalor.rxcore;

import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.functions.Func1;
import com.jaltalor.wrapper.rx2.ObservableImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The platform's own stream type. The RxJava 2 wrapper implements it; create and interval build
 * their streams there.
 */
public abstract class Observable<T> {

    public abstract Observable<T> delay(long time);

    public abstract <R> Observable<R> flatMap(Func1<? super T, ? extends Observable<? extends R>> func);

    public abstract Subscription subscribe(Observer<? super T> observer);

    public abstract Subscription subscribeOnMainUI(Observer<? super T> observer);

    public abstract Subscription subscribe(Action1<? super T> action);

    /**
     * The function runs once per subscription, on the subscribing scheduler; its argument is null.
     */
    public static <T> Observable<T> create(final Func1<Void, T> func) {
        // fromCallable emits the function's value once and then completes. An exception becomes
        // onError, and because RxJava 2 forbids null items, a null return also ends in an error.
        return new ObservableImpl<>(io.reactivex.Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return func.call(null);
            }
        }));
    }

    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        // Emits 0, 1, 2 and so on, the first after initialDelay and then one every period.
        return new ObservableImpl<>(io.reactivex.Observable.interval(initialDelay, period, unit));
    }
}
