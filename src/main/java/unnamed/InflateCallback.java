/*
 * Lifecycle state callback that replays an inflate event. It captures the activity, the attrs
 * bundle and the saved state when built, and reports state 0. On apply it forwards them to
 * onInflate on the delegate that LifecycleController.getDelegate returns for the stored
 * controller.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class InflateCallback implements LifecycleController.StateCallback {
    public final LifecycleController controller;
    public final Activity activity;
    public final Bundle attrs;
    public final Bundle savedInstanceState;

    public InflateCallback(LifecycleController lifecycleController, Activity activity, Bundle attrs, Bundle savedInstanceState) {
        this.controller = lifecycleController;
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void apply(DelegateLifecycle lifecycle) {
        // The lifecycle argument is not used; the target is looked up from the stored controller.
        LifecycleController.getDelegate(this.controller).onInflate(this.activity, this.attrs, this.savedInstanceState);
    }
}
