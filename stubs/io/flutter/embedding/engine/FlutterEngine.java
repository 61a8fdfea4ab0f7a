// Stand-in for the Flutter engine's FlutterEngine (not served; an engine that is not rebuilt here):
// holds the Dart executor and the navigation channel of one engine. No Dart code runs; the calls
// are recorded so the app's start-up can pre-warm and cache an engine.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor;
    private final NavigationChannel navigationChannel;

    /**
     * The context is ignored and no native engine is loaded or attached, unlike Flutter's
     * constructor.
     */
    public FlutterEngine(Context context) {
        dartExecutor = new DartExecutor();
        navigationChannel = new NavigationChannel(dartExecutor);
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
