/*
 * Delivers queued events to the host on the host's executor, with at most one worker running at a
 * time. enqueue pushes under this object's lock and submits a worker only when running is false.
 * run waits with a timed poll, then rechecks the queue under the same lock before clearing
 * running. An event pushed in between is therefore either caught by the recheck or starts a new
 * worker. An interrupt ends the worker with a warning.
 */
package unnamed;

import java.util.logging.Level;

public final class EventDispatcher implements Runnable, TaskQueue {
    public final EventQueue queue;
    public final EventBus host;
    /**
     * Volatile because the finally block clears it outside the lock.
     */
    public volatile boolean running;

    public EventDispatcher(EventBus host) {
        this.host = host;
        this.queue = new EventQueue();
    }

    @Override
    public void enqueue(EventKey key, Object object) {
        QueuedEvent queuedEvent = QueuedEvent.create(key, object);
        synchronized (this) {
            this.queue.push(queuedEvent);
            if (!this.running) {
                this.running = true;
                this.host.getExecutor().execute(this);
            }

        }
    }

    @Override
    public void run() {
        boolean idle = false;
        try {
            for (; ; ) {
                QueuedEvent queuedEvent = queue.poll(1000);
                if (queuedEvent == null) {
                    synchronized (this) {
                        queuedEvent = queue.poll();
                        if (queuedEvent == null) {
                            running = false;
                            idle = true;
                            break;
                        }
                    }
                }
                host.dispatch(queuedEvent);
            }
        } catch (InterruptedException e) {
            host.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // After an interrupt, running is cleared here; any events still queued wait until the
            // next enqueue starts a worker.
            if (!idle) {
                running = false;
            }
        }
    }
}
