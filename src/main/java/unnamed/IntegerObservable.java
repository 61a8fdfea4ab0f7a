/*
 * Exposes an IntegerSource as an RxJava Observable of integers. On subscription, the source is
 * handed to the observer as its Disposable before the observer is registered with it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class IntegerObservable extends Observable<Integer> {

    public final IntegerSource source;

    public IntegerObservable(DefaultIntegerSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // onSubscribe comes first, so the observer holds its Disposable before any value can be
        // pushed to it.
        observer.onSubscribe(source);
        source.addObserver(observer);
    }
}
