/*
 * Declares a single operation that queues a value under an event key.
 */
package unnamed;

public interface TaskQueue {
    void enqueue(final EventKey key, final Object value);
}
