/*
 * Logging interface whose factory picks an Android logger tagged EventBus when Android logging and
 * a main looper are available, and otherwise one that prints to standard output.
 */
package unnamed;

import android.os.Looper;

import java.util.logging.Level;

/** Simple logging abstraction that is available on all platforms (even Android). */
public interface Logger4 {

      void log(Level level, String msg);

      void log(Level level, String msg, Throwable th);

     class LoggerFactory {
          /**
           * Looper access can throw outside a normal Android runtime, so a RuntimeException is
           * treated as no main looper.
           */
          public static Object getMainLooperSafely() {
            try {
                return Looper.getMainLooper();
            } catch (RuntimeException e) {
                // No usable main looper available
                return null;
            }
        }

          public static Logger4 get() {
            if (AndroidLogger.isAndroidLogAvailable() && getMainLooperSafely() != null) {
                return new AndroidLogger("EventBus");
            } else {
                return new ConsoleLogger();
            }
        }
    }

     class ConsoleLogger implements Logger4 {

        @Override
        public void log(Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            // The stack trace goes to the same stream as the message, so the two stay together.
            System.out.println("[" + level + "] " + msg);
            th.printStackTrace(System.out);
        }
    }
}
