// Stand-in for the Android support library's LocalBroadcastManager (com.android.support, not served
// on Maven Central), which Paho's Android service calls to hand the MQTT service's answers to its
// client: broadcasts that stay inside the process, delivered on the main looper to the receivers
// whose filters match.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class LocalBroadcastManager {
    private static final Map<Context, LocalBroadcastManager> INSTANCES = new WeakHashMap<>();
    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    /**
     * The manager of the application: one for the life of each Application, so that a client and
     * the service it bound keep talking while a later Application (of a later test) has its own.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // The support library keeps one instance for the whole process; this stub keeps one per
        // application context, held weakly.
        Context app = context.getApplicationContext();
        LocalBroadcastManager manager = INSTANCES.get(app);
        if (manager == null) {
            manager = new LocalBroadcastManager(app);
            INSTANCES.put(app, manager);
        }
        return manager;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Queues the intent for every receiver with a matching filter; false when none matches.
     */
    public synchronized boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
            for (IntentFilter filter : entry.getValue()) {
                if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    targets.add(entry.getKey());
                    // A receiver is queued once however many of its filters match, while the
                    // support library delivers once per matching registration.
                    break;
                }
            }
        }
        for (BroadcastReceiver receiver : targets) {
            main.post(() -> receiver.onReceive(appContext, intent));
        }
        return !targets.isEmpty();
    }
}
