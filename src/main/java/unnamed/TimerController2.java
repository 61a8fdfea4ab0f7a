/*
 * Contract for a timer where TimerSupport.a listeners register with an interval and an immediate
 * flag, with calls to start, stop, pause, restart, cancel and clear it and to read its
 * HandlerTimer.TimerStatus.
 */
package unnamed;

import com.tmall.wireless.tangram.support.HandlerTimer;
import com.tmall.wireless.tangram.support.TimerSupport;

public interface TimerController2 {
    void cancel();

    void clear();

    void register(int interval, TimerSupport.a listener, boolean immediate);

    void unregister(TimerSupport.a listener);

    boolean isRegistered(TimerSupport.a listener);

    void start();

    void start(boolean immediate);

    void stop();

    void pause();

    void restart();

    HandlerTimer.TimerStatus getStatus();
}
