// Stand-in for the Flutter engine's DartExecutor (not served): starts the Dart entrypoint of an
// engine. No Dart code runs here; the entrypoint is recorded, and like the engine's own executor it
// runs only once.
package io.flutter.embedding.engine.dart;

import android.util.Log;

public class DartExecutor {
    private static final String TAG = "DartExecutor";
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        entrypoint = dartEntrypoint;
        Log.d(TAG, "Executing Dart entrypoint: " + dartEntrypoint.dartEntrypointFunctionName
                + " in bundle " + dartEntrypoint.pathToBundle);
    }

    /**
     * A Dart function and the asset bundle that holds it.
     */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /**
         * The app's main() in the default asset bundle.
         */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
