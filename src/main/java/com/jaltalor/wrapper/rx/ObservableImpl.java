/*
 * RxJava 1 wrapper behind the platform Observable. Each operator wraps the new rx.Observable in a
 * fresh ObservableImpl. Every subscribe returns a SubscriberWrapper, which adapts the platform
 * Observer and is also the cancellation handle. subscribe keeps whatever schedulers the stream
 * already has, subscribeOnMainUI moves work to io and results to the main thread, and the Action1
 * form only delivers on the main thread.
 */
package com.jaltalor.wrapper.rx;

import android.util.Log;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.functions.Func1;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The RxJava 1 implementation of the platform's stream type, the twin of wrapper.rx2.ObservableImpl.
 */
public class ObservableImpl<T> extends Observable<T> {
    /**
     * Never reassigned; operators build new wrappers instead of changing this one.
     */
    private final rx.Observable<T> observable;

    public ObservableImpl(rx.Observable<T> observable) {
        this.observable = observable;
    }

    @Override
    public Observable<T> delay(long time) {
        // time is in milliseconds, e.g. delay(500) shifts items by half a second.
        return new ObservableImpl<>(observable.delay(time, TimeUnit.MILLISECONDS));
    }

    @Override
    public <R> Observable<R> flatMap(final Func1<? super T, ? extends Observable<? extends R>> func) {
        return new ObservableImpl<>(observable.flatMap(new rx.functions.Func1<T, rx.Observable<R>>() {
            @Override
            public rx.Observable<R> call(T t) {
                final Observable<? extends R> inner = func.call(t);
                // An inner stream from this class is unwrapped to its rx.Observable directly. Any
                // other kind, such as the wrapper.rx2 streams that Observable.create and interval
                // return, is bridged below by subscribing a forwarding Observer.
                if (inner instanceof ObservableImpl) {
                    return ((ObservableImpl<R>) inner).observable;
                }
                return rx.Observable.create(new rx.Observable.OnSubscribe<R>() {
                    @Override
                    public void call(final Subscriber<? super R> subscriber) {
                        inner.subscribe(new Observer<R>() {
                            @Override
                            public void onCompleted() {
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }

                            @Override
                            public void onNext(R r) {
                                subscriber.onNext(r);
                            }
                        });
                    }
                });
            }
        }));
    }

    @Override
    public Subscription subscribe(Observer<? super T> observer) {
        SubscriberWrapper<? super T> subscriber = new SubscriberWrapper<>(observer);
        observable.subscribe(subscriber);
        return subscriber;
    }

    @Override
    public Subscription subscribeOnMainUI(Observer<? super T> observer) {
        SubscriberWrapper<? super T> subscriber = new SubscriberWrapper<>(observer);
        // subscribeOn puts the subscription work on the io scheduler, and observeOn delivers every
        // callback on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    @Override
    public Subscription subscribe(final Action1<? super T> action) {
        SubscriberWrapper<T> subscriber = new SubscriberWrapper<>(new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and never reach the action.
                Log.w("rxCore", "subscribe() action error", e);
            }

            @Override
            public void onNext(T t) {
                action.call(t);
            }
        });
        // Only observeOn is applied, so the source runs on the subscribing thread while the action
        // runs on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscriber;
    }

    /**
     * Adapts a com.jaltalor.rxcore Observer to RxJava 1; it is its own Subscription handle.
     */
    public static class SubscriberWrapper<T> extends Subscriber<T> implements Subscription {
        private final Observer<T> observer;

        /**
         * No extra cancellation code is needed: rx.Subscriber already provides the unsubscribe and
         * isUnsubscribed that Subscription declares.
         */
        public SubscriberWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onCompleted() {
            observer.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onNext(T t) {
            // An exception from the observer's onNext is turned into onError rather than thrown
            // out of the stream; Errors are not caught.
            try {
                observer.onNext(t);
            } catch (Exception e) {
                onError(e);
            }
        }
    }
}
