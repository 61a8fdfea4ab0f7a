/*
 * Adapts an RxJava 2 Observable to the rxcore Observable type. Each operator wraps the resulting
 * RxJava 2 stream in a new ObservableImpl and leaves the source unchanged. Each subscribe variant
 * wraps the rxcore Observer in a SubscriberWrapper, which RxJava 2 drives and which is returned as
 * the Subscription used to unsubscribe. The wrapper only holds its Disposable once onSubscribe has
 * run, so an earlier unsubscribe does nothing.
 */
package com.jaltalor.wrapper.rx2;

import android.util.Log;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.functions.Func1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ObservableImpl<T> extends Observable<T> {
    private final io.reactivex.Observable<T> observable;

    public ObservableImpl(io.reactivex.Observable<T> observable) {
        this.observable = observable;
    }

    @Override
    public Observable<T> delay(long time) {
        // The time argument is read as milliseconds.
        io.reactivex.Observable<T> observable = this.observable.delay(time, TimeUnit.MILLISECONDS);
        return new ObservableImpl<>(observable);
    }

    @Override
    public <R> Observable<R> flatMap(final Func1<? super T, ? extends Observable<? extends R>> func) {
        io.reactivex.Observable<R> observable = this.observable.flatMap(new Function<T, io.reactivex.Observable<R>>() {
            @Override
            public io.reactivex.Observable<R> apply(T t) {
                Observable<? extends R> call = func.call(t);
                // This cast requires func to return an ObservableImpl, and another rxcore
                // Observable raises ClassCastException inside the mapper, which flatMap turns into
                // onError.
                return ((ObservableImpl<R>) call).observable;
            }
        });
        return new ObservableImpl<>(observable);
    }

    @Override
    public Subscription subscribe(Observer<? super T> observer) {
        SubscriberWrapper<? super T> subscriber = new SubscriberWrapper<>(observer);
        this.observable.subscribe(subscriber);
        return subscriber;
    }

    @Override
    public Subscription subscribeOnMainUI(Observer<? super T> observer) {
        SubscriberWrapper<? super T> subscriber = new SubscriberWrapper<>(observer);
        // Subscription work runs on the io scheduler while callbacks are delivered on the Android
        // main thread.
        this.observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    @Override
    public Subscription subscribe(final Action1<? super T> action) {
        // Errors are logged under the tag rxCore rather than passed on, and completion is ignored.
        // observeOn moves only delivery to the main thread, so subscription itself happens on the
        // calling thread.
        SubscriberWrapper<T> subscriber = new SubscriberWrapper<>(new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.w("rxCore", "subscribe() action error", e);
            }

            @Override
            public void onNext(T t) {
                action.call(t);
            }
        });
        this.observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscriber;
    }

    /**
     * Adapts a com.jaltalor.rxcore Observer to RxJava 2 and serves as its Subscription handle.
     */
    public static class SubscriberWrapper<T> implements Subscription, io.reactivex.Observer<T> {
        private final Observer<T> observer;
        private Disposable disposable;

        public SubscriberWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        public boolean isUnsubscribed() {
            // This stays false until onSubscribe has supplied a Disposable, so a wrapper that has
            // not yet subscribed reports itself as subscribed.
            return disposable != null && disposable.isDisposed();
        }

        public void onComplete() {
            observer.onCompleted();
        }

        public void onError(Throwable throwable) {
            observer.onError(throwable);
        }

        @Override
        public void onNext(T t) {
            // An exception thrown by the wrapped observer's onNext is handed to that observer's
            // onError, and the upstream subscription is left as it is.
            try {
                observer.onNext(t);
            } catch (Exception e) {
                this.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void unsubscribe() {
            // This has no effect if onSubscribe has not run yet.
            if (null != disposable) disposable.dispose();
        }
    }
}
