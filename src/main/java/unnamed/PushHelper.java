/*
 * Static facade that forwards push lifecycle and error-report calls to a PushService looked up
 * from the MicroContext service manager. Each active method first calls ensureService and then
 * forwards only if a service was found, so calls do nothing when none is registered. The
 * deprecated methods have empty bodies. The service is cached in a shared static field, so a
 * successful lookup is not repeated, while a failed one is retried on the next call.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.push.api.PushService;

import java.util.Map;

public class PushHelper {


    /**
     * Shared cache for every call; stays null until a lookup returns a service.
     */
    public static PushService pushService;

    /**
     * Looks up only while the cache is null; if the manager returns null, the next call tries
     * again.
     */
    public static void ensureService(){
        if (null == pushService) {
            pushService = (PushService) MicroContext.getServiceManager().findServiceByInterface(PushService.class.getName());
        }
    }

    @Deprecated
    public static void resume(Context context) {

    }

    @Deprecated
    public static void pause(Context context) {

    }

    @Deprecated
    public static void enter(Context context, String str) {

    }

    @Deprecated
    public static void leave(Context context, String str) {

    }

    public static void afterLoginBind() {
        ensureService();
        if (null != pushService) {
            pushService.afterLoginBind();
        }
    }

    public static void error(Context context, String str) {
        ensureService();
        if (null != pushService) {
            pushService.reportError(context, str);
        }
    }

    public static void error(Context context, Throwable th) {
        ensureService();
        if (null != pushService) {
            pushService.reportError(context, th);
        }
    }

    @Deprecated
    public static void event(Context context, String str) {
    }


    @Deprecated
    public static void event(Context context, String str, Map<String, String> map) {

    }

    @Deprecated
    public static void event(Context context, String str, Map<String, String> map, int i) {

    }

    @Deprecated
    public static void exit(Context context) {

    }

    public static void initPush() {
        ensureService();
        if (null != pushService) {
            pushService.initPush();
        }
    }

    public static void onAppStart(Context context) {
        ensureService();
        if (null != pushService) {
            pushService.onAppStart(context);
        }
    }

    public static void unRegister() {
        ensureService();
        if (null != pushService) {
            pushService.unRegister();
        }
    }
}
