/*
 * Bus contract: events go in by code and payload or as bare objects, and come out as Observable
 * streams selected by type or by code and type.
 */
package com.jaltalor.rxcore;

public interface RxBus {
    boolean hasObservers();

    void post(int code, Object object);

    void send(Object o);

    Observable<Object> toObservable();

    <T> Observable<T> toObservable(Class<T> eventType);

    <T> Observable<T> toObservable(int code, Class<T> eventType);
}
