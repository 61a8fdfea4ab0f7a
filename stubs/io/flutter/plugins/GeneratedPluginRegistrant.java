// Stand-in for the GeneratedPluginRegistrant that Flutter's tool writes for the app's Dart module
// (not in the tree): it registers the module's plugins with an engine. The Dart module is absent,
// so there are no plugins to register.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
