// Stand-in for the Flutter engine's NavigationChannel (not served): the channel that tells Dart
// which route to show. No Dart code runs here, so the initial route is only recorded.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class NavigationChannel {
    private final DartExecutor dartExecutor;
    private String initialRoute;

    public NavigationChannel(DartExecutor dartExecutor) {
        this.dartExecutor = dartExecutor;
    }

    public void setInitialRoute(String initialRoute) {
        // Nothing is sent to Dart; Flutter's channel invokes setInitialRoute on the Dart side.
        this.initialRoute = initialRoute;
    }
}
