/*
 * Hands out one QueueLogger per name, and every logger it creates writes into the same
 * LinkedBlockingQueue of LogEvents. Each new logger receives the initialized flag as it stands at
 * creation, so loggers made before postInitialization() receive false. clear() drops both the
 * cached loggers and any queued events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class LoggerManager implements LoggerFactory2 {

    public final Map<String, QueueLogger> loggers = new HashMap<>();
    public final LinkedBlockingQueue<LogEvent> eventQueue = new LinkedBlockingQueue<>();
    public boolean initialized = false;

    public void clear() {
        this.loggers.clear();
        this.eventQueue.clear();
    }

    public LinkedBlockingQueue<LogEvent> getEventQueue() {
        return this.eventQueue;
    }

    public void postInitialization() {
        this.initialized = true;
    }

    /**
     * Synchronized, so two threads asking for the same new name at once create only one logger for
     * it.
     */
    @Override
    public synchronized Logger3 getLogger(String name) {
        QueueLogger logger = this.loggers.get(name);
        if (logger == null) {
            logger = new QueueLogger(name, this.eventQueue, this.initialized);
            this.loggers.put(name, logger);
        }

        return logger;
    }

    /**
     * Both getters return new lists, so later changes to the map do not appear in them.
     */
    public List<String> getLoggerNames() {
        return new ArrayList<>(this.loggers.keySet());
    }

    public List<QueueLogger> getLoggers() {
        return new ArrayList<>(this.loggers.values());
    }
}
