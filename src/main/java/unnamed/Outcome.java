/*
 * Immutable holder of a value, an error and an extra object; the bus argument is not stored.
 */
package unnamed;

/**
 * 保存一个异常及两个关联对象。
 */
public final class Outcome {
    public final Object value;
    public final Throwable error;
    public final Object extra;

    public Outcome(EventBus bus, Throwable error, Object value, Object extra) {
        this.error = error;
        this.value = value;
        this.extra = extra;
    }
}
