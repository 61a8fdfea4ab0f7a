// Stand-in for the IoT cloud SDK's MicroContext (not served): where the biz bundles' services are
// looked up, and the application they run in.
package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.TuyaSdk;

public class MicroContext {

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    public static Application getApplication() {
        return TuyaSdk.getApplication();
    }

    public static LauncherApplicationAgent getLauncherApplicationAgent() {
        return new LauncherApplicationAgent(getApplication());
    }

    /**
     * What the bundles know of the app that hosts them.
     */
    public static class LauncherApplicationAgent {
        private final Application application;

        LauncherApplicationAgent(Application application) {
            this.application = application;
        }

        public String getAppName() {
            return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
        }
    }
}
