// Stand-in for the IoT cloud SDK's TuyaWrapper (not served): the hub of the biz bundles. This plain
// stand-in keeps in memory the services the app registers (by class), the route interceptors and
// the two fallbacks given to init; the panel bundle's caller service (PanelCallerService) is there
// from the start. No module serves a route here, so a route request that passes
// every interceptor ends at the route fallback; a service nobody registered ends at the service
// fallback. findServiceByInterface and execute are where the MicroContext / MicroServiceManager
// and UrlRouter stand-ins are to look things up.
package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.PanelCallerService;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuyaWrapper {
    private static final String TAG = "TuyaWrapper";
    /**
     * Error code passed to the route fallback: no module serves the target.
     */
    private static final int ROUTE_NOT_FOUND = 1;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Object> services = new HashMap<>();

    static {
        // the panel bundle's own service
        services.put(AbsPanelCallerService.class.getName(), new PanelCallerService());
    }
    private static final List<RedirectService.UrlInterceptor> interceptors = new ArrayList<>();
    private static Application application;
    private static RouteEventListener routeEventListener;
    private static ServiceEventListener serviceEventListener;
    /**
     * Uid of the cloud user the bundles were told about with onLogin; null after onLogout.
     */
    private static String loginUid;

    public static synchronized void init(Application app, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        application = app;
        routeEventListener = routeListener;
        serviceEventListener = serviceListener;
    }

    public static synchronized void registerRouter(RedirectService.UrlInterceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static synchronized <T> void registerService(Class<T> clazz, T service) {
        services.put(clazz.getName(), service);
    }

    /**
     * Tells the bundles that the cloud user of TuyaHomeSdk.getUserInstance() is logged in.
     */
    public static synchronized void onLogin() {
        // Only the uid is recorded and logged; the SDK's onLogin also notifies the registered
        // bundles of the login.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        loginUid = user != null ? user.getUid() : null;
        Log.d(TAG, "onLogin uid=" + loginUid);
    }

    /**
     * Ends the cloud session: the logged-in user is removed and the bundles forget it.
     */
    public static synchronized void onLogout(Context context) {
        Log.d(TAG, "onLogout uid=" + loginUid);
        loginUid = null;
        TuyaHomeSdk.getUserInstance().removeUser();
    }

    /**
     * The service registered under this class name, or null after the service fallback was told.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findServiceByInterface(String name) {
        Object service;
        ServiceEventListener fallback;
        synchronized (TuyaWrapper.class) {
            service = services.get(name);
            fallback = serviceEventListener;
        }
        if (service == null && fallback != null) {
            fallback.onFaild(name);
        }
        return (T) service;
    }

    /**
     * Runs a route request through the interceptors on the main looper; a request that every
     * interceptor passes on goes to the route fallback, since no module serves routes here.
     */
    public static void execute(UrlBuilder urlBuilder) {
        final List<RedirectService.UrlInterceptor> chain;
        synchronized (TuyaWrapper.class) {
            chain = new ArrayList<>(interceptors);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            proceed(chain, 0, urlBuilder);
        } else {
            MAIN_HANDLER.post(() -> proceed(chain, 0, urlBuilder));
        }
    }

    private static void proceed(List<RedirectService.UrlInterceptor> chain, int index, UrlBuilder urlBuilder) {
        if (index < chain.size()) {
            chain.get(index).forUrlBuilder(urlBuilder, next -> proceed(chain, index + 1, next));
            return;
        }
        RouteEventListener fallback;
        synchronized (TuyaWrapper.class) {
            fallback = routeEventListener;
        }
        if (fallback != null) {
            fallback.onFaild(ROUTE_NOT_FOUND, urlBuilder);
        } else {
            Log.w(TAG, "no route for " + urlBuilder.target);
        }
    }
}
