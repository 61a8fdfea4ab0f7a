/*
 * Service contract for starting, stopping and enqueuing single events or lists of events; each
 * enqueue returns a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface TransferQueueService {
    void start();

    void stopSelf();

    boolean enqueue(@NonNull Event2 event);

    boolean enqueue(@NonNull List<Event2> events);
}
