/*
 * Returns a LifecycleObservable wrapping the given event stream, filtered to emissions equal to
 * the given event by equals. T is free, so callers choose it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

public class LifecycleBinder2 {

    public static <T, E> LifecycleObservable<T> bindUntilEvent(Observable<E> observable, E event) {
        return new LifecycleObservable<>(observable.filter(new Predicate<E>() {
            @Override
            public boolean test(E e) throws Exception {
                return e.equals(event);
            }
        }));
    }
}
