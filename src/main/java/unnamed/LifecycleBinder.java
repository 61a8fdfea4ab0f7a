/*
 * Wraps an event stream in a FilteredObservable that passes on only the emissions equal to one
 * target event.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

public class LifecycleBinder {

    public static <T, E> FilteredObservable<T> bindUntilEvent(Observable<E> observable, E event) {
        return new FilteredObservable<>(observable.filter(new Predicate<E>() {
            @Override
            public boolean test(E e) throws Exception {
                // A null event matches nothing, since equals(null) is false for well-behaved
                // types.
                return e.equals(event);
            }
        }));
    }

}
