/*
 * Acts as both a subscriber of T items and a publisher of R items, so it can sit between two
 * stages.
 */
package unnamed;

public interface FlowProcessor<T, R> extends Subscriber<T>, Publisher<R> {
    @Override
    void onSubscribe(Subscription2 s);

    @Override
    void onNext(T t);

    @Override
    void onError(Throwable t);

    @Override
    void onComplete();

    @Override
    void subscribe(Subscriber<? super R> s);
}
