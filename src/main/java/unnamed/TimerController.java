/*
 * Declares control over a timer: starting, pausing, restarting and stopping it, reading its
 * status, and registering or unregistering callbacks with a delay and a run-once flag.
 */
package unnamed;

import com.tmall.wireless.tangram3.support.HandlerTimer;
import com.tmall.wireless.tangram3.support.TimerSupport;

public interface TimerController {
    void cancel();
    void clear();
    HandlerTimer.TimerStatus getStatus();
    boolean isRegistered(TimerSupport.a callback);
    void pause();
    void register(int delay, TimerSupport.a callback, boolean once);
    void restart();
    void start();
    void start(boolean once);
    void stop();
    void unregister(TimerSupport.a callback);
}
