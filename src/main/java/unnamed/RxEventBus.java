/*
 * A single serialized PublishSubject carries the codes: subscribers see only codes sent after they
 * subscribe, and toSerialized lets several threads call sendEmptyRxEvent.
 */
package unnamed;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide Rx bus of integer event codes, e.g. 7918 when the app returns to the foreground.
 */
public class RxEventBus {
    public static final RxEventBus INSTANCE = new RxEventBus();
    public final Subject<Integer> events = PublishSubject.<Integer>create().toSerialized();

    public static RxEventBus getDefault() {
        return INSTANCE;
    }

    public void sendEmptyRxEvent(int code) {
        events.onNext(code);
    }
}
