/*
 * Lifecycle step that, when onReady is called, passes the saved Bundle to onCreate on the host's
 * delegate. It reports state 1 through getState.
 */
package unnamed;

import android.os.Bundle;

public final class OnCreateCallback implements LifecycleController.StateCallback {
    public final LifecycleController host;

    public final Bundle savedState;

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void onReady(FragmentLifecycleCallbacks callbacks) {
        LifecycleController.getDelegate(this.host).onCreate(this.savedState);
    }

    public OnCreateCallback(LifecycleController host, Bundle savedState) {
        this.host = host;
        this.savedState = savedState;
    }
}
