// Stand-in for the Flutter engine's DartExecutor (not served): starts the Dart entrypoint of an
// engine and is its messenger between the app and Dart. No Dart code runs here; the entrypoint is
// recorded, and like the engine's own executor it runs only once. A call that Dart makes on a
// channel (handleMessageFromDart) goes to the app's handler for that channel; the calls the app
// makes to Dart are kept in the order sent, by channel.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";
    private DartEntrypoint entrypoint;
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sentToDart = new HashMap<>();

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        entrypoint = dartEntrypoint;
        Log.d(TAG, "Executing Dart entrypoint: " + dartEntrypoint.dartEntrypointFunctionName
                + " in bundle " + dartEntrypoint.pathToBundle);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void send(String channel, MethodCall call, MethodChannel.Result reply) {
        List<MethodCall> calls = sentToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sentToDart.put(channel, calls);
        }
        // The reply is never answered here. Flutter's messenger delivers the encoded message to
        // Dart and calls the reply with Dart's answer.
        calls.add(call);
    }

    @Override
    public synchronized void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * A call from Dart on the channel: the app's handler answers it through the result, or it is
     * not implemented when the app has none.
     */
    public void handleMessageFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /**
     * The calls the app has made to Dart on the channel, oldest first.
     */
    public synchronized List<MethodCall> getSentToDart(String channel) {
        List<MethodCall> calls = sentToDart.get(channel);
        return calls == null ? new ArrayList<>() : new ArrayList<>(calls);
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
