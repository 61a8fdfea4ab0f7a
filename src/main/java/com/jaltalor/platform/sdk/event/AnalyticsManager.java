/*
 * Process-wide singleton around one RxBus. post sends a payload under a code, and toObservable
 * subscribes to one code's stream filtered by payload type, so producers and consumers never
 * reference each other.
 */
package com.jaltalor.platform.sdk.event;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.RxBus;

/**
 * The platform's event bus. Streams by code: 1 login change, 2 download added, 3 download count,
 * 4 child profile, 5 subscribe state, 6 no child profile, 7 pay done, 257 pay or VIP state, 513
 * user refresh.
 */
public class AnalyticsManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private final RxBus bus = new com.jaltalor.wrapper.rx2.RxBus();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void post(int code, Object event) {
        bus.post(code, event);
    }

    /**
     * The events of one stream whose payload has the given type, delivered on the main thread.
     */
    public <T> Observable<T> toObservable(int code, Class<T> eventType) {
        return bus.toObservable(code, eventType);
    }
}
