// Stand-in for the Flutter engine's FlutterActivity (not served): an activity that shows a Flutter
// engine. It takes the pre-warmed engine named by the "cached_engine_id" extra from
// FlutterEngineCache (or starts a new one without it), lets the subclass configure it, and shows
// the engine's view; no Dart code runs here, so the view stays empty. The "route" extra is the
// initial route.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra("cached_engine_id");
        if (engineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(engineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("no cached FlutterEngine with the id '" + engineId + "'");
            }
        } else {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
        setContentView(new FrameLayout(this));
    }

    /**
     * For subclasses: registers channels and plugins on the engine before it is shown.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public String getInitialRoute() {
        // Only the intent extra is read. Flutter's activity also falls back to the
        // io.flutter.InitialRoute meta-data in the manifest before using "/".
        String route = getIntent().getStringExtra("route");
        return route != null ? route : "/";
    }
}
