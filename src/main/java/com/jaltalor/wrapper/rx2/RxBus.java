/*
 * The same event bus as the RxJava 1 version, built on RxJava 2. Posts and sends go into one
 * PublishSubject made serialized with toSerialized, so subscribers see only events emitted after
 * they subscribe. Each toObservable variant filters that subject and wraps the result in the
 * RxJava 2 ObservableImpl.
 */
package com.jaltalor.wrapper.rx2;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.RxMessage;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus implements com.jaltalor.rxcore.RxBus {
    private final Subject<Object> _bus = PublishSubject.create().toSerialized();

    @Override
    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    @Override
    public void post(int code, Object object) {
        // The code travels with the payload so the code-based toObservable can match it, and
        // objects given to send carry no code.
        _bus.onNext(new RxMessage(code, object));
    }

    @Override
    public void send(Object o) {
        _bus.onNext(o);
    }

    @Override
    public Observable<Object> toObservable() {
        return new ObservableImpl<>(_bus);
    }

    @Override
    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return new ObservableImpl<>(_bus.ofType(eventType));
    }

    @Override
    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        // This keeps RxMessages whose code and payload type both match, then unwraps and casts
        // them, and isInstance keeps the cast from failing. For example, post(7, 5) reaches
        // toObservable(7, Integer.class) but not toObservable(7, String.class).
        io.reactivex.Observable<T> observable = _bus.ofType(RxMessage.class)
                .filter(new Predicate<RxMessage>() {
                    @Override
                    public boolean test(RxMessage rxMessage) {
                        return rxMessage.getCode() == code && eventType.isInstance(rxMessage.getObject());
                    }
                }).map(new Function<RxMessage, Object>() {
                    @Override
                    public Object apply(RxMessage rxMessage) {
                        return rxMessage.getObject();
                    }
                })
                .cast(eventType);
        return new ObservableImpl<>(observable);
    }
}
