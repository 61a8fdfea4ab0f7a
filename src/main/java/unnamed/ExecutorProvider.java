/*
 * Exposes one shared thread pool, created when the class loads and read through getInstance.
 */
package unnamed;

public final class ExecutorProvider {
    public static volatile ThreadPool inst =  new ThreadPoolProvider(null);

    public static ThreadPool getInstance() {
        return inst;
    }
}
