/*
 * Creates fixed-size thread pools. newExecutor forwards to newExecutorWithFactory with the default
 * thread factory. That method builds a ThreadPoolExecutor with equal core and maximum sizes, an
 * unbounded LinkedBlockingQueue and a 60-second keep-alive, and returns it wrapped.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolProvider implements ExecutorFactory {
    public ThreadPoolProvider() {
    }

    public ThreadPoolProvider(PoolProviderAccess access) {
        this();
    }

    // 始终使用 4 个线程，忽略传入的线程数
    @Override
    @NonNull
    public final ExecutorService newExecutor(int poolSize, int priority) {
        return newExecutorWithFactory(4, Executors.defaultThreadFactory(), priority);
    }

    @Override
    @NonNull
    public final ExecutorService newExecutorWithFactory(int poolSize, ThreadFactory threadFactory, int priority) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads may time out after the 60 s keep-alive, so an idle pool shrinks to zero
        // threads and restarts them on demand.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor to
        // change the pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
