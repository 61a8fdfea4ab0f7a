/*
 * An event bus on RxJava 1 in which every posted or sent object goes into one shared subject. Each
 * toObservable variant derives a filtered stream from that subject and wraps it in ObservableImpl.
 * Because the subject is a PublishSubject, subscribers only see events emitted after they
 * subscribe.
 */
package com.jaltalor.wrapper.rx;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.RxMessage;

import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus implements com.jaltalor.rxcore.RxBus {
    /**
     * SerializedSubject lets several threads call onNext at once without breaking the Rx rule that
     * emissions never overlap.
     */
    private final Subject<Object, Object> _bus = new SerializedSubject<>(PublishSubject.create());

    @Override
    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    @Override
    public void post(int code, Object object) {
        // The payload is paired with its code so toObservable(code, type) can select it, while
        // plain send objects never match that code-based stream.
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
        // Only RxMessages whose code and payload type both match pass, then they are unwrapped and
        // cast, which isInstance keeps from failing; for example post(3, "hi") reaches
        // toObservable(3, String.class) but not toObservable(4, String.class), and a null payload
        // never passes isInstance.
        rx.Observable<T> observable = _bus.ofType(RxMessage.class)
                .filter(new Func1<RxMessage, Boolean>() {
                    @Override
                    public Boolean call(RxMessage rxMessage) {
                        return rxMessage.getCode() == code && eventType.isInstance(rxMessage.getObject());
                    }
                }).map(new Func1<RxMessage, Object>() {
                    @Override
                    public Object call(RxMessage rxMessage) {
                        return rxMessage.getObject();
                    }
                })
                .cast(eventType);
        return new ObservableImpl<>(observable);
    }
}
