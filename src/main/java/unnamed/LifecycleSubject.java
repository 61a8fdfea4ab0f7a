/*
 * Drives lifecycle-bound streams: events pushed through emitNext reach one shared BehaviorSubject,
 * which bindUntil hands to LifecycleBinder2 so bound streams end at a chosen event.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 控制Observable生命周期的对象
 */
public class LifecycleSubject<E> {
    /**
     * 控制类
     */
    public final BehaviorSubject<E> subject = BehaviorSubject.create();

    /**
     * 绑定一个结束的生命周期事件 当Observable执行到达该事件时 将会自动结束
     * 
     * @param event
     *            最后的生命周期事件
     */
    public <T> LifecycleObservable<T> bindUntil(E event) {
        return LifecycleBinder2.bindUntilEvent(subject, event);
    }

    public void emitNext(E event) {
        subject.onNext(event);
    }
}
