/*
 * Declares the callbacks a hosting fragment forwards to an implementation: one per fragment
 * lifecycle stage, plus inflation and low-memory notifications, each marked @KeepForSdk.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Receives the lifecycle calls of a hosting fragment. */
@KeepForSdk
public interface FragmentLifecycleDelegate {
    @KeepForSdk
    void onCreate(Bundle bundle);

    @KeepForSdk
    void onResume();

    @KeepForSdk
    void onPause();

    @KeepForSdk
    void onStart();

    @KeepForSdk
    void onStop();

    @KeepForSdk
    void onSaveInstanceState(Bundle bundle);

    @KeepForSdk
    void onDestroyView();

    @KeepForSdk
    void onDestroy();

    /**
     * Receives the inflater, the parent container and the saved-state bundle, and returns the view
     * the fragment shows.
     */
    @KeepForSdk
    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    @KeepForSdk
    void onInflate(Activity activity, Bundle bundle, Bundle bundle2);

    @KeepForSdk
    void onLowMemory();
}
