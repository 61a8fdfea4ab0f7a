/*
 * Adapts a Looper for an event bus. It builds the poster that delivers events and reports whether
 * the caller runs on the looper's thread.
 */
package unnamed;

import android.os.Looper;

/**
 * {@link Looper}适配器
 */
public interface PosterSupport
{
    TaskQueue createPoster(EventBus eventBus);

    boolean isMainThread();

    class MainThreadSupport implements PosterSupport
    {
        public final Looper looper;

        public MainThreadSupport(Looper looper)
        {
            this.looper = looper;
        }

        @Override
        public TaskQueue createPoster(EventBus eventBus)
        {
            // Each call builds a new LooperPoster on the stored looper.
            return new LooperPoster(eventBus, looper, 10);
        }

        @Override
        public boolean isMainThread()
        {
            // Compares by identity with the calling thread's looper, which is null on threads that
            // have none.
            return looper == Looper.myLooper();
        }
    }
}
