// Stand-in for the IoT cloud SDK's ThreadEnv (not served): the SDK's shared executors. io() runs
// jobs on a small pool of background threads.
package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadEnv {
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ThreadEnv-io");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor io() {
        return IO;
    }
}
